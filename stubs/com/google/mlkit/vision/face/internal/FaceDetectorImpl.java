// Stand-in for ML Kit face detection's FaceDetectorImpl (com.google.mlkit:face-detection, not served on Maven Central): the FaceDetector that FaceDetection.getClient returns; own code.
package com.google.mlkit.vision.face.internal;

import com.google.mlkit.vision.face.FaceDetector;

/**
 * The detector class behind FaceDetection.getClient (the app casts the client to it). The work
 * is done by the subclass FaceDetection creates, which can reach the face classes' own
 * constructors.
 */
public abstract class FaceDetectorImpl implements FaceDetector {
    protected FaceDetectorImpl() {
    }
}
