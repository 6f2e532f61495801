package app.ads.dialogclicks

import android.view.View
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.ImageLoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.vt.lib.adcenter.activity.RewardedPrepareActivity
import com.vt.lib.adcenter.admob.RewardedInterstitialAdManager
import com.vt.lib.adcenter.admob.RewardedInterstitialIndependAdManager
import com.vt.lib.adcenter.admob.RewardedInterstitialSolidAdManager
import com.vt.lib.adcenter.admob.RewardedInterstitialSpecificAdManager
import com.vt.lib.adcenter.admob.RewardedInterstitialSpfiveAdManager
import com.vt.lib.adcenter.admob.RewardedInterstitialSpfourAdManager
import com.vt.lib.adcenter.admob.RewardedInterstitialSponeAdManager
import com.vt.lib.adcenter.admob.RewardedInterstitialSpsixAdManager
import com.vt.lib.adcenter.admob.RewardedInterstitialSpthreeAdManager
import com.vt.lib.adcenter.admob.RewardedInterstitialSptwoAdManager
import com.vt.lib.adcenter.admob.RewardedInterstitialStandardAdManager
import com.vt.lib.adcenter.utils.LogUtils

// Shared click listener; action selects which screen's handler runs on the target.
class AdDialogClickListener(val target: Any, val action: Int) :
    View.OnClickListener {
    /**
     * The action picks the handler and fixes the type that target must have: 0 is
     * RewardedPrepareActivity, 1 is ImageLoadingDialog, 2 is LoadingDialog, 3 is WebDialog, and
     * any other value is DeviceAuthDialog. A mismatched pair throws ClassCastException on click,
     * outside any try.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val rewardedPrepareActivity = target as RewardedPrepareActivity
                // Cancelling before finish() stops further ticks from reaching the closing
                // activity. Nulling the field makes a repeated click skip this step.
                if (rewardedPrepareActivity.countDownTimer != null) {
                    rewardedPrepareActivity.countDownTimer?.cancel()
                    rewardedPrepareActivity.countDownTimer = null
                }
                // finish() only schedules the close, so the listener notification below still runs
                // in this call.
                rewardedPrepareActivity.finish()
                // Only the notification is guarded. Any exception from a manager or listener is
                // printed and swallowed, and the screen still closes.
                try {
                    LogUtils.logInfo("RewardedPrepareActivity  cancel click")
                    // Each ad manager type reports the cancelled prepare screen to its own listener.
                    val type = rewardedPrepareActivity.type
                    // Types 1 to 10 each map to one manager, and any other value, including 0 or a
                    // negative, falls to the default manager. A user cancel is reported through
                    // onRewardedAdError, so listeners cannot tell it apart from a failed ad. The
                    // identifier passed differs by manager: placement id, ad key or ad position.
                    if (type == 1) {
                        val intance: RewardedInterstitialIndependAdManager =
                            RewardedInterstitialIndependAdManager.getIntance()
                        LogUtils.logInfo("RewardedInterstitialIndependAd onAdClosed")
                        // If no listener is registered, only the log line is written and nobody is
                        // told of the cancel.
                        intance.rewardedListener?.onRewardedAdError(intance.getPlacementId())
                    } else if (type == 2) {
                        val instance: RewardedInterstitialStandardAdManager =
                            RewardedInterstitialStandardAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialStandardAd onAdClosed")
                        instance.getListener()?.onRewardedAdError(instance.getAdKey())
                    } else if (type == 3) {
                        val intance2: RewardedInterstitialSolidAdManager =
                            RewardedInterstitialSolidAdManager.getIntance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        intance2.getListener()?.onRewardedAdError(intance2.getPlacementId())
                    } else if (type == 4) {
                        val intance3: RewardedInterstitialSpecificAdManager =
                            RewardedInterstitialSpecificAdManager.getIntance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        intance3.getListener()?.onRewardedAdError(intance3.placementId)
                    } else if (type == 5) {
                        val instance2: RewardedInterstitialSponeAdManager =
                            RewardedInterstitialSponeAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        instance2.getListener()?.onRewardedAdError(instance2.getAdPosition())
                    } else if (type == 6) {
                        val instance3: RewardedInterstitialSptwoAdManager =
                            RewardedInterstitialSptwoAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        instance3.getListener()?.onRewardedAdError(instance3.getAdKey())
                    } else if (type == 7) {
                        val instance4: RewardedInterstitialSpthreeAdManager =
                            RewardedInterstitialSpthreeAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        instance4.getListener()?.onRewardedAdError(instance4.getAdKey())
                    } else if (type == 8) {
                        val instance5: RewardedInterstitialSpfourAdManager =
                            RewardedInterstitialSpfourAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        instance5.getListener()?.onRewardedAdError(instance5.getAdPosition())
                    } else if (type == 9) {
                        val instance6: RewardedInterstitialSpfiveAdManager =
                            RewardedInterstitialSpfiveAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        instance6.getListener()?.onRewardedAdError(instance6.getPlacementId())
                    } else if (type == 10) {
                        val instance7: RewardedInterstitialSpsixAdManager =
                            RewardedInterstitialSpsixAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        instance7.getListener()?.onRewardedAdError(instance7.getAdPosition())
                    } else {
                        val intance4: RewardedInterstitialAdManager =
                            RewardedInterstitialAdManager.getIntance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        intance4.getRewardedListener()?.onRewardedAdError(intance4.getPlacementId())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                (target as ImageLoadingDialog).listener.onClose()
            }

            2 -> {
                (target as LoadingDialog).listener.onClose()
            }

            3 -> {
                // This cast smart-casts target so the next line can call cancel(). A wrong type
                // throws here.
                target as WebDialog
                target.cancel()
            }

            else -> {
                // Action values outside 0 to 3, negatives included, all end up here.
                DeviceAuthDialog.d(target as DeviceAuthDialog, v)
            }
        }
    }
}
