package fennovia.colorme.seasonalcolor.ai.stylist.ad.manager

import android.content.Context
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils

/**
 * Singleton reached through InstanceHelper.
 */
class AdManager private constructor() {

    var isInBackground = false

    // Static inner class for holding the singleton instance
    object InstanceHelper {
        val instance = AdManager()
    }

    companion object {
        /**
         * Checks if an entrance ad should be shown on the main function screen.
         *
         * @param context The context.
         * @return `true` if an entrance ad should be shown, `false` otherwise.
         */
        @JvmStatic
        fun shouldShowMainFuncEntranceAd(context: Context): Boolean {
            val currentTime = System.currentTimeMillis()
            val firstTime = SpUtils.getFirstTime(context)
            // Called only so that AdPreferences.prefs, which is lateinit, is assigned before it is
            // read.
            AdPreferences.getInstance()
            // Whole minutes since first launch, truncated by integer division, compared with the
            // stored threshold. For example, 90,000 ms gives 1, which is below a threshold of 1.5.
            // A missing key defaults to -1, so the check then passes.
            return (currentTime - firstTime) / 1000 / 60 >= AdPreferences.prefs
                .getFloat("AdManager_MainFuncEntrance_StartShowAd_Mins", -1f)
        }

        fun shouldShowAIInputPagesAd(context: Context): Boolean {
            val currentTime = System.currentTimeMillis()
            val firstTime = SpUtils.getFirstTime(context)
            AdPreferences.getInstance()
            return (currentTime - firstTime) / 1000 / 60 >= AdPreferences.prefs
                .getFloat("AdManager_AIInputPages_ShowAd", -1f)
        }

        fun shouldShowMainPageNativeAd(context: Context): Boolean {
            val currentTime = System.currentTimeMillis()
            val firstTime = SpUtils.getFirstTime(context)
            AdPreferences.getInstance()
            return (currentTime - firstTime) / 1000 / 60 >= AdPreferences.prefs
                .getFloat("AdManager_MainPage_NativeAd_Mins", -1f)
        }

        /**
         * True keeps the loading dialogs' close button hidden for good instead of showing it after
         * 10 s. A missing key counts as false.
         */
        fun isRemove10sLoadingDialog(context: Context): Boolean {
            AdPreferences.getInstance()
            return AdPreferences.prefs.getBoolean("AdManager_Remove10sLoadingDialog", false)
        }
    }

}
