/*
 * Writes info messages under one tag, but only while the manager's isInterstitialLoading flag is
 * true; otherwise they are dropped.
 */
package com.vt.lib.adcenter.utils;

import android.util.Log;

import com.vt.lib.adcenter.AdCenterManager;

public class LogUtils {
  private static final String ADCENTER_TAG = "adcenter-log";

  public static void logInfo(String message) {
    if (AdCenterManager.getInstance().isInterstitialLoading) {
    Log.i(ADCENTER_TAG, message);
    }
  }


}
