/*
 * Handles the media source dialog: kind 0 picks the camera, kind 1 the gallery, and any other kind
 * only closes it. Camera and gallery have separate listeners on the dialog, and either may be
 * null.
 */
package app.callbacks;

import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.SelectMediaDialog;

public final class SelectMediaClickListener implements View.OnClickListener {

    public final int kind;
    public final SelectMediaDialog dialog;

    public SelectMediaClickListener(SelectMediaDialog selectMediaDialog, int kind) {
        this.kind = kind;
        this.dialog = selectMediaDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The camera or gallery callback runs only after dismiss() has been called.
                this.dialog.dismiss();
                SelectMediaDialog.OnCameraClickListener cameraListener = this.dialog.cameraClickListener;
                if (cameraListener != null) {
                    cameraListener.onCameraClicked();
                }
                return;
            }
            case 1: {
                this.dialog.dismiss();
                SelectMediaDialog.OnGalleryClickListener galleryListener = this.dialog.galleryClickListener;
                if (galleryListener != null) {
                    galleryListener.onGalleryClicked();
                }
                return;
            }
            default: {
                // Any other kind closes the dialog without calling either listener.
                this.dialog.dismiss();
                return;
            }
        }
    }
}
