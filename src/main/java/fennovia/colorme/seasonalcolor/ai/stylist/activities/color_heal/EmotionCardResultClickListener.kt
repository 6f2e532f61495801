package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import android.view.View

import fennovia.colorme.seasonalcolor.ai.stylist.activities.HistorySaveTarget
import fennovia.colorme.seasonalcolor.ai.stylist.activities.HistoryShareTarget
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.FlagDialog

import com.bumptech.glide.Glide
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils

/**
 * One listener class for the emotion-card result page; index picks the button: 0 back, 1 share
 * the card as a picture, 2 save it to the gallery, 3 report the content. Any other index does
 * nothing.
 */
class EmotionCardResultClickListener(
    private val activity: EmotionCardResultActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> activity.finish()

            // The card is drawn into a bitmap now; Glide hands it to the share or save target.
            1 -> {
                val card = ImageUtils.captureView(activity.binding.consLayout) ?: return
                Glide.with(activity).asBitmap().load(card).into(HistoryShareTarget(activity))
            }

            2 -> {
                val card = ImageUtils.captureView(activity.binding.consLayout) ?: return
                Glide.with(activity).asBitmap().load(card).into(HistorySaveTarget(activity))
            }

            3 -> FlagDialog(activity, activity.path, "Emotion Card").show()
        }
    }
}
