/*
 * Handles the two buttons of the no-face re-upload dialog. Confirm only logs an event, while skip
 * logs, marks the guide as shown, opens MainActivity and finishes the guide page so it leaves the
 * back stack.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.ReConformErrorDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

class GuidePageErrorDialogListener(private val activity: GuidePageActivity) :
    ReConformErrorDialog.OnClickListener {
    override fun onConfirmClicked() {
        Utils.reportEvent("ClickNoFaceDetectedPopUpReUpload")
    }

    override fun onSkipClicked() {
        Utils.reportEvent("ClickNoFaceDetectedPopUpSkip")
        Utils.markGuideShown(activity)
        activity.startActivity(
            Intent(
                activity,
                MainActivity::class.java
            )
        )
        activity.finish()
    }
}
