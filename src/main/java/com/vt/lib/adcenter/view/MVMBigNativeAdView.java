package com.vt.lib.adcenter.view;

import android.content.Context;

/**
 * Native style 4 of AdCenterManager.addNativeAdView. It renders like CustomBigNativeAdView,
 * with the same large layout.
 */
public class MVMBigNativeAdView extends CustomBigNativeAdView {

    public MVMBigNativeAdView(Context context) {
        super(context);
    }
}
