/*
 * Handles the result screen's buttons, chosen by the action code given at construction. Code 0
 * closes, 1 returns to MainActivity, 2 and 3 log an event and load the image into the activity's
 * save or share bitmap target, 4 opens a delete confirmation, and any other code opens the report
 * dialog. The save and share event names come from the activity's source and title. Source must be
 * non-null unless it equals WARDROBE, and title must be non-null whenever a check reaches it, or
 * the !! throws.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.view.View

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.DeleteDialog
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.FlagDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class ResultButtonClickListener(private val action: Int, private val activity: ResultActivity) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (action) {
            0 -> {// Close button
                activity.finish()
            }
            1 -> {// Home button
                Utils.reportEvent("HomeButtonClick")
                // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
                // removed instead of getting a second copy.
                activity.startActivity(
                    Intent(
                        activity,
                        MainActivity::class.java
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                )
                activity.finish()
            }

            2 -> {// Download button
                // The checks run in order and the first match wins, so a WARDROBE source logs the
                // wardrobe event even if the title contains "headshot".
                Utils.reportEvent(
                    if (activity.source == "WARDROBE") "ClickMyWardrobeResultsPageSave"
                    else if (activity.source!!.contains("history")) "ClickPhotoPreviewPageSave"
                    else if (activity.title!!.contains("headshot", true)) "ClickAIHeadShotResultsPageSave"
                    else if (activity.title!!.contains(activity.getString(R.string.fashion_match))) "ClickFashionMatchResultsPageSave"
                    else if (activity.source == "COLOR_TEST") "ClickColorTestResultsPageSave"
                    else if (activity.source!!.contains("CLOTH_MATCH")) "EnterClothesMatchResultsPageSave"
                    else if (activity.source == "AI_DETECTION") "ClickAIDetectionColorResultsPageSave"
                    else "ClickManualDetectionResultsPageSave")
                // Glide loads asynchronously, so the saving itself happens later in the activity's
                // saveBitmapTarget.
                Glide.with(activity).asBitmap().load(activity.imagePath).into(activity.saveBitmapTarget)
            }

            3 -> {// Share button
                // These checks follow the same order as the download branch. Only the event
                // suffix differs.
                Utils.reportEvent(
                    if (activity.source == "WARDROBE") "ClickMyWardrobeResultsPageShare"
                    else if (activity.source!!.contains("history")) "ClickPhotoPreviewPageShare"
                    else if (activity.title!!.contains("headshot", true)) "ClickAIHeadShotResultsPageShare"
                    else if (activity.title!!.contains(activity.getString(R.string.fashion_match))) "ClickFashionMatchResultsPageShare"
                    else if (activity.source == "COLOR_TEST") "ClickColorTestResultsPageShare"
                    else if (activity.source!!.contains("CLOTH_MATCH")) "ClickClothesMatchResultsPageShare"
                    else if (activity.source == "AI_DETECTION") "ClickAIDetectionColorResultsPageShare"
                    else "ClickManualDetectionResultsPageShare"
                )

                // The bitmap is handed to the activity's shareBitmapTarget once Glide finishes
                // loading it.
                Glide.with(activity).asBitmap().load(activity.imagePath).into(activity.shareBitmapTarget)
            }

            4 -> {// Delete button
                // Only a history source logs a delete event, but the dialog opens for every
                // source.
                if (activity.source!!.contains("history")) {
                    Utils.reportEvent("ClickPhotoPreviewPageDelete")
                }

                val builder = XPopup.Builder()
                val popupInfo: PopupInfo = builder.popupInfo
                // Back presses and outside touches cannot dismiss the dialog, so the user must
                // answer in the dialog itself.
                popupInfo.isDismissOnBackPressed = false
                popupInfo.isDismissOnTouchOutside = false
                // ResultDeleteListener is an inner class of the activity, so the dialog's outcome
                // is handled by this ResultActivity.
                val popupView: BasePopupView = DeleteDialog(
                    false,
                    activity,
                    activity.ResultDeleteListener()
                )
                // The popup settings are attached before show so that they take effect.
                popupView.popupInfo = popupInfo
                popupView.show()
            }

            else -> {// Report button
                Utils.reportEvent("ClickReport")
                // The report dialog gets the current image path and title.
                val mDialog = FlagDialog(activity, activity.imagePath, activity.title)
                mDialog.show()
            }
        }
    }
}
