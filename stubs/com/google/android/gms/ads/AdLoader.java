// Stand-in for Google Mobile Ads (not served on Maven Central): native ad loader whose load answers at once with a plain native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    /**
     * Always succeeds without any network and ignores the request: onAdFailedToLoad is never
     * called, and each load gives a new placeholder ad.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (nativeAdLoadedListener != null) {
                    nativeAdLoadedListener.onNativeAdLoaded(plainNativeAd(adUnitId));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Headline, body and call to action echo the ad unit id, and the images are solid colours, not
     * downloaded assets.
     */
    private static NativeAd plainNativeAd(final String adUnitId) {
        final NativeAd.Image icon = new NativeAd.Image() {
            private final Drawable drawable = new ColorDrawable(Color.GRAY);

            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
        final MediaContent mediaContent = new MediaContent() {
            private final Drawable mainImage = new ColorDrawable(Color.LTGRAY);

            @Override
            public Drawable getMainImage() {
                return mainImage;
            }
        };
        return new NativeAd() {
            @Override
            public String getHeadline() {
                return "Ad " + adUnitId;
            }

            @Override
            public String getBody() {
                return "Ad body " + adUnitId;
            }

            @Override
            public String getCallToAction() {
                return "Open " + adUnitId;
            }

            @Override
            public NativeAd.Image getIcon() {
                return icon;
            }

            @Override
            public MediaContent getMediaContent() {
                return mediaContent;
            }

            @Override
            public ResponseInfo getResponseInfo() {
                return new ResponseInfo();
            }
        };
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * Drops the options, so they do not change the loaded ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
