package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.ShowRewardedAdTask
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.DeleteDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.vt.lib.adcenter.AdCenterManager

/**
 * One listener class for the grid colour page; kind picks the button: 0 back, 1 next, 2 save, 3
 * share, 4 delete, 5 finish, 6 advanced analysis, 7 home, 8 to 11 the spring, summer, autumn and
 * winter cards. Any other kind does nothing.
 */
class MainGridColorClickListener(
    val activity: MainGridColorActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // Back
                activity.finish()
            }

            1 -> { // Next
                if (activity.finished) {
                    // The extra round after Finish: the grid callback has already narrowed the
                    // results to the picked season, so this shows them.
                    activity.handleNextClick()
                    return
                }
                // Next stays disabled until a card is picked, so a null pick is a stray click.
                val picked = activity.selectedResult ?: return
                activity.finalResult.add(picked)
                activity.selectedResult = null
                if (activity.finalResult.size >= 8) {
                    // The last round: the results come next, behind the prepared rewarded ad.
                    activity.finished = true
                    showRewardAd()
                } else {
                    // The next round offers the next mix of each season, with no card picked.
                    activity.updateMixBackgrounds()
                    activity.updateRadioButtons(null)
                    activity.setNextButtonEnabled(false)
                    activity.binding.secondButton.text = activity.getString(
                        R.string.next_1_2, (activity.finalResult.size + 1).toString(), activity.countLength
                    )
                }
                activity.handleNextClick()
            }

            2 -> { // Save every result to the gallery (GridColorTask 1 runs off the UI thread)
                Thread(GridColorTask(activity, 1)).start()
            }

            3 -> { // Share every result
                Thread(GridColorTask(activity, 0)).start()
            }

            4 -> { // Delete, after the user confirms
                val popupInfo = XPopup.Builder().popupInfo
                popupInfo.isDismissOnBackPressed = false
                popupInfo.isDismissOnTouchOutside = false
                val basePopup: BasePopupView =
                    DeleteDialog(false, activity, DeleteDialogConfirmListener(activity))
                basePopup.popupInfo = popupInfo
                basePopup.show()
            }

            5 -> { // Finish: ends the rounds early; mixed picks get one more round first
                activity.finished = true
                // A saved analysis replays through here, and shows its results without an ad.
                if (activity.fromPage == null) showRewardAd()
                activity.handleNextClick()
            }

            6 -> { // Advanced analysis: the AI colour analysis of a selfie
                activity.startActivity(Intent(activity, DetectionActivity::class.java))
            }

            7 -> { // Home
                Utils.reportEvent("HomeButtonClick")
                activity.startActivity(
                    Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                activity.finish()
            }

            8 -> if (!activity.finished) activity.selectSeason(activity.getString(R.string.spring))
            9 -> if (!activity.finished) activity.selectSeason(activity.getString(R.string.summer))
            10 -> if (!activity.finished) activity.selectSeason(activity.getString(R.string.autumn))
            11 -> if (!activity.finished) activity.selectSeason(activity.getString(R.string.winter))
        }
    }

    /**
     * Shows the GROUP_B rewarded ad that onCreate preloaded, for non-VIP users once the entrance
     * ad is due; without a ready ad nothing is shown.
     */
    private fun showRewardAd() {
        if (SpUtils.isVip(activity) || !AdManager.shouldShowMainFuncEntranceAd(activity)) return
        if (!AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)) return
        AdCenterManager.getInstance().independAdListener = RewardedAdCloseListener()
        Handler(Looper.getMainLooper()).postDelayed(ShowRewardedAdTask(AdRewardedType.GROUP_B.type), 100)
    }
}
