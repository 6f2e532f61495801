/*
 * Runs the given callback when a rewarded ad closes or fails to load; only the close path clears
 * the shared independAdListener.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import com.vt.lib.adcenter.AdCenterManager

class RewardedAdCallback(private val callback: () -> Unit): AdCenterManager.AdCenterRewardedIndependAdListener {
    override fun onRewardedAdClosed() {
        AdCenterManager.getInstance().independAdListener = null
        callback()
    }

    override fun onRewardedAdFailedToLoad() {
        callback()
    }

}
