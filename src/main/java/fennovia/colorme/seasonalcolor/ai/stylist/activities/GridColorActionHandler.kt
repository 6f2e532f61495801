/*
 * Handles a tap on a grid color item for MainGridColorActivity, choosing behavior by the mode
 * given at construction. Every mode enables the activity's next button. Modes 0 and 2 append the
 * tapped color and season to finalResult, while mode 1 replaces finalResult with the saved results
 * of the tapped season.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.util.Log
import fennovia.colorme.seasonalcolor.ai.stylist.models.GridItem

class GridColorActionHandler(
    private val activity: MainGridColorActivity,
    private val mode: Int,
) : (GridItem) -> Unit {
    override fun invoke(data: GridItem) {
        when (mode) {
            0 -> {
                activity.setNextButtonEnabled(true)
                data.let {
                    activity.finalResult.add(GridColorResult(it.backGroundColor, it.seasonName))
                }
            }

            1 -> {
                activity.setNextButtonEnabled(true)
                // Example: if savedResults hold seasons A, B, A and the tap is on A, finalResult
                // ends as the two A entries, in saved order.
                val newList = activity.savedResults.filter { it.seasonName == data.seasonName }
                activity.finalResult.clear()
                activity.finalResult.addAll(newList)
                Log.e("TAG", activity.savedResults.map { it.seasonName }.toString())
                Log.e("TAG", activity.finalResult.map { it.seasonName }.toString())
            }

            2 -> {
                activity.setNextButtonEnabled(true)
                data.let {
                    activity.finalResult.add(GridColorResult(it.backGroundColor, it.seasonName))
                }
            }

            else -> {
                activity.setNextButtonEnabled(true)
            }
        }
    }

}
