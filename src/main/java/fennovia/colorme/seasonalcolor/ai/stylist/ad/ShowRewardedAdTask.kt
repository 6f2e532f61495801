package fennovia.colorme.seasonalcolor.ai.stylist.ad

import com.vt.lib.adcenter.AdCenterManager

/**
 * The delayed step of a rewarded-ad gate: shows the Independ rewarded ad of rewardType that the
 * caller has prepared. The caller sets AdCenterManager.independAdListener, checks
 * isRewardedIndependAvailable(rewardType) and posts this about 100 ms later, so the screen it
 * starts is already on its way; the ad's close or load failure then reaches that listener.
 */
class ShowRewardedAdTask(private val rewardType: String) : Runnable {
    override fun run() {
        AdCenterManager.getInstance().showRewardedIndependAdWithType(rewardType)
    }
}
