/*
 * Adapts the ad center's rewarded-ad listener to one callback, run on ad close, after clearing the
 * shared independAdListener, or on load failure.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import com.vt.lib.adcenter.AdCenterManager

class ColorTestRewardListener(val callback:() ->Unit) : AdCenterManager.AdCenterRewardedIndependAdListener {

    override fun onRewardedAdClosed() {
        AdCenterManager.getInstance().independAdListener = null
        callback.invoke()
    }

    override fun onRewardedAdFailedToLoad() {
        callback.invoke()
    }

}
