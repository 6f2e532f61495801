/*
 * Runs one of three screen actions when invoked as a no-argument function, with action choosing
 * the branch and activity and data cast to the types that branch expects. Action 0 reopens a
 * fashion result screen for a list item. Action 1 passes a tapped face bitmap and the image at the
 * activity's url into a headshot upload. Any other value saves the wardrobe layout: it writes a
 * snapshot row and up to two clothing rows to the database, posts a history event and opens the
 * result screen. A wrong activity or data type for the chosen action throws ClassCastException,
 * since each of these casts sits outside any try block.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityWardrobeEditBinding
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.BitmapCallback
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.HeadshotClient
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.HeadshotFaceUploader
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem
import com.bumptech.glide.Glide
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import org.greenrobot.eventbus.EventBus
import java.util.UUID

class ActivityAction(
    val activity: BaseActivity<*>,
    val data: Any?,
    val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                (activity as FashionResultActivity).startActivity(Intent(activity, FashionResultActivity::class.java).putExtra("data", data as FashionListItem).putExtra("source", "result"))

            }

            1 -> {
                (activity as ImportImageActivity).run {
                    // HeadshotClient reports to an ImportImageFaceListener built on this same
                    // activity.
                    val client = HeadshotClient(this, ImportImageFaceListener(this))
                    val scaledBitmap = Utils.scaleToMaxSide(data as Bitmap)
                    // load the image behind url and pass it on together with the scaled face bitmap
                    Glide.with(this as Context).asBitmap().load(this.url).into(BitmapCallback(HeadshotFaceUploader(client, scaledBitmap)))
                }

            }

            else -> {
                val currentActivity = activity as WardrobeEditActivity
                val binding = data as ActivityWardrobeEditBinding
                // Any exception in this block, including the NullPointerException from a null view
                // capture, is printed and answered by clicking the save button again in code.
                try {
                    // Counted before the capture and the inserts, so a pass that fails later is
                    // still counted.
                    SpUtils.incrementFreeTimeUsed(currentActivity)
                    Utils.reportEvent("ClickMyWardrobeEditPageSave")
                    val bitmap: Bitmap = ImageUtils.captureView(binding.imgLayoutSave)!!

                    val screenshotPath = Utils.saveBitmapToCache(currentActivity, bitmap)

                    // add layout snapshot to db
                    val myColor = MyColor(
                        UUID.randomUUID().toString(),
                        screenshotPath ?: "", 6, 0, 0, 0, 0, "", ""
                    )
                    Log.d("TAG:myColor", "myColor: $myColor")
                    // A null cache path is stored as an empty string; this snapshot row differs
                    // from the two clothing rows below only in its path and the value 6, against 7
                    // and 8.
                    DB.getInstance(currentActivity).getDao().insertColor(myColor)

                    // add top cloth color to db
                    try {
                        // Top and bottom saves each have their own try, so a failure in one keeps
                        // the snapshot row and still lets the other row and the navigation run; a
                        // null bitmap just skips its row.
                        currentActivity.topSourceBitmap?.let { topSourceBitmap ->
                            val topPath = Utils.saveBitmapToCache(currentActivity, topSourceBitmap)
                            MyColor(
                                UUID.randomUUID().toString(),
                                topPath ?: "",
                                7, 0, 0, 0, 0, "", ""
                            ).also { DB.getInstance(currentActivity).getDao().insertColor(it) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // add bottom cloth color to db
                    try {
                        currentActivity.bottomBitmap?.let { bottomBitmap ->
                            val bottomPath = Utils.saveBitmapToCache(currentActivity, bottomBitmap)
                            MyColor(
                                UUID.randomUUID().toString(),
                                bottomPath ?: "",
                                8, 0, 0, 0, 0, "", ""
                            ).also { DB.getInstance(currentActivity).getDao().insertColor(it) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Posted only after the insert calls have returned.
                    EventBus.getDefault().post(EventHistory())
                    Utils.reportEvent("EnterMyWardrobeResultsPage")

                    // Navigate to ResultActivity with screenshot path and title
                    currentActivity.startActivity(Intent(currentActivity, ResultActivity::class.java).putExtra("result", screenshotPath).putExtra("title", binding.title.text)
                        .putExtra("source", "WARDROBE"))

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Runs whatever click listener is set on the save button.
                    binding.save.performClick()
                }
            }
        }
    }
}
