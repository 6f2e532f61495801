package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import android.view.View

import fennovia.colorme.seasonalcolor.ai.stylist.activities.HistoryShareTarget

import com.bumptech.glide.Glide
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils

/**
 * One listener class for the colour-healing result page; kind picks the button: 0 back, 1 share
 * the result card as a picture, 2 AI Wear, 3 the emotion healing card. AI Wear and the healing
 * card open behind the page's rewarded ad (ColorHealingResultActivity.showRewardedAd), and any
 * other kind does nothing.
 */
class ColorHealingResultClickListener(
    private val activity: ColorHealingResultActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()

            1 -> {
                // The card is drawn into a bitmap now; the share sheet opens once Glide hands it
                // to the target.
                val card = ImageUtils.captureView(activity.binding.constraint) ?: return
                Glide.with(activity).asBitmap().load(card).into(HistoryShareTarget(activity))
            }

            2 -> activity.showRewardedAd { ColorHealingResultClickAction(activity, 0).invoke() }

            3 -> activity.showRewardedAd { ColorHealingResultClickAction(activity, 1).invoke() }
        }
    }
}
