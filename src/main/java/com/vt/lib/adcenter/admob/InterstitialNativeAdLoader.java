/*
 * Loads and caches one native ad for a single ad unit id, using the AdMob AdLoader with video set
 * to start muted. The load state moves from DEFAULT to LOADING in loadNativeAd, and then to
 * SUCCESS or FAILURE through the listener classes. A failure to create the builder also sets
 * FAILURE. fetchNativeAd is the entry point: it serves the cached ad right away, starts a load
 * when none is in progress, and otherwise waits for the pending load to report.
 */
package com.vt.lib.adcenter.admob;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;
import com.vt.lib.adcenter.utils.LogUtils;

/**
 * Loads one native ad for nativeAdIdOne and caches it, and later fetches reuse the cache. The
 * listener classes InterstitialNativeAdLoadedListener and InterstitialNativeAdListener reach its
 * private state through the static accessors below.
 */
public class InterstitialNativeAdLoader extends BaseAdLoader {
    private NativeAd nativeAd;

    private int styleType;
    /**
     * Only cleared in this class. While it is set, the listeners absorb one load result without
     * notifying anyone.
     */
    private boolean isTimeOut;
    private boolean isLoadFinish;

    private AdConstants.NativeAdLoadState nativeAdLoadState;
    /**
     * Replaced on every fetchNativeAd call, so a load already in progress reports to the most
     * recent caller.
     */
    private InterstitialNativeAdLoader.InterstitialNativeLoadCallback mInterstitialNativeLoadCallback;

    private String nativeAdIdOne;

    public InterstitialNativeAdLoader(String nativeAdIdOne) {
        styleType = 0;
        isTimeOut = false;
        isLoadFinish = false;
        this.nativeAdIdOne = nativeAdIdOne;
        nativeAdLoadState = AdConstants.NativeAdLoadState.DEFAULT;
    }

    public static NativeAd getNativeAd(InterstitialNativeAdLoader loader) {
        return loader.nativeAd;
    }

    public static void setNativeAd(InterstitialNativeAdLoader loader, NativeAd nativeAd) {
        loader.nativeAd = nativeAd;
    }

    public static String getNativeAdIdOne(InterstitialNativeAdLoader loader) {
        return loader.nativeAdIdOne;
    }

    public static boolean isTimeOut(InterstitialNativeAdLoader loader) {
        return loader.isTimeOut;
    }

    public static void resetTimeOut(InterstitialNativeAdLoader loader) {
        loader.isTimeOut = false;
    }

    public static void markLoadFinish(InterstitialNativeAdLoader loader) {
        loader.isLoadFinish = true;
    }

    public static InterstitialNativeLoadCallback getLoadCallback(InterstitialNativeAdLoader loader) {
        return loader.mInterstitialNativeLoadCallback;
    }

    public static void setNativeAdLoadState(InterstitialNativeAdLoader loader, AdConstants.NativeAdLoadState nativeAdLoadState) {
        loader.nativeAdLoadState = nativeAdLoadState;
    }

    public final void fetchNativeAd(InterstitialNativeLoadCallback loadCallback) {
        try {
            mInterstitialNativeLoadCallback = loadCallback;
            if (nativeAd != null) {
                // The cached ad goes straight to the given callback. A null callback throws here,
                // and the empty catch swallows the exception.
                mInterstitialNativeLoadCallback.onNativeAdReady(nativeAd);
                if (getCallback() != null) {
                    getCallback().loadSuccess(getLayout());
                    return;
                }
                return;
            }
            // While a load is in progress, no second one starts. The callback stored above gets
            // that load's result.
            if (AdConstants.NativeAdLoadState.LOADING != nativeAdLoadState) {
                loadNativeAd();
            }

        } catch (Exception e) {
        }
    }

    public final void loadNativeAd() {
        isTimeOut = false;
        isLoadFinish = false;
        // The state is set to LOADING before the builder is made, so fetchNativeAd calls made
        // during the load do not start another one.
        nativeAdLoadState = AdConstants.NativeAdLoadState.LOADING;

        if (nativeAd != null) {
            LogUtils.logInfo("admob interstitial native clearNativeAd");
        }
        LogUtils.logInfo("admob interstitial native onAdLoaded loadNativeAdOne");
        AdLoader.Builder builder;
        try {
            builder = new AdLoader.Builder(AdCenterManager.getInstance().application, nativeAdIdOne);
        } catch (Exception unused) {
            // If the builder cannot be created, the load ends at once: the state becomes FAILURE,
            // the callback is told, and the load is marked finished.
            nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
            if (mInterstitialNativeLoadCallback != null) {
                mInterstitialNativeLoadCallback.onNativeAdFailed();
            }
            isLoadFinish = true;
            if (isTimeOut) {
                isTimeOut = false;
            }
            return;
        }
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build());
        // Two listeners are registered. The first receives the ad object, and the second receives
        // the load failure and success events.
        builder.forNativeAd(new InterstitialNativeAdLoadedListener(this));
        builder.withAdListener(new InterstitialNativeAdListener(this));
        LogUtils.logInfo("admob interstitial native start load nativeAdIdOne=" + nativeAdIdOne);
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Receives either the ready ad or a failure. It is not notified while a timeout is pending.
     */
    public interface InterstitialNativeLoadCallback {
        public void onNativeAdReady(NativeAd nativeAd);

        public void onNativeAdFailed();
    }
}
