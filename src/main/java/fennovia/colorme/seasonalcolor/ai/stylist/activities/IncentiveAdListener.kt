/*
 * Adapts the rewarded-ad listener of VIPFeatureController to a Boolean callback, calling it with
 * true when onRewarded fires.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import fennovia.colorme.seasonalcolor.ai.stylist.ad.VIPFeatureController

class IncentiveAdListener(private val callback: (Boolean) -> Unit) : VIPFeatureController.RewardedAdListener {
    override fun onRewarded() {
        callback(true)
    }
}
