/*
 * Reacts to a tap on a mixed-color swatch of the face crop screen. It logs an AI or manual
 * analytics event based on the activity's source, stores the tapped season, paints the preview
 * card with the given drawable and enables sharing. Each handler instance is bound to one palette
 * by index and clears the selection in the other three mix adapters, so those palettes show no
 * marked swatch. It then sets pendingSelection to that palette's season name.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.drawable.Drawable
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

// Handles a tap on a mixed color; index selects the season palette that was tapped
// and the selections in the other season palettes are cleared.
class MixColorSelectHandler(
    val activity: FaceCropActivity,
    val index: Int
) : Function2<@ParameterName(name = "drawable") Drawable, @ParameterName(name = "mappedSeason") String, Unit> {
    override fun invoke(drawable: Drawable, mappedSeason: String) {
        // Index to palette: 0 autumn, 1 spring, 2 winter, anything else summer; each branch leaves
        // its own palette's adapter uncleared.
        when (index) {
            0 -> {
                // Any source containing "ai" counts as AI detection; every other source counts as
                // manual.
                if (activity.source.contains("ai")) {
                    Utils.reportEvent("AIDetectionClickMixColors")
                } else {
                    Utils.reportEvent("ManualDetectionClickMixColors")
                }
                // mappedSeason, not the drawable, is what is kept as the chosen season.
                activity.selectedSeason = mappedSeason
                activity.binding.cardView.background = drawable
                activity.enableShareButton()
                activity.mixSpringColorAdapter.clearSelection()
                activity.mixSummerColorAdapter.clearSelection()
                activity.mixWinterColorAdapter.clearSelection()

                // pendingSelection holds the season name from string resources, not the
                // mappedSeason value.
                activity.pendingSelection = activity.getString(R.string.autumn)
            }

            1 -> {
                if (activity.source.contains("ai")) {
                    Utils.reportEvent("AIDetectionClickMixColors")
                } else {
                    Utils.reportEvent("ManualDetectionClickMixColors")
                }
                activity.selectedSeason = mappedSeason
                activity.binding.cardView.background = drawable
                activity.enableShareButton()
                activity.mixSummerColorAdapter.clearSelection()
                activity.mixAutumnColorAdapter.clearSelection()
                activity.mixWinterColorAdapter.clearSelection()

                activity.pendingSelection = activity.getString(R.string.spring)
            }

            2 -> {
                if (activity.source.contains("ai")) {
                    Utils.reportEvent("AIDetectionClickMixColors")
                } else {
                    Utils.reportEvent("ManualDetectionClickMixColors")
                }
                activity.selectedSeason = mappedSeason
                activity.binding.cardView.background = drawable
                activity.enableShareButton()
                activity.mixSpringColorAdapter.clearSelection()
                activity.mixSummerColorAdapter.clearSelection()
                activity.mixAutumnColorAdapter.clearSelection()

                activity.pendingSelection = activity.getString(R.string.winter)
            }

            else -> {
                if (activity.source.contains("ai")) {
                    Utils.reportEvent("AIDetectionClickMixColors")
                } else {
                    Utils.reportEvent("ManualDetectionClickMixColors")
                }
                activity.selectedSeason = mappedSeason
                activity.binding.cardView.background = drawable
                activity.enableShareButton()
                activity.mixSpringColorAdapter.clearSelection()
                activity.mixAutumnColorAdapter.clearSelection()
                activity.mixWinterColorAdapter.clearSelection()


                // The fallback branch also takes negative or out-of-range index values and treats
                // them as summer.
                activity.pendingSelection = activity.getString(R.string.summer)
            }
        }
    }
}
