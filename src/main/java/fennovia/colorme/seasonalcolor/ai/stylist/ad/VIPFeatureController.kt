/*
 * Gates a premium action behind either VIP status or one watched rewarded ad. showRewardAd stores
 * the activity and the caller's listener, then either grants at once or shows a WatchAdDialog
 * whose callbacks land in rewardListener. The ad's reward only raises the rewarded flag, and
 * closing the ad later passes the grant to the caller and clears the flag. dismissPopup tears the
 * dialog down. Failed or still-loading ads close the dialog and call loadRewardedAd on the UI
 * thread to start loading for a later attempt.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.ad

import android.app.Activity
import android.content.Intent
import androidx.coordinatorlayout2.MyApp
import fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.UpgradeActivity
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.WatchAdDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.vt.lib.adcenter.AdCenterManager

class VIPFeatureController{
    var dialog : WatchAdDialog? = null
    /**
     * Set by the ad's reward callback and cleared once the caller has been told; while true,
     * loading is skipped and showRewardAd grants straight away.
     */
    var rewarded = false
    /**
     * Both are assigned only in showRewardAd, so no dialog callback may run before it has been
     * called.
     */
    lateinit var rewardAdListener : RewardedAdListener
    lateinit var activity : Activity

    interface RewardedAdListener {
        fun onRewarded()
    }

    fun loadRewardedAd(){
        val context = MyApp.instance!!.applicationContext
        if (SpUtils.isVip(context) || rewarded) {
            return
        }
        // An ad already available for this slot is kept; otherwise the slot's list is reset before
        // a fresh load starts.
        if (AdCenterManager.getInstance().isRewardedSpecificAvailable(AdRewardedType.UNLOCK_VIP_FEATURE.type)) {
            return
        }
        AdCenterManager.getInstance().resetRewardedSpecificAdList(AdRewardedType.UNLOCK_VIP_FEATURE.type)
        AdCenterManager.getInstance().loadRewardedSpecificAdPosition(AdRewardedType.UNLOCK_VIP_FEATURE.type)
    }

    val rewardListener: WatchAdDialog.IPopupRewardAdListener = object :
        WatchAdDialog.IPopupRewardAdListener {
        override fun onAdFailedToLoad() {
            dismissPopup()
            activity.runOnUiThread {
                loadRewardedAd()
            }
        }
        override fun onAdLoading() {
            dismissPopup()
            activity.runOnUiThread{
                loadRewardedAd()
            }
        }

        override fun close() {
            dismissPopup()
        }

        // The dialog stays open behind the upgrade page.
        override fun onVipClick() {
            activity.startActivity(Intent(activity, UpgradeActivity::class.java).putExtra("source", "purchase"))
        }

        // The grant waits until the ad has closed; a close without a reward only cancels any
        // toast.
        override fun onRewardedAdClosed() {
            dismissPopup()
            if (rewarded) {
                rewardAdListener.onRewarded()
                rewarded = false
            } else {
                ToastUtils.cancel()
            }
        }

        override fun onRewarded() {
            rewarded = true
        }
    }

    fun dismissPopup() {
        try {
            val mPopupWindow = dialog
            if (mPopupWindow != null) {
                AdCenterManager.getInstance().specificAdListener = null
                // Dismissal is skipped if the host activity is gone or finishing, yet the
                // reference is still dropped; any exception here is swallowed.
                if (mPopupWindow.activity != null && !mPopupWindow.activity.isFinishing) {
                    mPopupWindow.dismiss()
                }
                dialog = null
            }
        } catch (e: Exception) {
        }
    }

    fun showRewardAd(activity: BaseActivity<*>, rewardAdListener : RewardedAdListener) {
        this.activity = activity
        this.rewardAdListener = rewardAdListener
        val context = MyApp.instance!!.applicationContext
        if (SpUtils.isVip(context) || rewarded) {
            rewardAdListener.onRewarded()
            return
        }
        dismissPopup()
        val dialog = WatchAdDialog(activity)
        dialog.rewardAdListener = rewardListener
        this.dialog = dialog
        val builder = XPopup.Builder()
        // Takes a builder's popup settings only to turn off dismissal by tapping outside, so the
        // user must close it through the dialog itself.
        builder.popupInfo.isDismissOnTouchOutside = false
        val popupView: BasePopupView = dialog
        popupView.popupInfo = builder.popupInfo
        popupView.show()
    }
}
