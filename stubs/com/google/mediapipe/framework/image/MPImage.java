// Stand-in for MediaPipe's MPImage (com.google.mediapipe:tasks-vision, not served on Maven Central): holds a Bitmap or a byte buffer; own code.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/** An image for the vision tasks: a Bitmap (from BitmapImageBuilder) or raw bytes (a mask). */
public class MPImage {
    /** One 32-bit float per pixel, as in the confidence masks. */
    public static final int IMAGE_FORMAT_VEC32F1 = 10;

    final Bitmap bitmap;
    final ByteBuffer buffer;
    final int imageFormat;
    private final int width;
    private final int height;

    MPImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.buffer = null;
        this.imageFormat = 0;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    MPImage(ByteBuffer buffer, int width, int height, int imageFormat) {
        this.bitmap = null;
        this.buffer = buffer;
        this.imageFormat = imageFormat;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
