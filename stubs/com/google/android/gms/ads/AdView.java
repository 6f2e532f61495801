// Stand-in for Google Mobile Ads (not served on Maven Central): plain banner view.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
