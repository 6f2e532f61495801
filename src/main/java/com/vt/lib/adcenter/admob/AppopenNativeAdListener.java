/*
 * AdMob listener for one AppopenNativeAdLoader, reaching the loader's private state through its
 * static accessors. A load success only marks the state SUCCESS. A failure marks FAILURE, tells
 * the loader's callback, logs the error, marks the load finished, and clears the loader's timeout
 * flag if it was set.
 */
package com.vt.lib.adcenter.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.AdConstants;
import com.vt.lib.adcenter.utils.LogUtils;

class AppopenNativeAdListener extends AdListener {

  public final AppopenNativeAdLoader loader;

  public AppopenNativeAdListener(AppopenNativeAdLoader loader) {
    super();
    this.loader = loader;
  }

  @Override
  public void onAdClicked() {
    super.onAdClicked();
    ReporterController.getInstance();
    AppopenNativeAdLoader.getNativeAdIdOne(loader);
  }

  @Override
  public void onAdLoaded() {
    // Only the load state changes here; the loader's callback is not invoked from this method.
    AppopenNativeAdLoader.setNativeAdLoadState(loader, AdConstants.NativeAdLoadState.SUCCESS);
    ReporterController.getInstance();
    AppopenNativeAdLoader.getNativeAdIdOne(loader);
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    AppopenNativeAdLoader.setNativeAdLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);
    // The callback is null until requestNativeAd has stored one, so it is checked first.
    if (AppopenNativeAdLoader.getLoadCallback(loader) != null) {
      AppopenNativeAdLoader.getLoadCallback(loader).onNativeAdFailed();
    }
    LogUtils.logInfo(
        "admob native adapter onAdFailedToLoad getMediationAdapterClassName = null , id="
            + AppopenNativeAdLoader.getNativeAdIdOne(loader) + ",error = "
            + loadAdError.toString());
    LogUtils.logInfo(
        "admob native onAdFailedToLoad isTimeOut=" + AppopenNativeAdLoader.isTimeOut(loader)
            + ",loadAdError=" + loadAdError.toString());
    // Marked finished before the timeout check, so isLoadFinish ends true on both branches below.
    AppopenNativeAdLoader.markLoadFinish(loader);

    // A set timeout flag is reset for the next attempt and the method stops here.
    if (AppopenNativeAdLoader.isTimeOut(loader)) {
      AppopenNativeAdLoader.clearTimeOut(loader);
      return;
    }

    ReporterController.getInstance();
    AppopenNativeAdLoader.getNativeAdIdOne(loader);
    String.valueOf(loadAdError.getCode());
  }
}
