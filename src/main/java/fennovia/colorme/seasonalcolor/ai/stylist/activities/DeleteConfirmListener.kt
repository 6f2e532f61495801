/*
 * Handles confirmation of deleting a history entry shown by ClothChangeResultActivity. It finds
 * the stored record whose uuid matches the activity's and deletes each comma-separated file in its
 * main field. It then removes the database row, posts EventHistory and reports the event. In every
 * case it then queues TASK_CONFIRM_DELETE on the UI thread.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.DeleteDialog
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import org.greenrobot.eventbus.EventBus

class DeleteConfirmListener(private val activity: ClothChangeResultActivity) : DeleteDialog.OnClickListener {

    override fun onConfirmClicked() {
        try {
            // Database calls run on whichever thread invokes onConfirmClicked.
            val myColor = DB.getInstance(activity).getDao()
                .getAllMyColors().firstOrNull { it.uuid == activity.uuid }
            if (myColor != null) {
                myColor.main?.split(",")?.forEach { s: String ->
                    Utils.deleteFile(s)
                }
            }
            DB.getInstance(activity).getDao()
                .deleteMyColor(activity.uuid)
            EventBus.getDefault().post(EventHistory())
            Utils.reportEvent("PhotoPreviewPageDeleteSuccessful")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Sits in finally, so the activity's follow-up runs even when the lookup or a deletion
            // threw.
            activity.runOnUiThread(ClothChangeResultTask(activity, ClothChangeResultActivity.TASK_CONFIRM_DELETE))
        }
    }

}
