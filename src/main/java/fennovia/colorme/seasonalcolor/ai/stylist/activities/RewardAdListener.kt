/*
 * Turns the ad center's standard rewarded-ad events into one onFinished callback. Closing the ad
 * or failing to load it first clears the ad center's rewardedAdListener and then runs onFinished.
 * The loaded, showing and loading events only write a log line.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.util.Log
import com.vt.lib.adcenter.AdCenterManager

class RewardAdListener(private val onFinished: () -> Unit) : AdCenterManager.AdCenterRewardedStandardAdListener {
    override fun onRewardedAdLoaded() {
        Log.e("TAG", "Loaded")
    }

    override fun onAdShow() {
        Log.e("TAG", "Loaded")
    }

    override fun onRewardedAdClosed() {
        AdCenterManager.getInstance().rewardedAdListener = null
        onFinished()
    }

    override fun onRewardedAdLoading() {
        Log.e("TAG", "Loaded")
    }

    override fun onRewardedAdFailedToLoad() {
        AdCenterManager.getInstance().rewardedAdListener = null
        onFinished()
    }
}
