package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.os.Handler
import android.os.Looper
import android.util.Log
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import com.vt.lib.adcenter.AdCenterManager

/**
 * Not a screen (nothing opens it): it holds the rewarded-ad step that FaceCropActivity and
 * AnalysisResultDialog run before a season result is generated.
 */
class PredictColorMeActivity private constructor() {

    companion object {
        /**
         * A non-VIP user for whom the entrance ad is due sees the GROUP_B rewarded ad when one is
         * ready, and onDone(true) runs once it closes or fails to show. VIP users, users with no
         * ad due and users with no ad ready go on at once with onDone(false). scene names the step
         * (e.g. "AutoDetect") and selection the result about to be generated; both are only
         * logged.
         */
        @JvmStatic
        fun tryShowAd1(
            activity: BaseActivity<*>,
            scene: String,
            selection: String,
            onDone: (Boolean) -> Unit
        ) {
            Log.d("TAG:tryShowAd1", "$scene: $selection")
            val manager = AdCenterManager.getInstance()
            if (SpUtils.isVip(activity) || !AdManager.shouldShowMainFuncEntranceAd(activity)
                || !manager.isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())
            ) {
                onDone(false)
                return
            }
            manager.independAdListener = ColorTestRewardListener { onDone(true) }
            // Shown a moment later, as the other GROUP_B gates do.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!activity.isFinishing && !activity.isDestroyed) {
                    manager.showRewardedIndependAdWithType(AdRewardedType.GROUP_B.getType())
                }
            }, 100)
        }
    }
}
