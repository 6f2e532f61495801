/*
 * Requests an adaptive AdMob banner, sized to its container or to the screen, as one candidate for
 * a native ad slot managed by AdCenterManager. Callers set adUnitId and placement, plus callback
 * for displayed loads, before calling either loader. loadAheadBannerAd builds and loads the view
 * on the main thread without attaching it. loadBannerAd places the view in the given container,
 * keeps it hidden until it loads, and then reports success through callback. When loading fails or
 * throws, the slot is handed back to AdCenterManager.loadNextNativeAd.
 */
package com.vt.lib.adcenter.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdData;
import com.vt.lib.adcenter.utils.LogUtils;

/**
 * Loads an adaptive AdMob banner into a native ad slot.
 */
public class AdaptiveNativeBannersAd extends AdData {
    /**
     * Holds the view from the most recent call to either loader; each call replaces it.
     */
    public AdView adView;

    public boolean loading;
    public LinearLayout container;
    public Activity activity;
    public String placement;
    public String adUnitId;
    public AdCenterManager.NativeAdCallback callback;

    /**
     * Preload path. The activity is stored for computeAdSize, and the work is posted to the main
     * looper because an AdView must be created on the UI thread.
     */
    public final void loadAheadBannerAd(Activity activity) {
        loading = false;
        this.activity = activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LogUtils.logInfo("AdaptiveBannersAd  loadAheadBannerAd  start");
                if (activity == null) {
                    return;
                }
                adView = new AdView(activity);
                adView.setAdUnitId(adUnitId);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // The fallback here receives null for both container and callback, unlike
                        // the displayed path.
                        AdCenterManager.getInstance().loadNextNativeAd(placement, null, null);
                        LogUtils.logInfo("AdaptiveBannersAd  loadAheadBannerAd  onAdFailedToLoad loadAdError=" + loadAdError.getMessage());
                        if (loading) {
                            loading = false;
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        LogUtils.logInfo("AdaptiveBannersAd  loadAheadBannerAd  onAdLoaded");
                        if (loading) {
                            loading = false;
                        }
                    }
                });
                // If no earlier loadBannerAd set a container, the width falls back to the full
                // screen width. A null size ends the attempt with no request and no fallback.
                AdSize adSize = computeAdSize(AdaptiveNativeBannersAd.this);
                if (activity == null || adSize == null) {
                    return;
                }
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                if (adRequest == null) {
                    LogUtils.logInfo("AdaptiveBannersAd  loadAheadBannerAd  adRequest is null");
                    AdCenterManager.getInstance().loadNextNativeAd(placement, container, null);
                    return;
                }
                try {
                    adView.loadAd(adRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logInfo("AdaptiveBannersAd  loadAheadBannerAd  loadAd exception = " + e.getLocalizedMessage());
                    AdCenterManager.getInstance().loadNextNativeAd(placement, container, null);
                }
            }
        });
    }

    /**
     * Display path. The container and activity are stored so that computeAdSize and the listeners
     * can read them.
     */
    public final void loadBannerAd(Activity activity, LinearLayout container) {
        loading = false;
        this.container = container;
        this.activity = activity;
        // Posting to the container queues the work on the UI thread behind its pending layout, so
        // computeAdSize can read the container's real width rather than 0.
        container.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.logInfo("AdaptiveBannersAd  loadBannerAd  start");
                if (activity == null) {
                    return;
                }
                // The view this container shows is released before it is replaced.
                if (adView != null && adView.getParent() == container) {
                    adView.destroy();
                }
                adView = new AdView(activity);
                adView.setAdUnitId(adUnitId);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // The fallback needs a container to fill, so without one nothing further
                        // is tried.
                        if (container == null) {
                            return;
                        }
                        AdCenterManager.getInstance().loadNextNativeAd(placement, container, callback);
                        LogUtils.logInfo("AdaptiveBannersAd  loadBannerAd  onAdFailedToLoad loadAdError=" + loadAdError.getMessage());
                        if (loading) {
                            loading = false;
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        LogUtils.logInfo("AdaptiveBannersAd  loadBannerAd  onAdLoaded");
                        try {
                            // The banner was hidden before loading. It becomes visible only once
                            // an ad arrives, and only then is the container reported to callback.
                            if (null != adView) {
                                adView.setVisibility(View.VISIBLE);
                            }
                            if (callback != null) {
                                callback.loadSuccess(container);
                            }
                            if (loading) {
                                loading = false;
                            }
                        } catch (Exception e) {
                            // Failures while showing the loaded banner are ignored
                        }
                    }
                });
                // Clearing the container first leaves the new banner as its only child. The size
                // is set before loadAd because AdMob requires a size before a request.
                container.removeAllViews();
                container.addView(adView);
                AdSize adSize = computeAdSize(AdaptiveNativeBannersAd.this);
                adView.setAdSize(adSize);

                // GONE keeps the empty banner from taking space while the request runs.
                adView.setVisibility(View.GONE);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                if (adRequest == null) {
                    LogUtils.logInfo("AdaptiveBannersAd  loadBannerAd  adRequest is null");
                    AdCenterManager.getInstance().loadNextNativeAd(placement, container, callback);
                    return;
                }
                try {
                    // An exception from loadAd is handled like a load failure and passes the slot
                    // to the fallback.
                    adView.loadAd(adRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logInfo("AdaptiveBannersAd  loadBannerAd  loadAd exception = " + e.getLocalizedMessage());
                    AdCenterManager.getInstance().loadNextNativeAd(placement, container, callback);
                }
            }
        });
    }

    /**
     * Converts a pixel width to density-independent pixels for AdMob's anchored adaptive size. For
     * example, a 1080 px container at density 2.75 gives 1080 / 2.75 = 392 dp. Returns null when
     * no activity is stored.
     */
    public static AdSize computeAdSize(AdaptiveNativeBannersAd version) {
        if (version.activity == null) {
            return null;
        }
        Display display = version.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = 0.0f;
        View view = version.container;
        if (view != null) {
            adWidthPixels = view.getWidth();
        }

        // A container that is not yet laid out reports width 0, so the screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so a fractional result such as 392.7 becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(version.activity, adWidth);
    }
}
