/*
 * Receives a palette pick on the transformation screen and either resets the current tab or
 * applies the chosen color. A color of "#000000" counts as the reset choice: it sets the seek bar
 * to 0, stores the tapped index, marks the position as -1 and redraws from a stored bitmap. Any
 * other color goes through onColorSelected directly, unless the item needs an ad and the user is
 * not VIP. In that case the whole selection is packed into a TransformationCallback inside an
 * IncentiveAdListener and handed to the rewarded ad.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.util.Log
import android.view.View

import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityTransformationBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

import com.bumptech.glide.Glide


class TransformationSelectCallback(
    val activity: TransformationActivity
) : Function5<String, String, Int, Boolean, Int, Unit> {
    override fun invoke(
        name: String,
        color: String,
        category: Int,
        requiresAds: Boolean,
        colorIndex: Int
    ) {
        if (color == "#000000") {
            val binding = activity.binding as ActivityTransformationBinding
            binding.seekBar.progress = 0
            // Tabs other than 1 to 5 match no branch, so for them the reset only sets the seek bar
            // to 0.
            when (activity.selectedTab) {
                2 -> { // Hair color
                    activity.hairColorIndex = colorIndex
                    activity.hairColorPosition = -1
                    binding.hairOverlay.visibility = View.INVISIBLE
                    // Hair and eyeshadow redraw from resultBitmap while mouth redraws from
                    // previewBitmap; a null bitmap skips the redraw but the index and position are
                    // still updated.
                    activity.resultBitmap?.let { activity.applyColorLayer(it) }
                }

                3 -> { // Mouth color
                    activity.mouthColorIndex = colorIndex
                    activity.mouthColorPosition = -1
                    activity.previewBitmap?.let { activity.applyColorLayer(it) }
                }

                4 -> { // Foundation
                    activity.foundationColorIndex = colorIndex
                    // Foundation only records the index and position, with no redraw here.
                    activity.foundationColorPosition = -1
                }

                1 -> {
                    activity.eyeshadowColorIndex = colorIndex
                    activity.eyeshadowColorPosition = -1
                    activity.resultBitmap?.let { activity.applyColorLayer(it) }
                }

                5 -> { // Hairstyle
                    // Makes the displayed image the new source before the worker thread starts, so
                    // TransformationUiUpdater kind 2 works from the current picture.
                    activity.sourceBitmap = activity.displayBitmap
                    binding.hairOverlay.visibility = View.INVISIBLE
                    Thread(TransformationUiUpdater(activity, 2)).start()
                    activity.hairStyleIndex = colorIndex
                    // Choosing a hairstyle resets the hair color index to 0.
                    activity.hairColorIndex = 0
                    Log.e("TAG", "-----------")
                    activity.displayBitmap?.let {
                        Glide.with(activity)
                            .load(it)
                            .into(binding.photoView)
                    }
                }
            }
        } else {
            // VIP users skip the ad even for items that require one.
            if (requiresAds && !SpUtils.isVip(activity)) {
                val rewardedAdCallback = IncentiveAdListener(
                    TransformationCallback(
                        activity,
                        name,
                        color,
                        category,
                        colorIndex
                    )
                )
                Utils.reportEvent("ShowSelectionPopUp")
                // The ad listener holds name, color, category and colorIndex, so the selection can
                // be applied from the ad callback instead of from here.
                activity.vipFeatureController.showRewardAd(
                    activity,
                    rewardedAdCallback
                )
            } else {
                (activity.binding as ActivityTransformationBinding).seekBar.progress = 0
                // The arguments go in a different order than invoke receives them: category,
                // index, name, then color.
                activity.onColorSelected(
                    category, colorIndex, name, color
                )
            }
        }
    }
}
