// Stand-in for MediaPipe's NormalizedLandmark (com.google.mediapipe:tasks-vision, not served on Maven Central); own code.
package com.google.mediapipe.tasks.components.containers;

/** A landmark point with x and y as fractions (0..1) of the image width and height. */
public class NormalizedLandmark {
    private final float x;
    private final float y;
    private final float z;

    private NormalizedLandmark(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static NormalizedLandmark create(float x, float y, float z) {
        return new NormalizedLandmark(x, y, z);
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    /** Depth; the stand-in landmarker reports 0 (flat). */
    public float z() {
        return z;
    }
}
