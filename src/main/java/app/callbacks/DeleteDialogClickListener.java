/*
 * Handles clicks in the delete dialog. Every kind dismisses the dialog, and kinds 1 and 2 also
 * tell its listener that deletion was confirmed.
 */
package app.callbacks;

import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.DeleteDialog;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteDialog dialog;

    public DeleteDialogClickListener(DeleteDialog deleteDialog, int kind) {
        this.kind = kind;
        this.dialog = deleteDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 and any value above 2 only close the dialog. Kinds 1 and 2 run the same confirm
        // path.
        switch (kind) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                DeleteDialog.OnClickListener listener = this.dialog.getListener();
                // The listener is read after dismiss() and may be null; in that case confirming
                // just closes the dialog.
                if (listener != null) {
                    listener.onConfirmClicked();
                }
                return;
            }
            case 2: {
                this.dialog.dismiss();
                DeleteDialog.OnClickListener listener = this.dialog.getListener();
                if (listener != null) {
                    listener.onConfirmClicked();
                }
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }
}
