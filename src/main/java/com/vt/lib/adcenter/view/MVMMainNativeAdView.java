package com.vt.lib.adcenter.view;

import android.content.Context;

/**
 * Native style 3 of AdCenterManager.addNativeAdView. It renders like CustomBigNativeAdView,
 * with the same large layout.
 */
public class MVMMainNativeAdView extends CustomBigNativeAdView {

    public MVMMainNativeAdView(Context context) {
        super(context);
    }
}
