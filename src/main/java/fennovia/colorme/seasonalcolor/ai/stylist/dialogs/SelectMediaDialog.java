/*
 * Bottom popup built from dialog_select_media with camera, gallery and cancel controls. onCreate
 * gives each one a SelectMediaClickListener with codes 0, 1 and 2, counted up from DEFAULT_VALUE.
 * The two public fields hold separate single-method callbacks for camera and gallery; cancel has
 * no matching interface here.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs;

import app.callbacks.SelectMediaClickListener;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout2.R;

import com.lxj.xpopup.core.BottomPopupView;

public final class SelectMediaDialog extends BottomPopupView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Both fields stay null until a caller assigns them.
     */
    public OnCameraClickListener cameraClickListener;
    public OnGalleryClickListener galleryClickListener;

    public SelectMediaDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_select_media;
    }

    /**
     * Camera and gallery are cast to LinearLayout and cancel to TextView, so these casts must
     * match the view types in the layout.
     */
    @Override
    public final void onCreate() {
        ((LinearLayout) findViewById(R.id.camera)).setOnClickListener(
                new SelectMediaClickListener(this, DEFAULT_VALUE)
        );
        ((LinearLayout) findViewById(R.id.gallary)).setOnClickListener(
                new SelectMediaClickListener(this, DEFAULT_VALUE + 1)
        );
        ((TextView) findViewById(R.id.cancel)).setOnClickListener(
                new SelectMediaClickListener(this, DEFAULT_VALUE + 2)
        );
    }

    public interface OnCameraClickListener {
        void onCameraClicked();
    }

    public interface OnGalleryClickListener {
        void onGalleryClicked();
    }
}
