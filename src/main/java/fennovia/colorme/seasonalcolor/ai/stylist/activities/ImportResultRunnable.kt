/*
 * Turns the string result of an import or analysis step into the next screen or a message, chosen
 * by an action code; ImportImageRunnable posts it to the UI thread with runOnUiThread. Most
 * branches dismiss the activity's loading popup and then start a screen with the result as an
 * extra. Codes 2, 3 and 4 first check activity.isCancelled, while codes 0, 1 and 6 always
 * navigate. Code 5 and the fallback branch show the result as a toast. Several branches report an
 * analytics event, and codes 3 and 4 (grid-color only) count a free use before navigating.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.ColorHealingResultActivity
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.blankj.utilcode.util.ToastUtils
import java.util.HashMap

class ImportResultRunnable(
    private val activity: ImportImageActivity,
    private val result: String?,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            // Here the result is the face-crop URI. A null URI shows the generic error toast with
            // "1. " as its format argument instead of opening FaceCropActivity.
            2 -> {
                activity.loadingPopup?.dismiss()
                if (result != null) {
                    if (!activity.isCancelled) activity.startActivity(
                        Intent(
                            activity, FaceCropActivity::class.java
                        ).putExtra(
                            "result", result
                        ).putExtra("source", "Manual")
                    )
                } else ToastUtils.showShort(
                    activity.getString(
                        R.string.something_went_wrong,
                        "1. "
                    )
                )
            }

            3 -> {
                activity.loadingPopup?.dismiss()
                if (!activity.isCancelled) {
                    // The free use is counted only when the result screen actually opens, never
                    // for a cancelled run.
                    SpUtils.incrementFreeTimeUsed(activity)
                    // The title extra is chosen by isFashionMatch, and the result is forwarded as
                    // the "result" extra even when it is null.
                    activity.startActivity(
                        Intent(
                            activity, ResultActivity::class.java
                        ).putExtra(
                            "title",
                            if (activity.isFashionMatch) activity.getString(
                                R.string.fashion_match
                            ) else activity.getString(R.string.ai_headshot_color)
                        ).putExtra("result", result)
                    )
                }
            }

            4 -> {
                activity.loadingPopup?.dismiss()
                if (!activity.isCancelled) {
                    activity.startActivity(
                        if (activity.featureType == "GRID_COLOR") {
                            Utils.reportEvent("EnterGridColorColorTestPage")
                            SpUtils.incrementFreeTimeUsed(activity)
                            Intent(
                                activity, MainGridColorActivity::class.java
                            ).putExtra("path", result)
                                .putExtra(
                                    "countLength", "8"
                                )
                        } else {
                            Utils.reportEvent("EnterAIDetectionSeasonalResultsPage")
                            Intent(
                                activity, DetectionResultActivity::class.java
                            ).putExtra(
                                "Result", HashMap(activity.detectionResult)
                            ).putExtra("path", result)
                        }
                    )
                }
            }

            1 -> {
                Utils.reportEvent("EnterMyWardrobeEditPage")
                activity.startActivity(
                    Intent(
                        activity, WardrobeEditActivity::class.java
                    ).putExtra("path", result)
                )
                // In this branch and in code 0, the popup is dismissed after startActivity, and
                // isCancelled is not checked.
                activity.loadingPopup?.dismiss()
            }

            5 -> {
                activity.loadingPopup?.dismiss()
                // For code 5, the result is a message rather than a path, so it is shown directly.
                ToastUtils.showShort(result)
            }

            0 -> {
                Utils.reportEvent("EnterClothingMatchingPage")
                activity.startActivity(
                    Intent(
                        activity, ClothMatchEditActivity::class.java
                    ).putExtra("path", result)
                )
                activity.loadingPopup?.dismiss()
            }

            6 -> {
                activity.loadingPopup?.dismiss()
                Utils.reportEvent("EnterColorHealingResultsPage")

                // Marks colour healing as used in the private "user" preferences. apply updates
                // memory at once and writes to disk in the background.
                val preference =
                    activity.getSharedPreferences("user", Activity.MODE_PRIVATE)

                val editor = preference.edit()
                editor.putBoolean("color_heal_used", true)
                editor.apply()

                // The image path comes from the activity, with an empty string when it is null;
                // the result is passed as the healing content.
                activity.startActivity(
                    Intent(
                        activity, ColorHealingResultActivity::class.java
                    ).putExtra("path", activity.imagePath ?: "").putExtra(
                        "content",
                        result
                    )
                )
            }

            else -> {
                // Fallback for every other code, treated as a failed analysis. The result must be
                // non-null here, and an empty result is replaced by the generic error text with
                // "4. " as its argument.
                Log.e("COLOR HEAL CLIENT", "---------------------- GET ANALYSIS FAILED")
                activity.loadingPopup?.dismiss()
                ToastUtils.showShort(
                    if (result!!.isNotEmpty()) result else activity.getString(
                        R.string.something_went_wrong,
                        "4. "
                    )
                )
            }
        }
    }
}
