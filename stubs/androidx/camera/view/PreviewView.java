// Stand-in for CameraX's PreviewView (androidx.camera:camera-view; the camera is a device): a FrameLayout showing a plain solid colour; own code.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

/** Where the camera preview shows. With no camera it shows one plain colour. */
public class PreviewView extends FrameLayout {
    /** The same grey as the stand-in ImageCapture's pictures. */
    private static final int PREVIEW_COLOR = Color.rgb(96, 104, 112);

    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(PREVIEW_COLOR);
    }

    /** The provider to hand to Preview.setSurfaceProvider. */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
