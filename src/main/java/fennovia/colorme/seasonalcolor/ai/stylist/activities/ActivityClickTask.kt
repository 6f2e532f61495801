/*
 * Performs one of three actions chosen by mode, casting the activity to the screen that action
 * needs, so a mismatched mode and activity throw ClassCastException. Mode 0 stores the detection
 * result as a saved color, and every other mode taps the first list item on the headshot or season
 * selection screen.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import java.util.UUID

class ActivityClickTask(val activity: BaseActivity<*>,val mode:Int) : Runnable{
    override fun run() {
        when(mode){
            0->{
                val detectionResultActivity= (activity as DetectionResultActivity)
                // An empty path, an undecodable file or a thrown decode error all leave the
                // database untouched.
                if(detectionResultActivity.getPath().isNotEmpty()){
                    val bitmap:Bitmap?=try{ BitmapFactory.decodeFile(detectionResultActivity.getPath())}catch(e:Exception){null}
                    if(bitmap!=null) {
                        // The row stores the path of the cached copy, and when the copy fails
                        // nothing is inserted.
                        val savedPath = Utils.saveBitmapToActivityCache(detectionResultActivity,bitmap)
                        if (savedPath != null) {
                            // Season keys are joined with hyphens, so keys A and B are stored as
                            // "A-B".
                            DB.getInstance(detectionResultActivity)
                                .getDao()
                                .insertColor(
                                    MyColor(
                                        UUID.randomUUID().toString(),
                                        savedPath,
                                        0,
                                        detectionResultActivity.currentEye,
                                        detectionResultActivity.currentSkin,
                                        detectionResultActivity.currentMouth,
                                        detectionResultActivity.currentHair,
                                        "",
                                        detectionResultActivity.seasonResults.keys.toList().joinToString("-")
                                    )
                                )
                        }
                    }
                }
            }
            // A null view holder, as when position 0 is not laid out yet, makes the tap a silent
            // no-op.
            1->{
                (activity as HeadshotActivity)
                    .binding.firstRecyclerView.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
            }
            else->{
              (activity as SeasonalColorSelectionActivity)
                    .binding.season1RecyclerView.findViewHolderForAdapterPosition(0)
                    ?.itemView?.performClick()
            }
        }
    }
}
