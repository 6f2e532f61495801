// Stand-in for CameraX's ImageCaptureException (androidx.camera:camera-core; the camera is a device): a failed capture or save; own code.
package androidx.camera.core;

/** Tells an OnImageSavedCallback why a picture could not be taken or saved. */
public class ImageCaptureException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }
}
