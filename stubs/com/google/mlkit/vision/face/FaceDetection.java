// Stand-in for ML Kit face detection's FaceDetection (com.google.mlkit:face-detection, not served on Maven Central): "the face" is the box of skin-toned pixels; own code.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.google.mlkit.vision.face.internal.SkinTone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry point to face detection. There is no model here: the detector finds the box of
 * skin-toned pixels (see SkinTone); when there are enough of them it reports one face with that
 * box and landmarks at fixed places inside it, else no face. Only bitmap images are read.
 */
public class FaceDetection {
    /**
     * Landmark places as fractions of the face box (type, x, y). LEFT_ points lie on the image's
     * left, as in a mirrored selfie.
     */
    private static final float[][] LANDMARK_PLACES = {
            {FaceLandmark.LEFT_EYE, 0.30f, 0.40f},
            {FaceLandmark.RIGHT_EYE, 0.70f, 0.40f},
            {FaceLandmark.NOSE_BASE, 0.50f, 0.60f},
            {FaceLandmark.LEFT_CHEEK, 0.25f, 0.62f},
            {FaceLandmark.RIGHT_CHEEK, 0.75f, 0.62f},
            {FaceLandmark.MOUTH_LEFT, 0.36f, 0.76f},
            {FaceLandmark.MOUTH_RIGHT, 0.64f, 0.76f},
            {FaceLandmark.MOUTH_BOTTOM, 0.50f, 0.80f},
            {FaceLandmark.LEFT_EAR, 0.03f, 0.50f},
            {FaceLandmark.RIGHT_EAR, 0.97f, 0.50f},
    };

    private FaceDetection() {
    }

    /** A detector; the options are kept only. */
    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new SkinToneDetector(options);
    }

    private static final class SkinToneDetector extends FaceDetectorImpl {
        private final FaceDetectorOptions options;

        SkinToneDetector(FaceDetectorOptions options) {
            this.options = options;
        }

        @Override
        public Task<List<Face>> process(InputImage image) {
            Bitmap bitmap = image.getBitmapInternal();
            if (bitmap == null) {
                return Tasks.forException(new IllegalArgumentException(
                        "the stand-in face detector only reads bitmap images"));
            }
            try {
                return Tasks.forResult(detect(upright(bitmap, image.getRotationDegrees())));
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
        }
    }

    /** The bitmap turned by the image's rotation, so results are in upright coordinates. */
    private static Bitmap upright(Bitmap bitmap, int rotationDegrees) {
        if (rotationDegrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    private static List<Face> detect(final Bitmap bitmap) {
        Rect box = SkinTone.findSkinBox(bitmap.getWidth(), bitmap.getHeight(), bitmap::getPixel);
        if (box == null) {
            return Collections.emptyList();
        }
        List<FaceLandmark> landmarks = new ArrayList<>(LANDMARK_PLACES.length);
        for (float[] place : LANDMARK_PLACES) {
            landmarks.add(new FaceLandmark((int) place[0], new PointF(
                    box.left + place[1] * box.width(), box.top + place[2] * box.height())));
        }
        List<Face> faces = new ArrayList<>(1);
        faces.add(new Face(box, landmarks));
        return faces;
    }
}
