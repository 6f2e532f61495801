/*
 * Reacts to a tap on a single-color swatch of the face crop screen. It logs an AI or manual
 * analytics event depending on whether the activity's source contains "ai". It then builds a
 * CustomDrawable from the tapped season value repeated five times, sets it as the preview card
 * background, stores that value as the selected season and enables sharing. Each instance is tied
 * to one palette by index, clears the other three single-color adapters, and sets pendingSelection
 * to that palette's season name. The index mapping differs from the mixed-color handler: here 0 is
 * spring and 1 is winter.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityFaceCropBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

// Handles a tap on a single color; index selects the season palette that was tapped
// and the selections in the other season palettes are cleared.
class SeasonSelectHandler(
    val activity: FaceCropActivity,
    val index: Int
) : Function1<@ParameterName(name = "season") String, Unit> {
    override fun invoke(season: String) {
        // Throws ClassCastException if the activity's binding is not an ActivityFaceCropBinding.
        val binding = activity.binding as ActivityFaceCropBinding
        // Index to palette: 0 spring, 1 winter, 2 autumn, anything else summer; the tapped
        // palette's adapter is the one left uncleared.
        when (index) {
            0 -> {
                if (activity.source.contains("ai")) {
                    Utils.reportEvent("AIDetectionClickSingleColors")
                } else {
                    Utils.reportEvent("ManualDetectionClickSingleColors")
                }
                // CustomDrawable receives five identical entries built from the one season value,
                // whereas a mix tap hands over a ready drawable.
                var custom = CustomDrawable(
                    listOf(
                        season,
                        season,
                        season,
                        season,
                        season
                    )
                )
                binding.cardView.background = custom
                // Unlike the mix handler, the raw season argument itself is stored as the
                // selection.
                activity.selectedSeason = season
                activity.enableShareButton()
                activity.singleSummerColorAdapter.clearSelection()
                activity.singleAutumnColorAdapter.clearSelection()
                activity.singleWinterColorAdapter.clearSelection()

                activity.pendingSelection = activity.getString(R.string.spring)
            }

            1 -> {
                if (activity.source.contains("ai")) {
                    Utils.reportEvent("AIDetectionClickSingleColors")
                } else {
                    Utils.reportEvent("ManualDetectionClickSingleColors")
                }
                var custom = CustomDrawable(
                    listOf(
                        season,
                        season,
                        season,
                        season,
                        season
                    )
                )
                binding.cardView.background = custom
                activity.selectedSeason = season
                activity.enableShareButton()
                activity.singleSpringColorAdapter.clearSelection()
                activity.singleSummerColorAdapter.clearSelection()
                activity.singleAutumnColorAdapter.clearSelection()
                // pendingSelection gets the season name from string resources, not the season
                // argument.
                activity.pendingSelection = activity.getString(R.string.winter)
            }

            2 -> {
                if (activity.source.contains("ai")) {
                    Utils.reportEvent("AIDetectionClickSingleColors")
                } else {
                    Utils.reportEvent("ManualDetectionClickSingleColors")
                }
                var custom = CustomDrawable(
                    listOf(
                        season,
                        season,
                        season,
                        season,
                        season
                    )
                )
                binding.cardView.background = custom
                activity.selectedSeason = season
                activity.enableShareButton()
                activity.singleSpringColorAdapter.clearSelection()
                activity.singleSummerColorAdapter.clearSelection()
                activity.singleWinterColorAdapter.clearSelection()


                activity.pendingSelection = activity.getString(R.string.autumn)
            }

            else -> {
                if (activity.source.contains("ai")) {
                    Utils.reportEvent("AIDetectionClickSingleColors")
                } else {
                    Utils.reportEvent("ManualDetectionClickSingleColors")
                }
                var custom = CustomDrawable(
                    listOf(
                        season,
                        season,
                        season,
                        season,
                        season
                    )
                )
                binding.cardView.background = custom
                activity.selectedSeason = season
                activity.enableShareButton()
                activity.singleSpringColorAdapter.clearSelection()
                activity.singleAutumnColorAdapter.clearSelection()
                activity.singleWinterColorAdapter.clearSelection()


                // Negative and out-of-range index values also land here and count as summer.
                activity.pendingSelection = activity.getString(R.string.summer)
            }
        }
    }
}
