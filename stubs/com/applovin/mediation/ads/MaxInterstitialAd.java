// Stand-in for the AppLovin MAX SDK (not served on Maven Central): plain interstitial that loads at once; show reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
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
        StubMaxAds.show(listener, StubMaxAds.ad(adUnitId, placement), null);
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
