/*
 * Closes the error dialog on click, then calls its listener's onConfirmClicked if a listener is
 * set.
 */
package app.callbacks;

import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.ErrorDialog;

public final class ErrorDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final ErrorDialog dialog;

    public ErrorDialogClickListener(ErrorDialog errorDialog, int kind) {
        this.kind = kind;
        this.dialog = errorDialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run the same steps, so every kind, whatever its value, ends as a confirm
        // that runs only after the dialog is dismissed.
        switch (kind) {
            case 0: {
                this.dialog.dismiss();
                ErrorDialog.OnClickListener listener = this.dialog.getListener();
                if (listener != null) {
                    listener.onConfirmClicked();
                }
                return;
            }
            default: {
                this.dialog.dismiss();
                ErrorDialog.OnClickListener listener = this.dialog.getListener();
                if (listener != null) {
                    listener.onConfirmClicked();
                }
                return;
            }
        }
    }
}
