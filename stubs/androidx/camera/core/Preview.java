// Stand-in for CameraX's Preview (androidx.camera:camera-core; the camera is a device): keeps the surface provider it is given; own code.
package androidx.camera.core;

/**
 * The preview use case. There is no camera stream here: the surface provider (a PreviewView's)
 * is only kept, and the PreviewView shows a plain colour by itself.
 */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    /** Sets where the preview frames would go; null stops the preview. */
    public void setSurfaceProvider(SurfaceProvider provider) {
        this.surfaceProvider = provider;
    }

    /**
     * Receives the surfaces the camera draws preview frames into. The real interface has one
     * callback taking a SurfaceRequest; no frames are drawn here, so it has no members.
     */
    public interface SurfaceProvider {
    }

    /** Builds a Preview. */
    public static final class Builder {
        public Builder() {
        }

        public Preview build() {
            return new Preview();
        }
    }
}
