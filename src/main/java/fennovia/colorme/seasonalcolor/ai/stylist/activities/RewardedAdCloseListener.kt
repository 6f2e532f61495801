/*
 * When a rewarded ad closes, clears the ad manager's independent listener; failed loads do
 * nothing.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import com.vt.lib.adcenter.AdCenterManager

class RewardedAdCloseListener : AdCenterManager.AdCenterRewardedIndependAdListener {
    override fun onRewardedAdClosed() {
        AdCenterManager.getInstance().independAdListener = null
    }
    override fun onRewardedAdFailedToLoad() {
    }
}
