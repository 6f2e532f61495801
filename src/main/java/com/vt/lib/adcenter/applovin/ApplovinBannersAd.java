/*
 * Loads AppLovin MAX banner ads and hands off to a fallback ad id when a load fails.
 * loadAheadBannerAd builds a banner with no parent view and its own anonymous listener, which only
 * logs on success; on failure it asks AdCenterManager to load the fallback with no container or
 * callback. loadBannerAd puts a hidden banner into a given LinearLayout and registers this object
 * as the listener. The class-level callbacks then report success through nativeAdCallback, reveal
 * the view once it is displayed, or pass the container and callback on to the fallback load. Both
 * paths share adView, placement and fallbackAdId, so these fields must be set before a load, and
 * each load replaces adView.
 */
package com.vt.lib.adcenter.applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout2.R;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdData;
import com.vt.lib.adcenter.utils.LogUtils;

public class ApplovinBannersAd extends AdData implements MaxAdViewAdListener {

    /**
     * Passed to every new MaxAdView; it is read when the posted task runs, not when the load
     * method is called.
     */
    public String adUnitId;
    public MaxAdView adView;
    /**
     * Reset to false when a load starts and whenever a load callback finds it true.
     */
    public boolean isTimeOut;
    /**
     * Set by loadBannerAd and used by the class-level callbacks: it goes to nativeAdCallback on
     * success and to the fallback load on failure. When it is null, onAdLoadFailed skips the
     * fallback.
     */
    public LinearLayout adContainer;
    /**
     * Ad id handed to AdCenterManager.loadNextNativeAd when a banner fails to load or throws while
     * starting a load.
     */
    public String fallbackAdId;
    public AdCenterManager.NativeAdCallback nativeAdCallback;
    public String placement;

