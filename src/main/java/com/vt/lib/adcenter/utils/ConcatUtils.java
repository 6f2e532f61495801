package com.vt.lib.adcenter.utils;

import android.util.Log;

/**
 * The clock and the string-building log helpers the ad managers share.
 */
public class ConcatUtils {

  /**
   * Wall-clock time in milliseconds, the base of every load-time and four-hour age check.
   */
  public static long now() {
    return System.currentTimeMillis();
  }

  /**
   * Returns a new builder holding the three parts in order, for the caller to finish.
   */
  public static StringBuilder builderOf(String first, String second, String third) {
    return new StringBuilder(first).append(second).append(third);
  }

  /**
   * Appends text to builder and writes the result with LogUtils.logInfo.
   */
  public static void appendAndLog(String text, StringBuilder builder) {
    builder.append(text);
    LogUtils.logInfo(builder.toString());
  }

  /**
   * Appends the flag as "true" or "false" and writes the result with LogUtils.logInfo.
   */
  public static void appendAndLog(StringBuilder builder, boolean flag) {
    builder.append(flag);
    LogUtils.logInfo(builder.toString());
  }

  /**
   * Appends the flag and writes the result under tag with Log.i, whatever LogUtils' switch says.
   */
  public static void appendAndLog(String tag, StringBuilder builder, boolean flag) {
    builder.append(flag);
    Log.i(tag, builder.toString());
  }

  /**
   * Writes prefix followed by value under tag with Log.i; a null value is written as "null".
   */
  public static void logWithValue(String prefix, Object value, String tag) {
    Log.i(tag, prefix + value);
  }
}
