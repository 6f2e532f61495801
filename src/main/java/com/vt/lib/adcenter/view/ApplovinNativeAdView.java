/*
 * Container for an AppLovin native ad that sizes the loader's ad view to full width and the set
 * height. It does not add the view as a child; it only sets its layout parameters.
 */
package com.vt.lib.adcenter.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader;

public class ApplovinNativeAdView extends RelativeLayout {

    public ApplovinNativeAdLoader applovinNativeAdLoader;
    public int height;

    public ApplovinNativeAdView(Context context) {
        super(context);
    }

    /**
     * The height field is read when the listener fires, not now, so setHeight may be called after
     * this but before the ad arrives.
     */
    public void setFacebookNativeAdLoader(ApplovinNativeAdLoader facebookNativeAdLoader) {
        this.applovinNativeAdLoader = facebookNativeAdLoader;
        facebookNativeAdLoader.setLocalNativeAdListener(nativeAd -> {
            nativeAd.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        });
    }

    public void setHeight(int height) {
        this.height = height;
    }



}
