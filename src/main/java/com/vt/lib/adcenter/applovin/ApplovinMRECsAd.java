/*
 * Loads AppLovin MAX MREC ads at a fixed 300x250 dp and hands off to a fallback ad id when a load
 * fails. loadAheadMRECAd builds a view with no parent and its own anonymous listener. That
 * listener logs the ad network and makes the view visible on load unless isTimeOut is set, and it
 * requests the fallback with no container or callback on failure. loadMRECAd puts a hidden view
 * into a given LinearLayout and registers this object as the listener. onAdLoaded then calls
 * nativeAdCallback and reveals the view, and onAdLoadFailed passes the container and callback on
 * to the fallback. Both paths share adView, placement, fallbackAdId and isTimeOut, so these must
 * be set before a load, and each load replaces adView.
 */
package com.vt.lib.adcenter.applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdData;
import com.vt.lib.adcenter.utils.LogUtils;

public class ApplovinMRECsAd extends AdData implements MaxAdViewAdListener {
    /**
     * Passed to every new MaxAdView; it is read when the posted task runs, not when the load
     * method is called.
     */
    public String adUnitId;
    public MaxAdView adView;
    //    是否超时
    public boolean isTimeOut;
    //    AdData持有的LinearLayout
    public LinearLayout adContainer;
    //  失败广告id
    public String fallbackAdId;
    /**
     * Called only from the class-level onAdLoaded, so loads started by loadAheadMRECAd never reach
     * it.
     */
    public AdCenterManager.NativeAdCallback nativeAdCallback;

    public String placement;

