// Stand-in for MediaPipe's RunningMode (com.google.mediapipe:tasks-vision, not served on Maven Central); own code.
package com.google.mediapipe.tasks.vision.core;

/** How a vision task is fed: single images, video frames or a live stream. */
public enum RunningMode {
    IMAGE,
    VIDEO,
    LIVE_STREAM
}
