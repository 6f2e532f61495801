/*
 * Handles the two buttons of the camera permission dialog. Kind 0 reports confirm and any other
 * kind reports cancel. In both cases the dialog is dismissed first, and only then is the listener
 * called, if one is set.
 */
package app.callbacks;

import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.CameraPermissionDialog;

public final class CameraPermissionClickListener implements View.OnClickListener {

    public final int kind;
    public final CameraPermissionDialog dialog;

    public CameraPermissionClickListener(CameraPermissionDialog cameraPermissionDialog, int kind) {
        this.kind = kind;
        this.dialog = cameraPermissionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                this.dialog.dismiss();
                CameraPermissionDialog.OnClickListener listener = this.dialog.getListener();
                // A null listener is allowed; the dialog still closes but nothing else happens.
                if (listener != null) {
                    listener.onConfirmClicked();
                }
                return;
            }
            default: {
                this.dialog.dismiss();
                CameraPermissionDialog.OnClickListener listener = this.dialog.getListener();
                if (listener != null) {
                    listener.onCancelClicked();
                }
                return;
            }
        }
    }
}
