package com.vt.lib.adcenter.view;

import android.content.Context;

/**
 * Native style 6 of AdCenterManager.addNativeAdView. It renders like CustomBigNativeAdView,
 * with the same large layout.
 */
public class MVMTempNativeAdView extends CustomBigNativeAdView {

    public MVMTempNativeAdView(Context context) {
        super(context);
    }
}
