/*
 * Runs one step of the result screen, picked by an action code. Code 0 sets up the views: for an
 * AI_DETECTION source it clips the edited image to zero width and calls showAiDetection, otherwise
 * it hides the drag handle. Code 1 does database and file work, so it belongs on a worker thread.
 * It then posts code 2 to the UI thread, and code 2, like any other code, finishes the activity.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Rect
import android.view.View
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import org.greenrobot.eventbus.EventBus

class ResultActionTask(private val action: Int, private val activity: ResultActivity) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                if (activity.source == "AI_DETECTION") {
                    activity.binding.let { binding ->
                        binding.editedImageView.clipBounds =
                            Rect(0, 0, 0, binding.editedImageView.height)
                        activity.showAiDetection()
                    }
                } else {
                    activity.binding.let { binding ->
                        binding.dragHandle.visibility = View.GONE
                    }
                }
            }
            1 -> {
                try {
                    // historyType chooses the table: 1 for makeups, 2 for histories, 6 for colors.
                    // Any other value deletes nothing but still posts the event and reports
                    // success. For colors the file path comes from main rather than url.
                    when (activity.historyType) {
                        1 -> {
                            DB.getInstance(activity)
                                .getDao().let {
                                    // This inner try keeps a failed lookup or file delete from
                                    // stopping the record delete just after it. For example, if
                                    // deleteFile throws, deleteMyMakeup still runs.
                                    try {
                                        it.getAllMyMakeups().firstOrNull {
                                            it.uuid == activity.itemUuid
                                        }
                                        ?.url
                                        ?.let {
                                            Utils.deleteFile(it)
                                        }
                                    } catch (e: Exception) { }
                                    it.deleteMyMakeup(activity.itemUuid)
                                }
                        }

                        2 -> {
                            DB.getInstance(activity)
                                .getDao().let {
                                    try {
                                        it.getAllHistories().firstOrNull {
                                            it.uuid == activity.itemUuid
                                        }
                                        ?.url
                                        ?.let {
                                            Utils.deleteFile(it)
                                        }
                                    } catch (e: Exception) { }
                                    it.deleteHistory(activity.itemUuid)
                                }
                        }

                        6 -> {
                            DB.getInstance(activity)
                                .getDao().let {
                                    try {
                                        it.getAllMyColors().firstOrNull {
                                            it.uuid == activity.itemUuid
                                        }
                                        ?.main
                                        ?.let {
                                            Utils.deleteFile(it)
                                        }
                                    } catch (e: Exception) { }
                                    it.deleteMyColor(activity.itemUuid)
                                }
                        }
                    }
                    // Runs only when no delete step threw, since the outer catch skips both the
                    // event and the report.
                    EventBus.getDefault().post(EventHistory())
                    Utils.reportEvent("PhotoPreviewPageDeleteSuccessful")
                }catch (e: Exception) {

                } finally {
                    // finally posts code 2 in every case, so the activity finishes after both a
                    // successful and a failed delete.
                    activity.runOnUiThread(
                        ResultActionTask(
                            2, activity
                        )
                    )
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
