/*
 * Loads one AdMob native ad from a first ad unit id, with an optional second id as fallback. The
 * ad is cached in nativeAd and handed to a NativeAdListener and to the base loader's callback.
 * loadNativeAdOne routes results to NativeAdLoaderLoadedListener and NativeAdLoaderAdListener,
 * which change this loader's private state through the static accessors below. nativeAdLoadState
 * moves through DEFAULT, LOADING, SUCCESS and FAILURE, and reuseLoadedAd reads it so it does not
 * start a second request while one is loading.
 */
package com.vt.lib.adcenter.admob;

import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.AdConstants;
import com.vt.lib.adcenter.utils.LogUtils;

public class NativeAdLoader extends BaseAdLoader {

    /**
     * Ad unit id of the first request. It is assigned only by the constructor.
     */
    private String nativeAdIdOne;
    /**
     * Fallback ad unit id. The failure paths call loadNativeAdTwo only when TextUtils.isEmpty
     * reports this as non-empty.
     */
    private String nativeAdIdTwo;
    private int styleType = 0;
    private NativeAdListener nativeAdListener;
    private NativeAd nativeAd;
    /**
     * While set, a first-id result is still cached but not delivered: the listener helpers clear
     * the flag and return, and on failure they skip the error report.
     */
    private boolean isTimeOut = false;
    /**
     * Cleared when a first-id load starts. Set when that request ends, whether the builder threw,
     * the load failed or an ad was cached.
     */
    private boolean isLoadFinish = false;
    /**
     * LOADING while the first request runs. It then becomes SUCCESS or FAILURE from the ad
     * listeners, or FAILURE when delivery throws.
     */
    private AdConstants.NativeAdLoadState nativeAdLoadState;

    public NativeAdLoader(String nativeAdId) {
        this.nativeAdIdOne = nativeAdId;
        this.nativeAdLoadState = AdConstants.NativeAdLoadState.DEFAULT;
    }

    // Delivers an ad loaded from the second id, unless an ad is already cached
    public static void handleNativeAdTwoLoaded(NativeAdLoader loader, NativeAd nativeAd) {

        // A second-id ad is dropped if any ad is already cached, so an ad from the first id is not
        // replaced.
        if (null == loader.nativeAd) {

            loader.nativeAd = nativeAd;

            // Exceptions from the listener or callback are caught here, so the ad stays cached
            // even when delivery throws.
            try {

                NativeAdListener nativeAdListener = loader.nativeAdListener;

                if (null != nativeAdListener) {

                    nativeAdListener.onNativeAdLoaded(nativeAd);
                }

                if (null != loader.getCallback()) {

                    loader.getCallback().loadSuccess(loader.getLayout());
                }
            } catch (Exception ex) {
            }
        }
    }

    // Accessors used by the load callbacks NativeAdLoaderLoadedListener and NativeAdLoaderAdListener
    public static NativeAd getNativeAd(NativeAdLoader loader) {
        return loader.nativeAd;
    }

    public static void setNativeAd(NativeAdLoader loader, NativeAd nativeAd) {
        loader.nativeAd = nativeAd;
    }

    public static String getAdIdOne(NativeAdLoader loader) {
        return loader.nativeAdIdOne;
    }

    public static boolean isTimeOut(NativeAdLoader loader) {
        return loader.isTimeOut;
    }

    public static void resetTimeOut(NativeAdLoader loader) {
        loader.isTimeOut = false;
    }

    public static void setLoadFinished(NativeAdLoader loader) {
        loader.isLoadFinish = true;
    }

    public static NativeAdListener getNativeAdListener(NativeAdLoader loader) {
        return loader.nativeAdListener;
    }

    public static void setNativeAdLoadState(NativeAdLoader loader, AdConstants.NativeAdLoadState nativeAdLoadState) {
        loader.nativeAdLoadState = nativeAdLoadState;
    }

    public static String getNativeAdIdTwo(NativeAdLoader loader) {
        return loader.nativeAdIdTwo;
    }

    public final void setStyleType(int styleType) {

        this.styleType = styleType;
    }

    public final void clearNativeAdListener() {

        this.nativeAdListener = null;
    }

    public final String getNativeAdIdOne() {
        return this.nativeAdIdOne;
    }

