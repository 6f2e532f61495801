package com.vt.lib.adcenter.view;

import android.content.Context;

/**
 * Native style 5 of AdCenterManager.addNativeAdView. It renders like CustomBannerNativeAdView,
 * with the same small banner layout.
 */
public class MVMSmallNativeAdView extends CustomBannerNativeAdView {

    public MVMSmallNativeAdView(Context context) {
        super(context);
    }
}
