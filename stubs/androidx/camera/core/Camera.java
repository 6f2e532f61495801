// Stand-in for CameraX's Camera (androidx.camera:camera-core; the camera is a device): what bindToLifecycle returns; own code.
package androidx.camera.core;

/** A camera that use cases are bound to. The app only keeps it. */
public interface Camera {
}
