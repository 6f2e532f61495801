/*
 * Handles the three actions of the watch-ad dialog: kind 0 closes it, kind 1 routes to the VIP
 * offer, and any other kind starts a rewarded ad. The ad path uses the shared AdCenterManager
 * singleton. It installs a WatchAdRewardedListener bound to this dialog as the specific-ad
 * listener. It then either shows a ready ad of type UNLOCK_VIP_FEATURE_D or resets and loads that
 * type.
 */
package app.callbacks;

import android.view.View;

import androidx.coordinatorlayout2.R;
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType;
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.WatchAdDialog;
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.WatchAdRewardedListener;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

import com.vt.lib.adcenter.AdCenterManager;

public final class WatchAdClickListener implements View.OnClickListener {

    public final int kind;
    public final WatchAdDialog dialog;

    public WatchAdClickListener(WatchAdDialog watchAdDialog, int kind) {
        this.kind = kind;
        this.dialog = watchAdDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The listener's close runs before dismiss().
                WatchAdDialog.IPopupRewardAdListener listener = this.dialog.rewardAdListener;
                if (listener != null) {
                    listener.close();
                }
                this.dialog.dismiss();
                return;
            }
            case 1: {
                // Unlike kind 0, this branch does not dismiss the dialog.
                Utils.reportEvent("ClickSelectionPopUpVip");
                // The VIP event is logged even when no listener is set.
                WatchAdDialog.IPopupRewardAdListener listener = this.dialog.rewardAdListener;
                if (listener != null) {
                    listener.onVipClick();
                }
                return;
            }
            default: {
                Utils.reportEvent("ClickSelectionPopUpWatchAd ");
                // The watch-ad button gets its disabled background at once, before any ad is shown
                // or loaded; nothing in this listener restores it.
                this.dialog.findViewById(R.id.watch_ad)
                        .setBackground(this.dialog.getResources().getDrawable(R.drawable.bg_watch_ad_disabled));
                AdRewardedType type = AdRewardedType.UNLOCK_VIP_FEATURE_D;
                // The listener is assigned before the show or load call, so callbacks from either
                // path reach this dialog. The assignment replaces any listener set earlier on the
                // singleton.
                AdCenterManager.getInstance().specificAdListener = new WatchAdRewardedListener(this.dialog);
                // Show the rewarded ad if one is ready, otherwise request one first.
                if (!AdCenterManager.getInstance().isRewardedSpecificAvailable(type.getType())) {
                    // When no ad is ready, this type's list is reset and then a load is requested;
                    // the click itself shows nothing.
                    AdCenterManager.getInstance().resetRewardedSpecificAdList(type.getType());
                    AdCenterManager.getInstance().loadRewardedSpecificAdPosition(type.getType());
                } else {
                    AdCenterManager.getInstance().showRewardedSpecificAdWithType(type.getType());
                }
                return;
            }
        }
    }
}
