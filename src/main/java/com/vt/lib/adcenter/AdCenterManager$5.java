/*
 * Handles the result of an app-open native ad load. A successful load is handed to the manager's
 * onAppopenNativeAdLoaded.
 */
package com.vt.lib.adcenter;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;

class AdCenterManager$5 implements AppopenNativeAdLoader.AppopenNativeLoadCallback {
    public final AdCenterManager adCenterManager;

    public AdCenterManager$5(AdCenterManager adCenterManager) {
        this.adCenterManager = adCenterManager;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdCenterManager.onAppopenNativeAdLoaded(this.adCenterManager);
    }

    @Override
    public final void onNativeAdFailed() {
        // On failure the singleton from getInstance is used, not the stored manager, to move on to
        // the next interstitial position.
        AdCenterManager.getInstance().loadNextInterstitialAdPosition(true);
    }
}
