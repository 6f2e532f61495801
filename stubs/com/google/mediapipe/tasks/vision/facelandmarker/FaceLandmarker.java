// Stand-in for MediaPipe's FaceLandmarker (com.google.mediapipe:tasks-vision, not served on Maven Central): one face of 478 landmarks laid over the box of skin-toned pixels; own code.
package com.google.mediapipe.tasks.vision.facelandmarker;

import android.content.Context;
import android.graphics.Rect;

import com.google.mediapipe.framework.image.ByteBufferExtractor;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mlkit.vision.face.internal.SkinTone;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Face landmarks without a model. "The face" is the box of skin-toned pixels (SkinTone, as for
 * the ML Kit stand-in); with none there is no face. A face gets the 478 points of the face mesh
 * (468 + 10 iris), at fixed places relative to the box:
 * <ul>
 *   <li>the 36 face-oval points (10, 338, ..., 109, in that order: clockwise from the top of the
 *       forehead on screen) evenly on the ellipse inscribed in the box, shrunk to 96%, so the
 *       closed outline stays inside the image;</li>
 *   <li>every other point on a sunflower spiral filling the inner 80% of that ellipse.</li>
 * </ul>
 */
public class FaceLandmarker {
    private static final int LANDMARK_COUNT = 478;
    private static final int[] FACE_OVAL = {
            10, 338, 297, 332, 284, 251, 389, 356, 454, 323, 361, 288,
            397, 365, 379, 378, 400, 377, 152, 148, 176, 149, 150, 136,
            172, 58, 132, 93, 234, 127, 162, 21, 54, 103, 67, 109,
    };
    private static final float OVAL_SCALE = 0.96f;
    private static final float INNER_SCALE = 0.80f;
    private static final double GOLDEN_ANGLE = Math.PI * (3 - Math.sqrt(5));

    private final FaceLandmarkerOptions options;

    private FaceLandmarker(FaceLandmarkerOptions options) {
        this.options = options;
    }

    /** A landmarker with these options; the model asset is not opened. */
    public static FaceLandmarker createFromOptions(Context context, FaceLandmarkerOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("options are required");
        }
        return new FaceLandmarker(options);
    }

    /** Finds at most one face (and none when numFaces is below 1). */
    public FaceLandmarkerResult detect(MPImage image) {
        final int width = image.getWidth();
        final int height = image.getHeight();
        final ByteBuffer rgba = ByteBufferExtractor.extract(image);
        if (rgba.remaining() < 4L * width * height) {
            throw new IllegalArgumentException("detect reads RGBA images (a Bitmap MPImage)");
        }
        Rect box = options.numFaces < 1 ? null : SkinTone.findSkinBox(width, height, (x, y) -> {
            int p = 4 * (y * width + x);
            return (rgba.get(p + 3) & 0xFF) << 24 | (rgba.get(p) & 0xFF) << 16
                    | (rgba.get(p + 1) & 0xFF) << 8 | (rgba.get(p + 2) & 0xFF);
        });
        if (box == null) {
            return new FaceLandmarkerResult(Collections.<List<NormalizedLandmark>>emptyList());
        }
        List<List<NormalizedLandmark>> faces = new ArrayList<>(1);
        faces.add(Collections.unmodifiableList(landmarksFor(box, width, height)));
        return new FaceLandmarkerResult(Collections.unmodifiableList(faces));
    }

    private static List<NormalizedLandmark> landmarksFor(Rect box, int width, int height) {
        float cx = box.exactCenterX();
        float cy = box.exactCenterY();
        float rx = box.width() / 2f;
        float ry = box.height() / 2f;
        NormalizedLandmark[] points = new NormalizedLandmark[LANDMARK_COUNT];
        for (int k = 0; k < FACE_OVAL.length; k++) {
            double angle = -Math.PI / 2 + 2 * Math.PI * k / FACE_OVAL.length;
            points[FACE_OVAL[k]] = point(cx + OVAL_SCALE * rx * (float) Math.cos(angle),
                    cy + OVAL_SCALE * ry * (float) Math.sin(angle), width, height);
        }
        int inner = 0;
        int innerCount = LANDMARK_COUNT - FACE_OVAL.length;
        for (int i = 0; i < LANDMARK_COUNT; i++) {
            if (points[i] != null) {
                continue;
            }
            double radius = INNER_SCALE * Math.sqrt((inner + 0.5) / innerCount);
            double angle = inner * GOLDEN_ANGLE;
            points[i] = point(cx + (float) (radius * rx * Math.cos(angle)),
                    cy + (float) (radius * ry * Math.sin(angle)), width, height);
            inner++;
        }
        List<NormalizedLandmark> list = new ArrayList<>(LANDMARK_COUNT);
        Collections.addAll(list, points);
        return list;
    }

    private static NormalizedLandmark point(float x, float y, int width, int height) {
        return NormalizedLandmark.create(x / width, y / height, 0f);
    }

    /** Options of a FaceLandmarker; numFaces is used, the rest kept only. */
    public static class FaceLandmarkerOptions {
        private final BaseOptions baseOptions;
        private final RunningMode runningMode;
        final int numFaces;
        private final boolean outputFaceBlendshapes;

        private FaceLandmarkerOptions(Builder builder) {
            this.baseOptions = builder.baseOptions;
            this.runningMode = builder.runningMode;
            this.numFaces = builder.numFaces;
            this.outputFaceBlendshapes = builder.outputFaceBlendshapes;
        }

        public static Builder builder() {
            return new Builder();
        }

        /** Builds FaceLandmarkerOptions. */
        public static class Builder {
            private BaseOptions baseOptions;
            private RunningMode runningMode = RunningMode.IMAGE;
            private int numFaces = 1;
            private boolean outputFaceBlendshapes;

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

            public Builder setNumFaces(int numFaces) {
                this.numFaces = numFaces;
                return this;
            }

            public Builder setOutputFaceBlendshapes(boolean outputFaceBlendshapes) {
                this.outputFaceBlendshapes = outputFaceBlendshapes;
                return this;
            }

            public FaceLandmarkerOptions build() {
                return new FaceLandmarkerOptions(this);
            }
        }
    }
}
