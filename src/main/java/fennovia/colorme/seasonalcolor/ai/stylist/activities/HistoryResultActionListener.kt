/*
 * One click listener class serves four buttons of HistoryResultActivity and picks its behaviour
 * from actionType. Save and share load activity.result as a bitmap through Glide and hand it to
 * HistorySaveTarget or HistoryShareTarget. Delete opens a DeleteDialog wired to
 * HistoryDeleteListener.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.view.View
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.DeleteDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class HistoryResultActionListener(
    private val activity: HistoryResultActivity,
    private val actionType: Int  // 0=Close, 1=Save, 2=Share, otherwise Delete
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any actionType other than 0, 1 or 2, such as 3 or -1, falls through to delete.
        when (actionType) {
            // === CLOSE ===
            0 -> {
                activity.finish()
            }

            // === SAVE RESULT ===
            1 -> {
                Utils.reportEvent("ClickPhotoPreviewPageSave")
                Glide.with(activity)
                    .asBitmap()
                    .load(activity.result)
                    .into(HistorySaveTarget(activity))
            }

            // === SHARE RESULT ===
            2 -> {
                Utils.reportEvent("ClickPhotoPreviewPageShare")
                Glide.with(activity)
                    .asBitmap()
                    .load(activity.result)
                    .into(HistoryShareTarget(activity))
            }

            // === DELETE ===
            else -> {
                Utils.reportEvent("ClickPhotoPreviewPageDelete")
                // Popup that cannot be dismissed by back press or outside touch
                val builder = XPopup.Builder()
                val popupInfo = builder.popupInfo
                popupInfo.isDismissOnBackPressed = false
                popupInfo.isDismissOnTouchOutside = false
                val popupView: BasePopupView =
                    DeleteDialog(false, activity, HistoryDeleteListener(activity))
                // The dialog is built directly rather than through the builder, so the builder's
                // two dismiss settings reach it only through this assignment.
                popupView.popupInfo = popupInfo
                popupView.show()
            }
        }
    }
}
