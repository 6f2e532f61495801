/*
 * Full-screen callback that AppOpenAdsManager attaches to an app-open ad just before showing it.
 * It keeps the manager's static isShowingAd flag and AdCenterManager's open-ad-showing flag in
 * step with the ad on screen. When the ad closes or fails to show, it drops the used ad, hands
 * control back to the splash listener if one is set, and starts loading a replacement without
 * showing it.
 */
package com.vt.lib.adcenter.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.utils.LogUtils;

class AppOpenAdsManager$2 extends FullScreenContentCallback {

  public final AppOpenAdsManager manager;

  public AppOpenAdsManager$2(AppOpenAdsManager manager) {
    super();
    this.manager = manager;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    LogUtils.logInfo(
        "adcenter  AppOpenAdsManager showAdIfAvailable onAdDismissedFullScreenContent start");
    // A shown app-open ad cannot be shown again, so it is dropped; isAdAvailable then reports
    // false until the next load finishes.
    manager.appOpenAd = null;
    AppOpenAdsManager.isShowingAd = false;
    AdCenterManager.getInstance().setOpenAdShowing(false);
    if (manager.listener != null) {
      manager.isCanShowAd = false;
      // Pending handler work is cleared before the listener is told the splash may move on.
      manager.handler.removeCallbacksAndMessages(null);
      manager.listener.onAdClose(true);
      LogUtils.logInfo(
          "adcenter  AppOpenAdsManager showAdIfAvailable closeAds end");
    } else {
      // With no listener, an activity whose class name contains SplashActivity is closed here, so
      // the user does not stay on it after the ad.
      if (manager.currentActivity != null && (manager.currentActivity.getClass().getName()
          .contains(
              "SplashActivity"))) {
        manager.currentActivity.finish();
      }
    }
    // isNeedShow false means the next loaded ad is only cached, not shown.
    manager.fetchAd(false);
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    LogUtils.logInfo(
        "adcenter  AppOpenAdsManager showAdIfAvailable onAdFailedToShowFullScreenContent error = "
            + adError.getMessage());
    // A failed show is handled exactly like a close, so the splash is still released and a new ad
    // is fetched.
    onAdDismissedFullScreenContent();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    LogUtils.logInfo(
        "adcenter  AppOpenAdsManager showAdIfAvailable onAdShowedFullScreenContent");
    AppOpenAdsManager.isShowingAd = true;
    AdCenterManager.getInstance().setOpenAdShowing(true);
  }
}
