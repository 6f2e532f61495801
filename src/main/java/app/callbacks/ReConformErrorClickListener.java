/*
 * Handles the two buttons of the ReConformErrorDialog: kind 0 confirms and any other kind skips.
 * Each branch dismisses the dialog first, then calls onConfirmClicked or onSkipClicked on the same
 * confirmListener, if it is set.
 */
package app.callbacks;

import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.ReConformErrorDialog;

public final class ReConformErrorClickListener implements View.OnClickListener {

    public final int kind;
    public final ReConformErrorDialog dialog;

    public ReConformErrorClickListener(ReConformErrorDialog reConformErrorDialog, int kind) {
        this.kind = kind;
        this.dialog = reConformErrorDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                this.dialog.dismiss();
                ReConformErrorDialog.OnClickListener listener = this.dialog.confirmListener;
                if (listener != null) {
                    listener.onConfirmClicked();
                }
                return;
            }
            default: {
                this.dialog.dismiss();
                // Skip also goes through confirmListener. A null listener means skipping only
                // closes the dialog.
                ReConformErrorDialog.OnClickListener listener = this.dialog.confirmListener;
                if (listener != null) {
                    listener.onSkipClicked();
                }
                return;
            }
        }
    }
}
