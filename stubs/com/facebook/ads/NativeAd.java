// Stand-in for Facebook Audience Network (not served on Maven Central): native ad; registering views paints a solid icon and media.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        if (mediaView != null) {
            mediaView.setBackground(new ColorDrawable(Color.LTGRAY));
        }
        if (adIconView != null) {
            adIconView.setBackground(new ColorDrawable(Color.GRAY));
        }
    }
}
