// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core; the camera is a device): the two default lens choices; own code.
package androidx.camera.core;

/**
 * Picks a camera by the way its lens faces. The two defaults are single instances, so the app's
 * {@code ==} comparisons against them work as with the real constants.
 */
public final class CameraSelector {
    /** The camera on the screen side. */
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector("front");
    /** The camera on the back side. */
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector("back");

    private final String facing;

    private CameraSelector(String facing) {
        this.facing = facing;
    }

    @Override
    public String toString() {
        return "CameraSelector{" + facing + "}";
    }
}
