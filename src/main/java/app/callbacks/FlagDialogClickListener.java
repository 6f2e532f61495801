/*
 * Maps each clickable option of the flag dialog to a selection index. It writes that index to the
 * dialog's shared selectedIndex and then calls updateSelection(), so the index must be in place
 * before the refresh reads it.
 */
package app.callbacks;

import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.FlagDialog;

public final class FlagDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final FlagDialog dialog;

    public FlagDialogClickListener(FlagDialog flagDialog, int kind) {
        this.kind = kind;
        this.dialog = flagDialog;
    }

    @Override
    public final void onClick(View view) {
        // Each option view stores its own index in the dialog; kind 7 closes it.
        switch (kind) {
            // The mapping from kind to index is not one-to-one by value. Kind 0 gives index 0,
            // kinds 8 to 11 give 1 to 4, any unlisted kind gives 5, and kinds 1 to 6 give 6 to 11.
            // Together they cover indices 0 to 11 once each.
            case 0: {
                this.dialog.selectedIndex = 0;
                this.dialog.updateSelection();
                return;
            }
            case 1: {
                this.dialog.selectedIndex = 6;
                this.dialog.updateSelection();
                return;
            }
            case 2: {
                this.dialog.selectedIndex = 7;
                this.dialog.updateSelection();
                return;
            }
            case 3: {
                this.dialog.selectedIndex = 8;
                this.dialog.updateSelection();
                return;
            }
            case 4: {
                // Example: a listener built with kind 4 sets selectedIndex to 9 before the
                // refresh.
                this.dialog.selectedIndex = 9;
                this.dialog.updateSelection();
                return;
            }
            case 5: {
                this.dialog.selectedIndex = 10;
                this.dialog.updateSelection();
                return;
            }
            case 6: {
                this.dialog.selectedIndex = 11;
                this.dialog.updateSelection();
                return;
            }
            case 7: {
                // Closing writes no index, so selectedIndex keeps its last value.
                this.dialog.dismiss();
                return;
            }
            case 8: {
                this.dialog.selectedIndex = 1;
                this.dialog.updateSelection();
                return;
            }
            case 9: {
                this.dialog.selectedIndex = 2;
                this.dialog.updateSelection();
                return;
            }
            case 10: {
                this.dialog.selectedIndex = 3;
                this.dialog.updateSelection();
                return;
            }
            case 11: {
                this.dialog.selectedIndex = 4;
                this.dialog.updateSelection();
                return;
            }
            default: {
                // Any kind not listed, including 12 or a negative value, lands here and selects
                // index 5.
                this.dialog.selectedIndex = 5;
                this.dialog.updateSelection();
                return;
            }
        }
    }
}
