// Stand-in for CameraX's UseCase (androidx.camera:camera-core; the camera is a device): the common supertype of Preview and ImageCapture; own code.
package androidx.camera.core;

/** A piece of camera work that a camera provider binds to a camera. */
public abstract class UseCase {
    UseCase() {
    }
}
