// Stand-in for MediaPipe's ImageSegmenter (com.google.mediapipe:tasks-vision, not served on Maven Central): foreground = pixels unlike the image border, split into categories by plain geometry; own code.
package com.google.mediapipe.tasks.vision.imagesegmenter;

import android.content.Context;
import android.graphics.Rect;

import com.google.mediapipe.framework.image.ByteBufferExtractor;
import com.google.mediapipe.framework.image.ByteBufferImageBuilder;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mlkit.vision.face.internal.SkinTone;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Image segmentation without a model. It answers like a selfie multiclass segmenter: six
 * confidence masks, each the size of the input, one float (0..1) per pixel, row by row:
 * <ol start="0">
 *   <li>background = 1 - foreground,</li>
 *   <li>hair, 2 body skin, 3 face skin, 4 clothes: the foreground split by height (below),</li>
 *   <li value="5">others: always 0.</li>
 * </ol>
 * The masks of a pixel add up to 1.
 *
 * <p>Foreground: how unlike the colour of the image border a pixel is (the border colour is the
 * per-channel median of a band along the four edges). Its RGB distance from that colour gives
 * foreground 0 up to {@link #FG_LOW}, 1 from {@link #FG_HIGH}, linear between.
 *
 * <p>Split: within the box of the foreground (pixels of foreground 0.5 or more, trimmed by 1% on
 * each side), by the pixel's height in that box: the top 20% is hair, down to 55% face skin,
 * down to 65% body skin (the neck), the rest clothes. Pixels above the box count as hair, below
 * it as clothes.
 */
public class ImageSegmenter {
    /** Mask indices, as in the selfie multiclass model. */
    private static final int BACKGROUND = 0;
    private static final int HAIR = 1;
    private static final int BODY_SKIN = 2;
    private static final int FACE_SKIN = 3;
    private static final int CLOTHES = 4;
    private static final int MASK_COUNT = 6;

    /** Height limits (fractions of the foreground box) of hair, face skin and body skin. */
    private static final float HAIR_END = 0.20f;
    private static final float FACE_END = 0.55f;
    private static final float BODY_SKIN_END = 0.65f;

    /** RGB distances from the border colour where foreground starts and is complete. */
    static final float FG_LOW = 30f;
    static final float FG_HIGH = 70f;

    private final ImageSegmenterOptions options;

    private ImageSegmenter(ImageSegmenterOptions options) {
        this.options = options;
    }

    /** A segmenter with these options; the model asset is not opened. */
    public static ImageSegmenter createFromOptions(Context context, ImageSegmenterOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("options are required");
        }
        return new ImageSegmenter(options);
    }

    /** Segments the image; see the class comment for the masks. */
    public ImageSegmenterResult segment(MPImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int pixels = width * height;
        ByteBuffer rgba = ByteBufferExtractor.extract(image);
        if (rgba.remaining() < 4 * pixels) {
            throw new IllegalArgumentException("segment reads RGBA images (a Bitmap MPImage)");
        }
        float[] foreground = foreground(rgba, width, height);

        int[] columnCounts = new int[width];
        int[] rowCounts = new int[height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (foreground[y * width + x] >= 0.5f) {
                    columnCounts[x]++;
                    rowCounts[y]++;
                }
            }
        }
        Rect box = SkinTone.trimmedBox(columnCounts, rowCounts, 0.01f);

        FloatBuffer[] masks = new FloatBuffer[MASK_COUNT];
        ByteBuffer[] bytes = new ByteBuffer[MASK_COUNT];
        for (int m = 0; m < MASK_COUNT; m++) {
            bytes[m] = ByteBuffer.allocateDirect(4 * pixels).order(ByteOrder.nativeOrder());
            masks[m] = bytes[m].asFloatBuffer(); // zero-filled
        }
        for (int y = 0; y < height; y++) {
            int category = box == null ? CLOTHES : categoryAt(y, box);
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                float fg = foreground[i];
                masks[BACKGROUND].put(i, 1f - fg);
                if (fg > 0f) {
                    masks[category].put(i, fg);
                }
            }
        }
        List<MPImage> images = new ArrayList<>(MASK_COUNT);
        for (int m = 0; m < MASK_COUNT; m++) {
            images.add(new ByteBufferImageBuilder(bytes[m], width, height, MPImage.IMAGE_FORMAT_VEC32F1).build());
        }
        return new ImageSegmenterResult(Collections.unmodifiableList(images));
    }

    /** The category of a foreground pixel in row y, by its height in the foreground box. */
    private static int categoryAt(int y, Rect box) {
        float t = (y - box.top + 0.5f) / Math.max(1, box.height());
        if (t < HAIR_END) {
            return HAIR;
        } else if (t < FACE_END) {
            return FACE_SKIN;
        } else if (t < BODY_SKIN_END) {
            return BODY_SKIN;
        }
        return CLOTHES;
    }

    /**
     * Foreground (0..1) of every pixel: its distance from the border colour, the per-channel
     * median of the border band (a median, so a subject cut by an edge does not shift it). The
     * local stand-in server's hair-style service finds the subject with it too.
     */
    public static float[] foreground(ByteBuffer rgba, int width, int height) {
        int band = Math.max(1, Math.min(width, height) / 50);
        int[][] histograms = new int[3][256];
        int count = 0;
        for (int y = 0; y < height; y++) {
            boolean edgeRow = y < band || y >= height - band;
            for (int x = 0; x < width; x++) {
                if (edgeRow || x < band || x >= width - band) {
                    int p = 4 * (y * width + x);
                    for (int c = 0; c < 3; c++) {
                        histograms[c][rgba.get(p + c) & 0xFF]++;
                    }
                    count++;
                }
            }
        }
        float[] border = new float[3];
        for (int c = 0; c < 3; c++) {
            int seen = 0;
            int value = 0;
            while (value < 255 && (seen += histograms[c][value]) * 2 < count) {
                value++;
            }
            border[c] = value;
        }
        float[] fg = new float[width * height];
        for (int i = 0; i < fg.length; i++) {
            int p = 4 * i;
            float dr = (rgba.get(p) & 0xFF) - border[0];
            float dg = (rgba.get(p + 1) & 0xFF) - border[1];
            float db = (rgba.get(p + 2) & 0xFF) - border[2];
            float distance = (float) Math.sqrt(dr * dr + dg * dg + db * db);
            fg[i] = Math.max(0f, Math.min(1f, (distance - FG_LOW) / (FG_HIGH - FG_LOW)));
        }
        return fg;
    }

    /** Options of an ImageSegmenter; kept only (confidence masks are always given). */
    public static class ImageSegmenterOptions {
        private final BaseOptions baseOptions;
        private final RunningMode runningMode;
        private final boolean outputCategoryMask;

        private ImageSegmenterOptions(Builder builder) {
            this.baseOptions = builder.baseOptions;
            this.runningMode = builder.runningMode;
            this.outputCategoryMask = builder.outputCategoryMask;
        }

        public static Builder builder() {
            return new Builder();
        }

        /** Builds ImageSegmenterOptions. */
        public static class Builder {
            private BaseOptions baseOptions;
            private RunningMode runningMode = RunningMode.IMAGE;
            private boolean outputCategoryMask;

            Builder() {
            }

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            public Builder setRunningMode(RunningMode runningMode) {
                this.runningMode = runningMode;
                return this;
            }

            /** Recorded only: the stand-in gives no category mask (the app reads none). */
            public Builder setOutputCategoryMask(boolean outputCategoryMask) {
                this.outputCategoryMask = outputCategoryMask;
                return this;
            }

            public ImageSegmenterOptions build() {
                return new ImageSegmenterOptions(this);
            }
        }
    }
}
