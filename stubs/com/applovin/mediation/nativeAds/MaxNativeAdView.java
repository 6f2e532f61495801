// Stand-in for the AppLovin MAX SDK (not served on Maven Central): plain native ad view with placeholder icon, title, body, media and call to action.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    /**
     * Shows fixed placeholders built from the ad unit id, whereas the SDK's view shows a loaded
     * native ad's assets.
     */
    MaxNativeAdView(Context context, String adUnitId) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(new ColorDrawable(Color.GRAY));
        column.addView(icon);
        TextView title = new TextView(context);
        title.setText("Ad " + adUnitId);
        column.addView(title);
        TextView body = new TextView(context);
        body.setText("Ad body " + adUnitId);
        column.addView(body);
        ImageView media = new ImageView(context);
        media.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        column.addView(media);
        Button callToAction = new Button(context);
        callToAction.setText("Open " + adUnitId);
        column.addView(callToAction);
        addView(column);
    }
}
