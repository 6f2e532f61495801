/*
 * Deletes the record the history screen shows, then closes the screen, as two steps run by
 * separate instances. Mode 0 does the database and file work and posts a mode 1 instance to the UI
 * thread, where the activity finishes.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import org.greenrobot.eventbus.EventBus

class HistoryDeleteRunnable(private val activity: HistoryResultActivity, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val activity = activity
                try {
                    val from: String = activity.from
                    // The from value picks the table. FASHION, HEADSHOT and COLOR_TEST share the
                    // history table, ADV_ANALYSIS uses the colors table, and MY_MAKE_UP deletes
                    // only its row. Any other value deletes nothing but still posts the event.
                    when (from) {
                        "FASHION", "HEADSHOT", "COLOR_TEST" -> {
                            // The row with the matching uuid is found by scanning every row, and
                            // its file is removed before the row is deleted, while the url can
                            // still be read.
                            for (it in DB.getInstance(activity).getDao().getAllHistories()) {
                                if (it.uuid == activity.getUuid()) {
                                    Utils.deleteFile(it.url)
                                    break
                                }
                            }
                            DB.getInstance(activity).getDao().deleteHistory(activity.getUuid())
                        }

                        "ADV_ANALYSIS" -> {
                            for (it in DB.getInstance(activity).getDao().getAllMyColors()) {
                                if (it.uuid == activity.getUuid()) {
                                    Utils.deleteFile(it.url)
                                    break
                                }
                            }
                            DB.getInstance(activity).getDao().deleteMyColor(activity.getUuid())
                        }

                        "MY_MAKE_UP" -> {
                            DB.getInstance(activity).getDao().deleteMyMakeup(activity.getUuid())
                        }
                    }
                    // Listeners get EventHistory only if nothing above threw.
                    EventBus.getDefault().post(EventHistory())
                    Utils.reportEvent("PhotoPreviewPageDeleteSuccessful")
                } catch (e: Exception) {
                    // the screen is closed in any case
                } finally {
                    // Because this sits in finally, the screen closes whether the delete worked or
                    // failed.
                    activity.runOnUiThread(HistoryDeleteRunnable(activity, 1))
                }
            }

            else -> {
                activity.finish()
            }
        }
    }
}
