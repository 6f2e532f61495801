/*
 * Handles every click on the cloth-change result screen with one listener type, where the
 * constructor's kind picks the action. Kinds 0 to 4 have their own branches and any other value
 * opens the delete dialog. Save and share show the loading dialog first and then start a
 * ClothChangeResultTask on a new thread. Removing the overlay clears the stored color URL and
 * posts an EventHistory event, so other screens subscribed on the default EventBus can refresh.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.view.View

import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityClothChangeResultBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.DeleteDialog
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import org.greenrobot.eventbus.EventBus

class ClothChangeClickListener(
    val activity: ClothChangeResultActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // finish()
                activity.finish()
            }

            1 -> { // Home
                    Utils.reportEvent("HomeButtonClick")
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes the
                // activities above it; finish() also closes this screen.
                activity.startActivity(
                    Intent(activity, MainActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                )
                activity.finish()
            }

            2 -> { // Cross: remove overlay
                    val imageLayout = (activity.binding as ActivityClothChangeResultBinding).imageLayout
                imageLayout.visibility = View.GONE
                val database = DB.getInstance(activity)
                // Writing an empty string for this record's uuid clears its saved color URL in the
                // database.
                database.getDao().updateMyColorUrl(activity.uuid, "")
                val eventBus = EventBus.getDefault()
                val eventHistoy = EventHistory()
                // Subscribers to EventHistory on the default bus receive this after the database
                // write, so they read the cleared value.
                eventBus.post(eventHistoy)
                activity.overlayBitmap = null
            }

            3 -> { // Save (Thread)
                    Utils.reportEvent("ClickChangeClothesColorResultsPageSave")
                // The loading dialog is shown before the worker thread starts, so it is already up
                // when the task runs.
                activity.showLoadingDialog()
                val thread = Thread(ClothChangeResultTask(activity, 0))
                thread.start()
            }

            4 -> { // Share (Thread)
                    Utils.reportEvent("ClickChangeClothesColorResultsPageShare")
                activity.showLoadingDialog()
                val thread = Thread(ClothChangeResultTask(activity, 7))
                thread.start()
            }

            else -> { // Delete dialog
                val xpopup = XPopup.Builder()
                val popupInfo = xpopup.popupInfo
                // Back and outside taps cannot dismiss the dialog, so it closes only through its
                // own buttons and DeleteConfirmListener.
                popupInfo.isDismissOnBackPressed = false
                popupInfo.isDismissOnTouchOutside = false
                val deleteDialog =
                    DeleteDialog(false, activity, DeleteConfirmListener(activity))
                val basePopup: BasePopupView = deleteDialog
                // The popupInfo taken from the builder is set on the dialog before show(), so the
                // two dismiss settings apply to it.
                basePopup.popupInfo = popupInfo
                basePopup.show()
            }
        }
    }
}