    /**
     * The work is posted to the main looper, so the view is built on the UI thread; a null
     * activity makes the posted task do nothing.
     */
    public final void loadAheadMRECAd(final Activity activity) {
        isTimeOut = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            LogUtils.logInfo("ApplovinMRECAd  loadAheadMRECAd  start  adId = " + adUnitId);
            if (activity == null) {
                return;
            }

            //创建MRECAd
            adView = new MaxAdView(adUnitId, MaxAdFormat.MREC, activity);
            // This listener takes the place of the class-level one, so nativeAdCallback is not
            // called for an ahead load.
            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(final MaxAd ad) {
                    String adId = null;
                    try {
                        // The network-name lookup and its log line sit inside a try, so a failure
                        // there cannot stop the visibility step below.
                        adId = ad.getNetworkName();
                        String thirdAdId = "";
                        if (!TextUtils.isEmpty(adId)) {
                            thirdAdId = "ApplovinMRECAd adapter onAdLoaded getNetworkName = " + adId + ", id = ";
                        } else {
                            thirdAdId = "ApplovinMRECAd adapter onAdLoaded getNetworkName = null , id = ";
                        }
                        thirdAdId += adUnitId;
                        LogUtils.logInfo(thirdAdId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.logInfo("ApplovinMRECAd  loadAheadMRECAd  onAdLoaded  adId = " + adUnitId);
                    try {
                        // The view is made visible only when the flag was false. When the flag was
                        // true it is cleared instead, so the next successful load will show the
                        // view.
                        if (isTimeOut) {
                            isTimeOut = false;
                        } else {
                            if (adView != null) {
                                adView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    LogUtils.logInfo("ApplovinMRECAd adapter onNativeAdLoadFailed id=" + ApplovinMRECsAd.this.adUnitId + ",error = " + error.toString());
                    int errorCode = error.getCode();
                    String errorMsg = error.getMessage();
                    LogUtils.logInfo("ApplovinMRECAd  loadAheadMRECAd  onAdFailedToLoad loadAdError  code=" + errorCode + ", msg = " + errorMsg);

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

            // The fixed MREC size of 300x250 dp is converted to pixels for the activity's screen
            // density; on a density-2.0 screen this gives 600x500 px.
            int adWidth = AppLovinSdkUtils.dpToPx(activity, 300);
            int adHeight = AppLovinSdkUtils.dpToPx(activity, 250);
            adView.setLayoutParams(new LinearLayout.LayoutParams(adWidth, adHeight));

            // Load the ad
            try {
                String msg = "";
                if (!TextUtils.isEmpty(placement)) {
                    adView.setPlacement(placement);
                    msg = "ApplovinMRECAd loadAheadMRECAd setPlacement = " + placement;
                } else {
                    msg = "ApplovinMRECAd loadAheadMRECAd setPlacement is null";
                }
                LogUtils.logInfo(msg);
                adView.loadAd();
            } catch (Exception e) {
                AdCenterManager.getInstance().loadNextNativeAd(fallbackAdId, null, null);
            }
        });
    }

    /**
     * adContainer must not be null because post is called on it directly. The field is set before
     * the post so the callbacks can use it.
     */
    public final void loadMRECAd(final Activity hostActivity, LinearLayout adContainer) {
        isTimeOut = false;
        this.adContainer = adContainer;
        adContainer.post(() -> {
            LogUtils.logInfo("ApplovinMRECAd  loadMRECAd  start  adId = " + adUnitId);
            if (hostActivity == null) {
                return;
            }
            //创建MRECAd
            // The view this container shows is released before it is replaced.
            if (adView != null && adView.getParent() == adContainer) {
                adView.destroy();
            }
            adView = new MaxAdView(adUnitId, MaxAdFormat.MREC, hostActivity);
            adView.setListener(ApplovinMRECsAd.this);

            int adWidth = AppLovinSdkUtils.dpToPx(hostActivity, 300);
            int adHeight = AppLovinSdkUtils.dpToPx(hostActivity, 250);
            adView.setLayoutParams(new LinearLayout.LayoutParams(adWidth, adHeight));
            // Kept GONE until onAdLoaded makes it visible.
            adView.setVisibility(View.GONE);

            // Clears any earlier child, such as a fallback view, so the new MREC is the only
            // child.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            // Load the ad
            try {
                String msg = "";
                if (!TextUtils.isEmpty(placement)) {
                    adView.setPlacement(placement);
                    msg = "ApplovinMRECAd loadMRECAd setPlacement = " + placement;
                } else {
                    msg = "ApplovinMRECAd loadMRECAd setPlacement is null";
                }
                LogUtils.logInfo(msg);
                adView.loadAd();
            } catch (Exception e) {
                LogUtils.logInfo("ApplovinMRECAd loadMRECAd Exception is " + e.getLocalizedMessage());
                if (adContainer == null) {
                    return;
                }
                // The fallback gets the same container and callback, so it can fill this slot.
                AdCenterManager.getInstance().loadNextNativeAd(fallbackAdId, adContainer, nativeAdCallback);
            }
        });
    }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        String adId = null;
        try {
            adId = ad.getNetworkName();
            String thirdAdId = "";
            if (!TextUtils.isEmpty(adId)) {
                thirdAdId = "ApplovinMRECAd adapter onAdLoaded getNetworkName = " + adId + ", id = ";
            } else {
                thirdAdId = "ApplovinMRECAd adapter onAdLoaded getNetworkName = null , id = ";
            }
            thirdAdId += adUnitId;
            LogUtils.logInfo(thirdAdId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logInfo("ApplovinMRECAd  loadMRECAd  onAdLoaded  adId = " + adUnitId);
        try {
            if (nativeAdCallback != null) {
                nativeAdCallback.loadSuccess(adContainer);
            }
            if (isTimeOut) {
                isTimeOut = false;
            } else {
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    //广告加载失败通知(MaxError为渠道加载错误返回信息)
    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        LogUtils.logInfo("ApplovinMRECAd adapter onNativeAdLoadFailed id=" + this.adUnitId + ",error = " + error.toString());
        int errorCode = error.getCode();
        String errorMsg = error.getMessage();
        LogUtils.logInfo("ApplovinMRECAd  loadMRECAd  onAdLoadFailed loadAdError  code=" + errorCode + ", msg = " + errorMsg);
        // With no container, because loadMRECAd was never called, the fallback is skipped
        // entirely.
        if (adContainer == null) {
            return;
        }
        AdCenterManager.getInstance().loadNextNativeAd(fallbackAdId, adContainer, nativeAdCallback);
        if (isTimeOut) {
            isTimeOut = false;
        }
    }

    /**
     * Does nothing here; unlike the banner, visibility is handled in onAdLoaded.
     */
    @Override
    public final void onAdDisplayed(MaxAd maxAd) {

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
