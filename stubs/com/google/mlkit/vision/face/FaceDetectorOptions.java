// Stand-in for ML Kit face detection's FaceDetectorOptions (com.google.mlkit:face-detection, not served on Maven Central); own code.
package com.google.mlkit.vision.face;

/**
 * Options of a FaceDetector. They are kept only: the stand-in detector always reports
 * landmarks and no contours or classification.
 */
public class FaceDetectorOptions {
    /** Detect face landmarks. */
    public static final int LANDMARK_MODE_ALL = 2;
    /** Detect face contours. */
    public static final int CONTOUR_MODE_ALL = 2;
    /** Run the "smiling" / "eyes open" classifiers. */
    public static final int CLASSIFICATION_MODE_ALL = 2;

    /** The "none" value shared by the three modes (the builder's default). */
    private static final int MODE_NONE = 1;

    private final int landmarkMode;
    private final int contourMode;
    private final int classificationMode;

    private FaceDetectorOptions(Builder builder) {
        this.landmarkMode = builder.landmarkMode;
        this.contourMode = builder.contourMode;
        this.classificationMode = builder.classificationMode;
    }

    /** Builds FaceDetectorOptions. */
    public static class Builder {
        private int landmarkMode = MODE_NONE;
        private int contourMode = MODE_NONE;
        private int classificationMode = MODE_NONE;

        public Builder() {
        }

        public Builder setLandmarkMode(int landmarkMode) {
            this.landmarkMode = landmarkMode;
            return this;
        }

        public Builder setContourMode(int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            this.classificationMode = classificationMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
