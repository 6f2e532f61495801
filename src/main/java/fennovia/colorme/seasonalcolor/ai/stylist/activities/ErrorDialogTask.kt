/*
 * Runnable that closes the guide page's loading dialog and, for type 0, also logs an analytics
 * event and opens a ReConformErrorDialog whose confirm action is handled by
 * GuidePageErrorDialogListener.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.ReConformErrorDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

import com.lxj.xpopup.XPopup

// type 0 dismisses the current popup and shows the "no face detected" dialog; any other type only dismisses it
class ErrorDialogTask(private val activity: GuidePageActivity, private val type: Int): Runnable {
    override fun run() {
        when (type) {
            0 -> {

                if (activity.loadingDialog != null){
                    activity.loadingDialog?.dismiss()
                }
                // The text is resolved here, outside the dialog's apply block.
                val messageText = activity.getString(R.string.no_face_detected)

                Utils.reportEvent("NewUserUploadPageShowNoFaceDetectedPopUp")

                // The builder is used only for its popupInfo, which is set so that back presses
                // and outside taps cannot close the dialog, leaving its confirm button as the way
                // out.
                val popupInfo = XPopup.Builder().popupInfo
                popupInfo.isDismissOnBackPressed = false
                popupInfo.isDismissOnTouchOutside = false
                val popupView = ReConformErrorDialog(activity).apply {
                    // The qualified this@ErrorDialogTask makes sure this is the task's activity
                    // even inside the dialog's apply scope.
                    confirmListener = GuidePageErrorDialogListener(this@ErrorDialogTask.activity)
                    message = messageText
                    this.popupInfo = popupInfo
                }


                popupView.show()
            }
            else -> {

                if (activity.loadingDialog != null) {
                    activity.loadingDialog?.dismiss()
                }
            }
        }
    }
}
