/*
 * Turns the ad library's rewarded-ad listener into a plain callback that runs when the ad closes
 * or fails to load.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.util.Log

import com.vt.lib.adcenter.AdCenterManager

internal class ShowRewardListener(private val callback: () -> Unit) :
    AdCenterManager.AdCenterRewardedIndependAdListener {
    override fun onRewardedAdClosed() {
        //Ad dismissal
        Log.e("OnClose", "---------------4")
        callback.invoke()
        // The shared listener is cleared only on close. A load failure leaves it registered.
        AdCenterManager.getInstance().independAdListener = null
    }

    override fun onRewardedAdFailedToLoad() {
        Log.e("OnClose", "---------------3")
        callback.invoke()
    }
}
