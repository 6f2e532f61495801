/*
 * Runs callback when the rewarded ad fails to load or closes, clearing the shared
 * independAdListener on close.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import com.vt.lib.adcenter.AdCenterManager

class ShowRewardCallback(private val callback: () -> Unit) : AdCenterManager.AdCenterRewardedIndependAdListener {
    override fun onRewardedAdFailedToLoad() {
        callback()
    }

    override fun onRewardedAdClosed() {
        AdCenterManager.getInstance().independAdListener = null
        callback()
    }
}
