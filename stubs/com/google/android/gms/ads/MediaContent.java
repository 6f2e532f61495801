// Stand-in for Google Mobile Ads (not served on Maven Central): media of a native ad: one still image.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
