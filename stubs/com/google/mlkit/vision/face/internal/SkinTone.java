// Stand-in helper shared by the ML Kit face detection and MediaPipe tasks-vision stand-ins (neither is served on Maven Central): finds the box of skin-toned pixels; own code.
package com.google.mlkit.vision.face.internal;

import android.graphics.Rect;

/**
 * Skin-tone rule and the box of skin-toned pixels, used as "the face" by the face stand-ins.
 *
 * <p>A pixel is skin-toned when it passes both a plain RGB rule (red dominant, bright enough,
 * not grey) and the usual YCbCr chroma window (Cb 77..127, Cr 133..173). The box is the
 * trimmed extent of those pixels: 1% of them are dropped on each side, so stray pixels far
 * away do not stretch it. The image is sampled on a grid of at most about 512 x 512 points.
 */
public final class SkinTone {
    /** Reads one pixel as a packed ARGB int. */
    public interface PixelReader {
        int argbAt(int x, int y);
    }

    /** At least this share of the sampled pixels must be skin-toned to count as a face. */
    private static final float MIN_SKIN_FRACTION = 0.01f;
    /** ... and at least this many sampled pixels. */
    private static final int MIN_SKIN_SAMPLES = 16;
    /** Share of skin pixels dropped on each side when taking the box. */
    private static final float TRIM_FRACTION = 0.01f;
    private static final int MAX_SAMPLES_PER_SIDE = 512;

    private SkinTone() {
    }

    /** Whether a colour (ARGB; alpha below 128 never counts) is skin-toned. */
    public static boolean isSkin(int argb) {
        if ((argb >>> 24) < 128) {
            return false;
        }
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        boolean rgbRule = r > 95 && g > 40 && b > 20 && max - min > 15
                && Math.abs(r - g) > 15 && r > g && r > b;
        if (!rgbRule) {
            return false;
        }
        double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
        double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
        return cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }

    /**
     * The box (right and bottom exclusive, inside 0..width x 0..height) of the skin-toned pixels,
     * or null when there are too few of them.
     */
    public static Rect findSkinBox(int width, int height, PixelReader pixels) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        int step = Math.max(1, (Math.max(width, height) + MAX_SAMPLES_PER_SIDE - 1) / MAX_SAMPLES_PER_SIDE);
        int cols = (width + step - 1) / step;
        int rows = (height + step - 1) / step;
        int[] columnCounts = new int[cols];
        int[] rowCounts = new int[rows];
        int skin = 0;
        for (int j = 0; j < rows; j++) {
            int y = j * step;
            for (int i = 0; i < cols; i++) {
                if (isSkin(pixels.argbAt(i * step, y))) {
                    columnCounts[i]++;
                    rowCounts[j]++;
                    skin++;
                }
            }
        }
        if (skin < MIN_SKIN_SAMPLES || skin < MIN_SKIN_FRACTION * cols * rows) {
            return null;
        }
        Rect cells = trimmedBox(columnCounts, rowCounts, TRIM_FRACTION);
        if (cells == null) {
            return null;
        }
        return new Rect(cells.left * step, cells.top * step,
                Math.min(width, cells.right * step), Math.min(height, cells.bottom * step));
    }

    /**
     * The box (right and bottom exclusive) holding all but trimFraction of the counted pixels on
     * each side, from the per-column and per-row counts; null when nothing was counted.
     */
    public static Rect trimmedBox(int[] columnCounts, int[] rowCounts, float trimFraction) {
        long total = 0;
        for (int c : columnCounts) {
            total += c;
        }
        if (total == 0) {
            return null;
        }
        long cut = (long) Math.floor(total * trimFraction);
        int left = firstPast(columnCounts, cut);
        int right = lastPast(columnCounts, cut) + 1;
        int top = firstPast(rowCounts, cut);
        int bottom = lastPast(rowCounts, cut) + 1;
        if (right <= left || bottom <= top) {
            return null;
        }
        return new Rect(left, top, right, bottom);
    }

    /** First index at which the running count goes past cut. */
    private static int firstPast(int[] counts, long cut) {
        long sum = 0;
        for (int i = 0; i < counts.length; i++) {
            sum += counts[i];
            if (sum > cut) {
                return i;
            }
        }
        return counts.length - 1;
    }

    /** Last index at which the running count from the end goes past cut. */
    private static int lastPast(int[] counts, long cut) {
        long sum = 0;
        for (int i = counts.length - 1; i >= 0; i--) {
            sum += counts[i];
            if (sum > cut) {
                return i;
            }
        }
        return 0;
    }
}