    public final int getStyleType() {

        return this.styleType;
    }

    /**
     * Redelivers the cached ad to the listener and the callback. With nothing cached, it starts a
     * first-id load unless one is LOADING. Nothing happens at all without a listener, so
     * setNativeAdListener has to come first.
     */
    public final void reuseLoadedAd() {

        try {

            if (null != this.nativeAdListener) {

                if (null != this.nativeAd) {

                    this.nativeAdListener.onNativeAdLoaded(this.nativeAd);

                    if (null != this.getCallback()) {

                        this.getCallback().loadSuccess(this.getLayout());
                    }
                } else {

                    if (AdConstants.NativeAdLoadState.LOADING != this.nativeAdLoadState) {

                        this.loadNativeAdOne();
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Resets both flags and marks LOADING before the request is sent. A cached nativeAd is only
     * logged, not cleared, so NativeAdLoaderLoadedListener ignores new results while an older ad
     * is held.
     */
    public final void loadNativeAdOne() {

        this.isTimeOut = false;
        this.isLoadFinish = false;
        this.nativeAdLoadState = AdConstants.NativeAdLoadState.LOADING;

        if (null != this.nativeAd) {

            LogUtils.logInfo("admob native clearNativeAd");
        }

        LogUtils.logInfo("admob native onAdLoaded loadNativeAdOne");

        AdLoader.Builder builder;

        // A builder that throws is handled like a load failure. State becomes FAILURE and the same
        // second-id or loadNextNativeAd fallback runs as in NativeAdLoaderAdListener. Then the
        // finish flag is set and the timeout flag cleared.
        try {

            builder = new AdLoader.Builder(AdCenterManager.getInstance().application, this.nativeAdIdOne);
        } catch (Exception ex) {

            this.nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;

            if (! TextUtils.isEmpty(this.nativeAdIdTwo)) {

                this.loadNativeAdTwo();
            } else {

                AdCenterManager.getInstance().loadNextNativeAd(this.getType(), this.getLayout(), this.getCallback());
            }

            this.isLoadFinish = true;

            if (this.isTimeOut) {

                this.isTimeOut = false;
            }

            return;
        }

        // 视频设置
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // 为广告设置视频选项
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Loaded ads go to NativeAdLoaderLoadedListener. Load, failure and click events go to
        // NativeAdLoaderAdListener, which also starts the second-id fallback.
        builder.forNativeAd(new NativeAdLoaderLoadedListener(this));

        builder.withAdListener(new NativeAdLoaderAdListener(this));

        LogUtils.logInfo("admob native start load nativeAdIdOne=" + this.nativeAdIdOne);
        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Same request as loadNativeAdOne but with the second id, and without the flag resets. Its
     * failure handler only sets FAILURE and does not call loadNextNativeAd.
     */
    public final void loadNativeAdTwo() {

        LogUtils.logInfo("admob native onAdLoaded loadNativeAdTwo");

        AdLoader.Builder builder = new AdLoader.Builder(AdCenterManager.getInstance().application, this.nativeAdIdTwo);

        // 视频设置
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // 为广告设置视频选项
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Results go through handleNativeAdTwoLoaded, which keeps an ad that is already cached.
        builder.forNativeAd(ad -> handleNativeAdTwoLoaded(this, ad));

        AdListener adListener = new AdListener(){

            @Override
            public final void onAdLoaded() {

                NativeAdLoader.this.nativeAdLoadState = AdConstants.NativeAdLoadState.SUCCESS;

                try {

                    ReporterController.getInstance();
                } catch (Exception ex) {
                }
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {

                NativeAdLoader.this.nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;

                try {

                    ReporterController.getInstance();
                    String.valueOf(loadAdError.getCode());
                } catch (Exception ex) {
                }
            }

            @Override
            public final void onAdClicked() {
                super.onAdClicked();
                try {
                    ReporterController.getInstance();
                } catch (Exception ex) {
                }
            }
        };

        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    public static interface NativeAdListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /**
     * If the listener is cleared or never set, loaded ads are still cached and the callback still
     * runs, but no ad object is handed out.
     */
    public final void setNativeAdListener(NativeAdListener listener) {

        this.nativeAdListener = listener;
    }
}
