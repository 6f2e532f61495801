/*
 * Receives the loaded NativeAd for an InterstitialNativeAdLoader. It logs which mediation adapter
 * served the ad, caches the ad in the loader, and marks the load finished. Unless a timeout is
 * pending, it then notifies the load callback, paints the loader's layout background, and reports
 * the layout through the loader's callback.
 */
package com.vt.lib.adcenter.admob;

import com.vt.lib.adcenter.utils.ConcatUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout2.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.utils.AdConstants;
import com.vt.lib.adcenter.utils.LogUtils;

class InterstitialNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final InterstitialNativeAdLoader loader;

    public InterstitialNativeAdLoadedListener(InterstitialNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        InterstitialNativeAdLoader loader = this.loader;
        // The first ad wins: if an ad is already cached, a later one is ignored and none of the
        // steps below run.
        if (InterstitialNativeAdLoader.getNativeAd(loader) != null) {
            return;
        }
        String mediationAdapterClassName = nativeAd.getResponseInfo().getMediationAdapterClassName();
        StringBuilder sb = !TextUtils.isEmpty(mediationAdapterClassName)
                ? ConcatUtils.builderOf("admob interstitial native adapter onAdLoaded getMediationAdapterClassName = ",
                mediationAdapterClassName, ", id = ")
                : new StringBuilder("admob interstitial native adapter onAdLoaded getMediationAdapterClassName = null , id = ");
        sb.append(InterstitialNativeAdLoader.getNativeAdIdOne(loader));
        LogUtils.logInfo(sb.toString());

        // The ad is cached before any callback runs, so a fetchNativeAd made from inside a
        // callback is served from the cache.
        InterstitialNativeAdLoader.setNativeAd(loader, nativeAd);
        LogUtils.logInfo("admob interstitial native onAdLoaded isTimeOut=" + InterstitialNativeAdLoader.isTimeOut(loader)
                + ",nativeAdIdOne=" + InterstitialNativeAdLoader.getNativeAdIdOne(loader));
        LogUtils.logInfo("admob interstitial native cache, onNativeAdLoaded success");
        InterstitialNativeAdLoader.markLoadFinish(loader);
        if (InterstitialNativeAdLoader.isTimeOut(loader)) {
            // During a timeout the ad stays cached, but no callback is told. A later fetchNativeAd
            // will still return it.
            InterstitialNativeAdLoader.resetTimeOut(loader);
        } else {
            try {
                if (InterstitialNativeAdLoader.getLoadCallback(loader) != null) {
                    InterstitialNativeAdLoader.getLoadCallback(loader).onNativeAdReady(nativeAd);
                }
                if (loader.getLayout() != null) {
                    View layout = loader.getLayout();
                    Context mainActivity = AdCenterManager.getInstance().mainActivity;
                    // Uses the white colour from the main activity's resources, or 0 (fully
                    // transparent) when no main activity is set.
                    layout.setBackgroundColor(mainActivity != null ? mainActivity.getResources().getColor(R.color.white_color) : 0);
                }
                if (loader.getCallback() != null) {
                    loader.getCallback().loadSuccess(loader.getLayout());
                }
            } catch (Exception unused) {
                // If any callback throws, the state becomes FAILURE, while the ad stays cached in
                // the loader.
                InterstitialNativeAdLoader.setNativeAdLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);
            }
        }
    }
}
