/*
 * Runnable that loads a given bitmap into the transformation screen's photoView with Glide. Type 0
 * also dismisses the activity's loading popup afterwards, while other types only show the image.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BasePopupView;

public final class TransformationImageRunnable implements Runnable {

    // 0 also closes the loading dialog after showing the bitmap.
    public final int type;
    public final Bitmap bitmap;
    public final TransformationActivity activity;

    /**
     * Glide.with on the activity ties the request to that activity's lifecycle. Because into()
     * touches a view, run has to execute on the main thread.
     */
    public TransformationImageRunnable(
            TransformationActivity transformationActivity,
            Bitmap bitmap,
            int i
    ) {
        this.type = i;
        this.activity = transformationActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.bitmap;
        TransformationActivity transformationActivity = this.activity;
        switch (this.type) {
            case 0: {
                Glide.with(transformationActivity)
                     .load(bitmap)
                     .into(transformationActivity.binding.photoView);
                // loadingDialog is null-checked, so running type 0 with no dialog just shows the
                // image.
                BasePopupView basePopupView = transformationActivity.loadingDialog;
                if (basePopupView != null) {
                    basePopupView.dismiss();
                }
                return;
            }
            default: {
                Glide.with(transformationActivity)
                     .load(bitmap)
                     .into(transformationActivity.binding.photoView);
                return;
            }
        }
    }
}
