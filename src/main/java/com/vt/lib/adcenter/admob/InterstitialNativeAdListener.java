/*
 * Handles the AdMob load events for InterstitialNativeAdLoader, which it reaches through that
 * loader's static accessors. A failed load sets FAILURE, notifies the loader's load callback if
 * there is one, and marks the load finished; during a timeout it resets the flag and does nothing
 * more. A successful load only sets SUCCESS, because InterstitialNativeAdLoadedListener stores the
 * ad and runs the ready callbacks.
 */
package com.vt.lib.adcenter.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.AdConstants;
import com.vt.lib.adcenter.utils.LogUtils;

/**
 * Moves the loader's load state to FAILURE or SUCCESS. The ad object itself arrives through
 * InterstitialNativeAdLoadedListener.
 */
class InterstitialNativeAdListener extends AdListener {
    /**
     * The loader whose state these callbacks change. It is set once in the constructor.
     */
    public final InterstitialNativeAdLoader loader;

    public InterstitialNativeAdListener(InterstitialNativeAdLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        ReporterController controller = ReporterController.getInstance();
        InterstitialNativeAdLoader.getNativeAdIdOne(loader);
        controller.getClass();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // FAILURE is set before the callback runs, so the callback already sees the final state.
        InterstitialNativeAdLoader.setNativeAdLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);
        if (InterstitialNativeAdLoader.getLoadCallback(loader) != null) {
            InterstitialNativeAdLoader.getLoadCallback(loader).onNativeAdFailed();
        }
        LogUtils.logInfo("admob interstitial native adapter onAdFailedToLoad getMediationAdapterClassName = null , id="
                + InterstitialNativeAdLoader.getNativeAdIdOne(loader) + ",error = " + loadAdError.toString());

        LogUtils.logInfo("admob interstitial native onAdFailedToLoad isTimeOut=" + InterstitialNativeAdLoader.isTimeOut(loader)
                + ",loadAdError=" + loadAdError.toString());
        InterstitialNativeAdLoader.markLoadFinish(loader);
        // Like the other managers, a failure during a timeout only clears the flag, so it is
        // absorbed once.
        if (InterstitialNativeAdLoader.isTimeOut(loader)) {
            InterstitialNativeAdLoader.resetTimeOut(loader);
            return;
        }
        ReporterController controller = ReporterController.getInstance();
        InterstitialNativeAdLoader.getNativeAdIdOne(loader);
        String.valueOf(loadAdError.getCode());
        controller.getClass();
    }

    @Override
    public final void onAdLoaded() {
        InterstitialNativeAdLoader.setNativeAdLoadState(loader, AdConstants.NativeAdLoadState.SUCCESS);
        ReporterController controller = ReporterController.getInstance();
        InterstitialNativeAdLoader.getNativeAdIdOne(loader);
        controller.getClass();
    }
}
