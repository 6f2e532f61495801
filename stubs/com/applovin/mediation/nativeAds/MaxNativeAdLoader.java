// Stand-in for the AppLovin MAX SDK (not served on Maven Central): native ad loader whose load answers at once with a plain native ad view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private String placement;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, this load always succeeds, answering onNativeAdLoaded on the main thread
     * with a plain view; it never reports onNativeAdLoadFailed.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                final String adPlacement = placement;
                listener.onNativeAdLoaded(new MaxNativeAdView(context, adUnitId), new MaxAd() {
                    @Override
                    public String getNetworkName() {
                        return "AppLovin";
                    }

                    @Override
                    public String getPlacement() {
                        return adPlacement;
                    }

                    @Override
                    public String getNetworkPlacement() {
                        return adUnitId;
                    }
                });
            }
        });
    }

    public void destroy(MaxAd ad) {
    }
}
