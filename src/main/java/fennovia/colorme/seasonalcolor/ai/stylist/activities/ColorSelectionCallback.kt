package fennovia.colorme.seasonalcolor.ai.stylist.activities

import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

/**
 * Each mode clears the selection in the other grid, so at most one grid shows a selected cell.
 */
class ColorSelectionCallback(private val activity: SeasonalColorSelectionActivity, private val mode: Int) : (String) -> Unit {
    override fun invoke(color: String) {
        when (mode) {
            0 -> {
                val colorList = listOf(color, color, color, color, color) // Repeat colors 5 times
                val customDrawable = CustomDrawable(colorList)
                activity.selectedColor = customDrawable
                activity.binding.photo.background = customDrawable
                // Reset selection status of another section
                try {
                    val lastSelectedPosition = activity.gridColorAdapter2.selectedPosition
                    // -1 means no selection. The old position is notified so its cell redraws as
                    // unselected.
                    activity.gridColorAdapter2.selectedPosition = -1
                    activity.gridColorAdapter2.notifyItemChanged(lastSelectedPosition)
                } catch (e: Exception) {
                }
                // The first pick only sets firstPickMade and reports nothing. Later picks report.
                if (activity.firstPickMade) {
                    Utils.reportEvent("AIDetectionClickColor")
                } else {
                    activity.firstPickMade = true
                }
            }

            else -> {
                // This mode always reports a manual pick, and also reports the AI event once
                // firstPickMade is set.
                Utils.reportEvent("ManualDetectionClickSingleColors")
                val colorList = listOf(color, color, color, color, color) // Repeat colors 5 times
                val customDrawable = CustomDrawable(colorList)
                activity.selectedColor = customDrawable
                activity.binding.photo.background = customDrawable
                // Reset selection status of another section
                val lastSelectedPosition = activity.gridColorAdapter1.selectedPosition
                activity.gridColorAdapter1.selectedPosition = -1
                activity.gridColorAdapter1.notifyItemChanged(lastSelectedPosition)
                if (activity.firstPickMade) {
                    Utils.reportEvent("AIDetectionClickColor")
                } else {
                    activity.firstPickMade = true
                }
            }
        }
    }
}
