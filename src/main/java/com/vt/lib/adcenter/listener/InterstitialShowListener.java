/*
 * Callbacks for an interstitial becoming visible and being dismissed.
 */
package com.vt.lib.adcenter.listener;

public interface InterstitialShowListener {
  void onInterstitialShow();
  void onInterstitialDismiss();
}
