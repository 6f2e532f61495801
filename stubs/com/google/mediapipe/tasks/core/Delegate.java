// Stand-in for MediaPipe's Delegate (com.google.mediapipe:tasks-core, not served on Maven Central); own code.
package com.google.mediapipe.tasks.core;

/** Where a task's model would run. The stand-ins run plain Java code either way. */
public enum Delegate {
    CPU,
    GPU
}
