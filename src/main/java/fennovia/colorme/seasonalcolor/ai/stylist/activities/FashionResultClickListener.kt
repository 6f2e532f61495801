/*
 * Handles three buttons of the fashion result screen, chosen by index: 0 closes the screen, 1
 * returns to the main screen, and any other value opens image import for the shown item.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.view.View
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

class FashionResultClickListener(
    val activity: FashionResultActivity,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                activity.finish()
            }

            1 -> {
                Utils.reportEvent("HomeButtonClick")
                // With FLAG_ACTIVITY_CLEAR_TOP an existing MainActivity in the task comes forward
                // and the activities above it are closed; finish() then closes this one as well.
                activity.startActivity(
                    Intent(
                        activity, MainActivity::class.java
                    ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                activity.finish()
            }

            else -> {
                Utils.reportEvent("ClickFashionMatchDetailsPageGoToMatch")
                // fromResult is true when this screen was opened with a source containing
                // "result", as ActivityAction action 0 does.
                activity.startActivity(
                    Intent(
                        activity, ImportImageActivity::class.java
                    ).putExtra("url", activity.item.image_url)
                        .putExtra("FROM", "FASHION_MATCH")
                        .putExtra("fromResult", activity.source.contains("result"))
                )
            }
        }
    }
}
