// Stand-in for the AppLovin MAX SDK (not served on Maven Central): plain banner/MREC view whose load reports onAdLoaded at once.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private String placement;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Activity activity) {
        this(adUnitId, activity);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /** Releases the view: a load still under way reports nothing. */
    public void destroy() {
        listener = null;
    }

    public void loadAd() {
        StubMaxAds.post(() -> {
            if (listener != null) listener.onAdLoaded(StubMaxAds.ad(adUnitId, placement));
        });
    }
}
