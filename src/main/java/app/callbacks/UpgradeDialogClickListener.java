/*
 * Closes the upgrade dialog on click. Both branches call dismiss(), so the kind passed at
 * construction has no effect, and no listener is notified.
 */
package app.callbacks;

import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.UpgradeDialog;

public final class UpgradeDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final UpgradeDialog dialog;

    public UpgradeDialogClickListener(UpgradeDialog upgradeDialog, int kind) {
        this.kind = kind;
        this.dialog = upgradeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }
}
