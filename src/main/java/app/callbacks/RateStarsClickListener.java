/*
 * Handles the rate-us popup's two buttons. Kind 0 dismisses the popup, calls confirmListener's
 * onConfirmClicked if it is set, and logs a rate event. Any other kind dismisses the popup and
 * logs a later event.
 */
package app.callbacks;

import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.RateStarsPop;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

public final class RateStarsClickListener implements View.OnClickListener {

    public final int kind;
    public final RateStarsPop dialog;

    public RateStarsClickListener(RateStarsPop rateStarsPop, int kind) {
        this.kind = kind;
        this.dialog = rateStarsPop;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                this.dialog.dismiss();
                RateStarsPop.OnClickListener listener = this.dialog.confirmListener;
                if (listener != null) {
                    listener.onConfirmClicked();
                }
                // The event is logged after the listener returns, and is still logged when no
                // listener is set.
                Utils.reportEvent("ClickRateUsPopUpRateStars");
                return;
            }
            default: {
                this.dialog.dismiss();
                Utils.reportEvent("ClickRateUsPopUpLater");
                return;
            }
        }
    }
}
