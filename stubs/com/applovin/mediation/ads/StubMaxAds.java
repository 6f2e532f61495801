// Stand-in helper for the AppLovin MAX stand-ins (not part of the SDK): what every plain MAX ad does.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

final class StubMaxAds {
    private StubMaxAds() {
    }

    /** Runs on the main thread, after the current message: how loads and callbacks answer. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A plain ad of the given unit, shown at the given placement. */
    static MaxAd ad(final String adUnitId, final String placement) {
        return new MaxAd() {
            @Override
            public String getNetworkName() {
                return "AppLovin";
            }

            @Override
            public String getPlacement() {
                return placement;
            }

            @Override
            public String getNetworkPlacement() {
                return adUnitId;
            }
        };
    }

    /** Reports displayed, then the reward when there is one, then hidden. */
    static void show(final MaxAdListener listener, final MaxAd ad, Runnable reward) {
        post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
        });
        if (reward != null) {
            post(reward);
        }
        post(() -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
