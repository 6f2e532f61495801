/*
 * Runs the upload step that ImportImageClickListener passes to runNextStep, with mode naming the
 * feature. Modes 0 to 2 show loading and start ImportImageTask 2, 0 or 1 on a new thread. Any
 * other mode stores a new ConversationClient with UploadImageCozeCallback on the activity and
 * uploads imagePath, throwing if it is null.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.util.Log
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ConversationClient

class ImportImageUploadAction(private val activity: ImportImageActivity, private val mode: Int) : Function0<Unit> {

    override fun invoke() {
        val activity: ImportImageActivity = activity
        when (mode) {
            0 -> {
                activity.showLoading(0)
                Thread(ImportImageTask(activity, 2)).start()
            }

            1 -> {
                activity.showLoading(0)
                Thread(ImportImageTask(activity, 0)).start()
            }

            2 -> {
                activity.showLoading(0)
                Thread(ImportImageTask(activity, 1)).start()
            }

            else -> {
                Log.e("TAG", "----------------1" )
                val callback = UploadImageCozeCallback(activity)
                activity.conversationClient = ConversationClient(activity, callback)
                activity.conversationClient!!.uploadFile(activity.imagePath!!)
            }
        }
    }
}
