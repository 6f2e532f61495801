package fennovia.colorme.seasonalcolor.ai.stylist.activities

import com.vt.lib.adcenter.admob.AppOpenAdsManager

/**
 * The splash screen's ad listener: the ad managers call it when the splash may leave (the ad was
 * closed, finished, failed or timed out), under one of four names. Each one leads to the next
 * screen; the flag tells whether an ad was shown and is not needed for that.
 */
class SplashAdListener(private val activity: SplashActivity) : AppOpenAdsManager.OpenAdsListener {

    override fun onAdClose(adShown: Boolean) {
        activity.navigateToNext()
    }

    fun onOpenAdFinished(adShown: Boolean) = onAdClose(adShown)

    fun onAdFinished(adShown: Boolean) = onAdClose(adShown)

    fun closeAds(adShown: Boolean) = onAdClose(adShown)
}
