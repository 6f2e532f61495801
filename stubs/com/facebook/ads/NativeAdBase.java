// Stand-in for Facebook Audience Network (not served on Maven Central): native ad whose load answers at once with plain placeholder assets.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder() {
            @Override
            public NativeLoadAdConfigBuilder withAdListener(NativeAdListener adListener) {
                listener = adListener;
                return this;
            }

            @Override
            public NativeLoadAdConfig build() {
                return new NativeLoadAdConfig() {
                };
            }
        };
    }

    /**
     * Always reports onAdLoaded on the main thread, never onError, and ignores the config; the
     * listener is whichever builder call set it last.
     */
    public void loadAd(NativeLoadAdConfig loadAdConfig) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return "Ad " + placementId;
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open " + placementId;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public interface NativeLoadAdConfig {
    }

    public interface NativeLoadAdConfigBuilder {
        NativeLoadAdConfigBuilder withAdListener(NativeAdListener adListener);

        NativeLoadAdConfig build();
    }
}