    /**
     * The work is posted to the main looper, so the view is built on the UI thread even when this
     * is called from another thread; a null activity makes the posted task do nothing.
     */
    public final void loadAheadBannerAd(final Activity activity) {
        isTimeOut = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            LogUtils.logInfo("ApplovinBannersAd  loadAheadBannerAd  start");

            if (activity == null) {
                return;
            }
            //创建banner
            adView = new MaxAdView(adUnitId, activity);
            // This anonymous listener takes the place of the class-level one, so for an ahead load
            // nativeAdCallback is never called and the view's visibility is never changed.
            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(final MaxAd ad) {
                    String networkName = ad.getNetworkName();
                    String thirdAdId = "";
                    if (!TextUtils.isEmpty(networkName)) {
                        thirdAdId = "ApplovinBannersAd adapter onAdLoaded getNetworkName = " + networkName + ", id = ";
                    } else {
                        thirdAdId = "ApplovinBannersAd adapter onAdLoaded getNetworkName = null , id = ";
                    }
                    thirdAdId += adUnitId;
                    LogUtils.logInfo(thirdAdId);
                    LogUtils.logInfo("ApplovinBannersAd  loadAheadBannerAd  onAdLoaded");
                    if (isTimeOut) {
                        isTimeOut = false;
                    }
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    int errorCode = error.getCode();
                    String errorMsg = error.getMessage();
                    LogUtils.logInfo("ApplovinBannersAd  loadAheadBannerAd  onAdFailedToLoad loadAdError  code=" + errorCode + ", msg = " + errorMsg + ",isTimeOut=" + isTimeOut);
                    LogUtils.logInfo("ApplovinBannersAd adapter onAdLoadFailed id=" + ApplovinBannersAd.this.adUnitId + ",error = " + error.toString());
                    // The fallback is requested with no container and no callback, so it also
                    // loads without a slot to render into.
                    AdCenterManager.getInstance().loadNextNativeAd(fallbackAdId, null, null);
                    if (isTimeOut) {
                        isTimeOut = false;
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdExpanded(MaxAd ad) {

                }
            });

            // The height comes from a dimension resource and the width is MATCH_PARENT, so the
            // banner spans the width of whatever parent it is later given.
            int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.applovin_banner_height);
            adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPx));

            // Load the ad
            try {
                String msg = "";
                // An empty or null placement leaves the view's placement unset; the only
                // difference is the log line.
                if (!TextUtils.isEmpty(placement)) {
                    adView.setPlacement(placement);
                    msg = "ApplovinBannersAd loadBannerAd setPlacement = " + placement;
                } else {
                    msg = "ApplovinBannersAd loadBannerAd setPlacement is null";
                }
                LogUtils.logInfo(msg);
                adView.loadAd();
            } catch (Exception e) {
                // Only exceptions thrown while setPlacement or loadAd run are caught here; load
                // failures reported later by the SDK arrive in onAdLoadFailed instead.
                LogUtils.logInfo("ApplovinBannersAd loadAheadBannerAd loaded exception = " + e.getLocalizedMessage());
                AdCenterManager.getInstance().loadNextNativeAd(fallbackAdId, null, null);
            }
        });
    }

    /**
     * adContainer must not be null because post is called on it directly. The field is assigned
     * before the post so that the listener callbacks can find the container.
     */
    public final void loadBannerAd(final Activity hostActivity, LinearLayout adContainer) {
        isTimeOut = false;
        this.adContainer = adContainer;
        adContainer.post(() -> {
            LogUtils.logInfo("ApplovinBannersAd  loadBannerAd  start");
            if (hostActivity == null) {
                return;
            }

            //创建banner
            // Only the view this container shows is released; a view elsewhere (another screen's
            // slot, an ahead load still pending) stays alive.
            if (adView != null && adView.getParent() == adContainer) {
                adView.destroy();
            }
            adView = new MaxAdView(adUnitId, hostActivity);
            adView.setListener(ApplovinBannersAd.this);

            // Stretch to the width of the screen
            int heightPx = hostActivity.getResources().getDimensionPixelSize(R.dimen.applovin_banner_height);
            adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPx));
            // The banner stays GONE, taking no space, until onAdDisplayed makes it visible.
            adView.setVisibility(View.GONE);

            // Clears whatever the container showed before, such as an earlier fallback view, so
            // this banner is its only child.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            // Load the ad

            try {
                String msg = "";
                if (!TextUtils.isEmpty(placement)) {
                    adView.setPlacement(placement);
                    msg = "ApplovinBannersAd loadBannerAd setPlacement = " + placement;
                } else {
                    msg = "ApplovinBannersAd loadBannerAd setPlacement is null";
                }
                LogUtils.logInfo(msg);
                adView.loadAd();
            } catch (Exception e) {
                if (adContainer == null) {
                    return;
                }
                // Unlike the ahead path, the fallback gets the container and callback, so it can
                // fill the same slot.
                AdCenterManager.getInstance().loadNextNativeAd(fallbackAdId, adContainer, nativeAdCallback);
            }
        });
    }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        String adId = adUnitId;
        LogUtils.logInfo("ApplovinBannersAd  onAdLoaded  adId = " + adId);
        try {
            if (nativeAdCallback != null) {
                nativeAdCallback.loadSuccess(adContainer);
            }
            if (isTimeOut) {
                isTimeOut = false;
            }
        } catch (Exception e) {
        }
    }

    //广告加载失败通知(MaxError为渠道加载错误返回信息)
    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        int errorCode = error.getCode();
        String errorMsg = error.getMessage();
        LogUtils.logInfo("ApplovinBannersAd  onAdFailedToLoad loadAdError  code=" + errorCode + ", msg = " + errorMsg);

        // With no container, because loadBannerAd was never called, no fallback is attempted at
        // all.
        if (adContainer == null) {
            return;
        }
        AdCenterManager.getInstance().loadNextNativeAd(fallbackAdId, adContainer, nativeAdCallback);
        if (isTimeOut) {
            isTimeOut = false;
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        LogUtils.logInfo("ApplovinBannersAd  onAdDisplayed adId = " + adUnitId);
        // This is the point at which the banner set to GONE in loadBannerAd becomes visible.
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {

    }
}
