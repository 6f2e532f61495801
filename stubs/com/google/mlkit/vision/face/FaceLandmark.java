// Stand-in for ML Kit face detection's FaceLandmark (com.google.mlkit:face-detection, not served on Maven Central); own code.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

/**
 * A point on a detected face. Left and right are the subject's own; the stand-in puts the LEFT_
 * points on the left of the image, as in a mirrored selfie (the app mirrors front-camera photos).
 */
public class FaceLandmark {
    public static final int MOUTH_BOTTOM = 0;
    public static final int LEFT_CHEEK = 1;
    public static final int LEFT_EAR = 3;
    public static final int LEFT_EYE = 4;
    public static final int MOUTH_LEFT = 5;
    public static final int NOSE_BASE = 6;
    public static final int RIGHT_CHEEK = 7;
    public static final int RIGHT_EAR = 9;
    public static final int RIGHT_EYE = 10;
    public static final int MOUTH_RIGHT = 11;

    private final int landmarkType;
    private final PointF position;

    FaceLandmark(int landmarkType, PointF position) {
        this.landmarkType = landmarkType;
        this.position = position;
    }

    /** One of the type constants above. */
    public int getLandmarkType() {
        return landmarkType;
    }

    /** The point in image pixels, (0, 0) at the top left. */
    public PointF getPosition() {
        return position;
    }
}
