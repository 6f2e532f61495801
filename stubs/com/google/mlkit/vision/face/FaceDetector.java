// Stand-in for ML Kit face detection's FaceDetector (com.google.mlkit:face-detection, not served on Maven Central); own code.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/** Finds faces in an image. */
public interface FaceDetector {
    /** Detects the faces in the image; the task holds them (an empty list when there is none). */
    Task<List<Face>> process(InputImage image);
}
