/*
 * Hosts a Facebook native card by adding the loader's ready layout as a child. A positive height
 * fixes the child's height at full width; otherwise its own parameters are used. Existing children
 * are not removed, so each ready call adds another card.
 */
package com.vt.lib.adcenter.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader;

public class FacebookNativeAdView extends RelativeLayout {

    public FacebookNativeAdLoader facebookNativeAdLoader;
    public int height;

    public FacebookNativeAdView(Context context) {
        super(context);
    }

    public void setFacebookNativeAdLoader(FacebookNativeAdLoader facebookNativeAdLoader) {
        this.facebookNativeAdLoader = facebookNativeAdLoader;
        // The height field is read when the layout is delivered, not at registration.
        facebookNativeAdLoader.setNativeAdListener(layout -> {
            if (height > 0) {
                addView(layout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
            } else {
                addView(layout);
            }
        });
    }

    public void setHeight(int height) {
        this.height = height;
    }



}
