/*
 * Bridges rewarded-ad events from the ad center to a WatchAdDialog, showing toasts, reporting
 * events and forwarding results to the dialog's rewardAdListener. Loading, load-failure and loaded
 * events are ignored once the dialog is dismissed. Reward and close events are forwarded whatever
 * the dialog's state. When an ad has loaded, this listener shows it on the UI thread at most once
 * per instance.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.enums.PopupStatus
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.entity.AdEntity

class WatchAdRewardedListener(private val dialog: WatchAdDialog) :
    AdCenterManager.AdCenterRewardedSpecificAdListener {
    /**
     * Set just before the ad is shown, not when a reward is earned; once it is true, later loaded
     * events on this instance never show another ad.
     */
    var rewarded = false
    override fun onRewardedAdLoading() {
        if (dialog.popupStatus != PopupStatus.Dismiss) {
            println("onRewardedAdLoading")
            ToastUtils.showLong("Loading AD...")
        }
    }

    override fun onUserEarnedReward2() {
        Utils.reportEvent("SelectionPopUpGetAdsRewarded")
        println("onRewarded onUserEarnedReward")
        ToastUtils.showShort("Unlocked VIP feature")
        // The event report and toast above happen even when the activity is gone; only the
        // onRewarded callback is skipped.
        if (dialog.activity == null || dialog.activity.isFinishing) {
            return
        }
        dialog.rewardAdListener?.onRewarded()

    }

    override fun onRewardedAdFailedToLoad() {
        if (dialog.popupStatus != PopupStatus.Dismiss) {
            println("onRewardedAdFailedToLoad")
            ToastUtils.showShort("No AD available, please try again later")

            dialog.rewardAdListener?.onAdFailedToLoad()
        }
    }

    override fun onRewardedAdClosed() {
        println("onRewardedAdClosed")
        dialog.rewardAdListener?.onRewardedAdClosed()
    }

    override fun onAdShow() {
        Utils.reportEvent("SelectionPopUpStartWatchingAds")
        println("onRewardedAd onAdShow")
    }

    override fun onRewardedAdLoaded(entity: AdEntity?) {
        if (dialog.popupStatus != PopupStatus.Dismiss) {
            // entity is asserted non-null, so a null entity on a dialog that is still showing
            // throws here.
            println("onRewardedAdLoaded: " + entity!!.getAdId())
            if (dialog.activity == null || dialog.activity.isFinishing) {
                return
            }
            if (AdCenterManager.getInstance()
                    .isRewardedSpecificAvailable(AdRewardedType.UNLOCK_VIP_FEATURE_D.type)
            ) {
                if (rewarded) {
                    return
                }
                rewarded = true
                // Showing is posted to the activity's UI thread, so it runs there whichever thread
                // delivered the loaded event.
                dialog.activity.runOnUiThread(Runnable {
                    AdCenterManager.getInstance()
                        .showRewardedSpecificAdWithType(AdRewardedType.UNLOCK_VIP_FEATURE_D.type)
                })
            } else {
                // An ad that loaded but is not available for this type is treated as a load
                // failure, which shows the failure toast and calls onAdFailedToLoad.
                onRewardedAdFailedToLoad()
            }
        }
    }
}
