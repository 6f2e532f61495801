// Stand-in for MediaPipe's ByteBufferExtractor (com.google.mediapipe:tasks-vision, not served on Maven Central); own code.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads an MPImage's bytes. Every call returns a new read-only buffer at position 0, so relative
 * reads of two masks (or of one mask twice) never disturb each other.
 */
public final class ByteBufferExtractor {
    private ByteBufferExtractor() {
    }

    /**
     * A buffer-backed image (such as a confidence mask: one float per pixel, row by row, native
     * byte order) gives its bytes; a Bitmap-backed image gives 4 bytes per pixel, R G B A.
     */
    public static ByteBuffer extract(MPImage image) {
        if (image.buffer != null) {
            ByteBuffer view = image.buffer.asReadOnlyBuffer().order(image.buffer.order());
            view.rewind();
            return view;
        }
        Bitmap bitmap = image.bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteBuffer rgba = ByteBuffer.allocateDirect(4 * width * height).order(ByteOrder.nativeOrder());
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int argb : row) {
                rgba.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
            }
        }
        rgba.rewind();
        return rgba.asReadOnlyBuffer();
    }
}
