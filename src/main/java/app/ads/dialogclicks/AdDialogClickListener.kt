/*
 * Handles the cancel click on a rewarded-ad prepare screen. It stops the screen's countdown,
 * closes the screen, and tells the matching ad manager's listener that the rewarded ad failed. The
 * screen's type number selects one of eleven manager classes, each reached through getInstance.
 * Each manager reports with its own identifier field.
 */
package app.ads.dialogclicks

import android.view.View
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
     * RewardedPrepareActivity, and any other value does nothing. A mismatched pair throws
     * ClassCastException on click, outside any try.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val rewardedPrepareActivity = target as RewardedPrepareActivity
                // The timer is cancelled and cleared so the countdown stops and a later check sees
                // no running timer once the screen closes.
                if (rewardedPrepareActivity.countDownTimer != null) {
                    rewardedPrepareActivity.countDownTimer?.cancel()
                    rewardedPrepareActivity.countDownTimer = null
                }
                // The screen finishes before any manager is notified, so a failure in the lookup
                // below still leaves it closed.
                rewardedPrepareActivity.finish()
                // Any exception from getting a manager or calling its listener is caught and only
                // printed, so this part of the click cannot crash the app.
                try {
                    LogUtils.logInfo("RewardedPrepareActivity  cancel click")
                    // Each ad manager type reports the cancelled prepare screen to its own listener.
                    val type = rewardedPrepareActivity.type
                    // Types 1 to 10 each map to one manager class; every other value, including 0
                    // or a negative number, falls through to RewardedInterstitialAdManager.
                    if (type == 1) {
                        val manager: RewardedInterstitialIndependAdManager =
                            RewardedInterstitialIndependAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialIndependAd onAdClosed")
                        // A null listener skips the report without notice, and the cancel is sent
                        // through onRewardedAdError rather than a separate cancel callback.
                        manager.rewardedListener?.onRewardedAdError(manager.placementId)
                    } else if (type == 2) {
                        val manager: RewardedInterstitialStandardAdManager =
                            RewardedInterstitialStandardAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialStandardAd onAdClosed")
                        // Managers differ in the identifier they pass, which is placementId, adKey
                        // or adPosition, so the listener receives whichever value that manager
                        // keeps.
                        manager.listener?.onRewardedAdError(manager.adKey)
                    } else if (type == 3) {
                        val manager: RewardedInterstitialSolidAdManager =
                            RewardedInterstitialSolidAdManager.getInstance()
                        // From here on the log text is the same for types 3 to 10 and the
                        // fallback, so logs alone cannot tell those types apart.
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        manager.listener?.onRewardedAdError(manager.placementId)
                    } else if (type == 4) {
                        val manager: RewardedInterstitialSpecificAdManager =
                            RewardedInterstitialSpecificAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        manager.listener?.onRewardedAdError(manager.placementId)
                    } else if (type == 5) {
                        val manager: RewardedInterstitialSponeAdManager =
                            RewardedInterstitialSponeAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        manager.listener?.onRewardedAdError(manager.adPosition)
                    } else if (type == 6) {
                        val manager: RewardedInterstitialSptwoAdManager =
                            RewardedInterstitialSptwoAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        manager.listener?.onRewardedAdError(manager.adKey)
                    } else if (type == 7) {
                        val manager: RewardedInterstitialSpthreeAdManager =
                            RewardedInterstitialSpthreeAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        manager.listener?.onRewardedAdError(manager.adKey)
                    } else if (type == 8) {
                        val manager: RewardedInterstitialSpfourAdManager =
                            RewardedInterstitialSpfourAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        manager.listener?.onRewardedAdError(manager.adPosition)
                    } else if (type == 9) {
                        val manager: RewardedInterstitialSpfiveAdManager =
                            RewardedInterstitialSpfiveAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        manager.listener?.onRewardedAdError(manager.placementId)
                    } else if (type == 10) {
                        val manager: RewardedInterstitialSpsixAdManager =
                            RewardedInterstitialSpsixAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        manager.listener?.onRewardedAdError(manager.adPosition)
                    } else {
                        val manager: RewardedInterstitialAdManager =
                            RewardedInterstitialAdManager.getInstance()
                        LogUtils.logInfo("RewardedInterstitialAd onAdClosed")
                        // The fallback manager, like the type 1 manager, exposes its listener as
                        // rewardedListener and reports placementId.
                        manager.rewardedListener?.onRewardedAdError(manager.placementId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
