/*
 * Works on a ColorTestActivity in one of two ways. Mode 0 replays a tap on the selected color. Any
 * other mode snapshots the result image to a PNG in the cache directory, records it as history,
 * posts an EventBus event and hands the file to ActivityTask on the UI thread.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.History
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import org.greenrobot.eventbus.EventBus

class ColorTestTask(val activity: ColorTestActivity,val mode: Int) : Runnable{
    override fun run() {
        when(mode){
            0->{
                if(!activity.isFinishing&&!activity.isDestroyed)
                    activity.binding.colors.findViewHolderForAdapterPosition(activity.selectedItem)?.itemView?.performClick()
            }
            else->{
                try {
                    // The file name and the history row id come from two separate random UUIDs.
                    val uuid = UUID.randomUUID().toString()
                    val out = File(activity.cacheDir, "${uuid}.png")
                    if (out.exists()) {
                        out.delete()
                    }
                    val bitmap: Bitmap? = ImageUtils.captureView(activity.binding.image)

                    FileOutputStream(out).use { ostream ->
                        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, ostream)


                        ostream.flush()
                    }
                    // The row is inserted before the event is posted. Because the whole sequence
                    // sits in one try block, any exception here or earlier skips the remaining
                    // steps.
                    DB.getInstance(activity)
                        .getDao()
                        .insertHistory(History(UUID.randomUUID().toString(), out.absolutePath, 2))

                    EventBus.getDefault().post(EventHistory())
                    activity.runOnUiThread(ActivityTask(1,activity,out))
                }catch (e:Exception){e.printStackTrace()}
            }
        }
    }
}
