/*
 * Treats a null collection the same as an empty one.
 */
package com.vt.lib.adcenter.utils;

import java.util.Collection;

public final class ListUtil {
  public static boolean isNullOrEmpty(Collection collection) {
    return collection == null || collection.isEmpty();
  }
}
