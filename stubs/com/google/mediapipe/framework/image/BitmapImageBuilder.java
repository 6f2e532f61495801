// Stand-in for MediaPipe's BitmapImageBuilder (com.google.mediapipe:tasks-vision, not served on Maven Central); own code.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

/** Wraps a Bitmap as an MPImage. */
public class BitmapImageBuilder {
    private final Bitmap bitmap;

    public BitmapImageBuilder(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("bitmap");
        }
        this.bitmap = bitmap;
    }

    public MPImage build() {
        return new MPImage(bitmap);
    }
}
