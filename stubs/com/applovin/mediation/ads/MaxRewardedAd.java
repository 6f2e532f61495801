// Stand-in for the AppLovin MAX SDK (not served on Maven Central): plain rewarded ad that loads at once; show reports displayed, reward 1, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One instance per ad unit id. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubMaxAds.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(StubMaxAds.ad(adUnitId, null));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        ready = false;
        final MaxAd ad = StubMaxAds.ad(adUnitId, placement);
        final MaxRewardedAdListener shown = listener;
        StubMaxAds.show(shown, ad, () -> {
            if (shown != null) shown.onUserRewarded(ad, () -> 1);
        });
    }
}
