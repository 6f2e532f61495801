// Stand-in for MediaPipe's FaceLandmarkerResult (com.google.mediapipe:tasks-vision, not served on Maven Central); own code.
package com.google.mediapipe.tasks.vision.facelandmarker;

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.util.List;

/** What FaceLandmarker.detect returns: the landmarks of each face found. */
public class FaceLandmarkerResult {
    private final List<List<NormalizedLandmark>> faceLandmarks;

    FaceLandmarkerResult(List<List<NormalizedLandmark>> faceLandmarks) {
        this.faceLandmarks = faceLandmarks;
    }

    /** One list of 478 normalized landmarks per face; empty when no face was found. */
    public List<List<NormalizedLandmark>> faceLandmarks() {
        return faceLandmarks;
    }
}
