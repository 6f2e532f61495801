package com.vt.lib.adcenter.view;

import android.content.Context;

/**
 * Default native style (0 or any unlisted value) of AdCenterManager.addNativeAdView. It renders
 * like CustomBigNativeAdView, with the same large layout.
 */
public class NativeAdView extends CustomBigNativeAdView {

    public NativeAdView(Context context) {
        super(context);
    }
}
