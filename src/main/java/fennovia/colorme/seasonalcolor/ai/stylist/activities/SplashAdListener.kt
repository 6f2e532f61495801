package fennovia.colorme.seasonalcolor.ai.stylist.activities

import com.vt.lib.adcenter.admob.AppOpenAdsManager

/**
 * The splash screen's ad listener: the ad managers call it when the splash may leave (the ad was
 * closed, finished, failed or timed out). It leads to the next screen; the flag tells whether an
 * ad was shown and is not needed for that.
 */
class SplashAdListener(private val activity: SplashActivity) : AppOpenAdsManager.OpenAdsListener {

    override fun onAdClose(isShowed: Boolean) {
        activity.navigateToNext()
    }
}
