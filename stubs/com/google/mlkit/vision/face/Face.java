// Stand-in for ML Kit face detection's Face (com.google.mlkit:face-detection, not served on Maven Central); own code.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A face found by a FaceDetector: its box and its landmarks, in image pixels. */
public class Face {
    private final Rect boundingBox;
    private final List<FaceLandmark> landmarks;

    Face(Rect boundingBox, List<FaceLandmark> landmarks) {
        this.boundingBox = boundingBox;
        this.landmarks = Collections.unmodifiableList(new ArrayList<>(landmarks));
    }

    /** The face's box in the (upright) image. */
    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** The landmark of that type, or null when the face has none. */
    public FaceLandmark getLandmark(int landmarkType) {
        for (FaceLandmark landmark : landmarks) {
            if (landmark.getLandmarkType() == landmarkType) {
                return landmark;
            }
        }
        return null;
    }

    /** Every landmark of the face. */
    public List<FaceLandmark> getAllLandmarks() {
        return landmarks;
    }
}
