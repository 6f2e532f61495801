package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import android.content.Intent

import androidx.coordinatorlayout2.R

import com.blankj.utilcode.util.ToastUtils

/**
 * The end of the emotion-card request, posted to the UI thread. mode 0 is a failure: the loading
 * popup closes and the message (or a generic one when there is none) is shown. mode 1 is a
 * success: the popup closes and EmotionCardActivity opens with the answer as "content" and the
 * photo as "path".
 */
class ColorHealingResultRunnable(
    private val activity: ColorHealingResultActivity,
    private val result: String?,
    private val mode: Int
) : Runnable {
    override fun run() {
        activity.loadingPopup?.dismiss()
        // The user may have closed the page while the request ran.
        if (activity.isFinishing || activity.isDestroyed) return
        when (mode) {
            0 -> ToastUtils.showLong(
                result?.takeIf { it.isNotEmpty() }
                    ?: activity.getString(R.string.something_is_wrong_please_try_again)
            )

            else -> activity.startActivity(
                Intent(activity, EmotionCardActivity::class.java)
                    .putExtra("content", result)
                    .putExtra("path", activity.imagePath)
            )
        }
    }
}
