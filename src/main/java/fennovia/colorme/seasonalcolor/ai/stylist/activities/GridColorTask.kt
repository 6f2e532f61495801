/*
 * Runs one step of the color grid screen's work, picked by an action code, either as a screen
 * update or as a blocking job. Codes 0, 1 and 6 sleep, wait or touch the database, so they are
 * meant for a worker thread. They hand screen work back by posting new instances with another code
 * through runOnUiThread. Codes 0 and 1 first post 4 or 2 to show the template, capture it, and
 * finally post 5 or 3 to show the list again and dismiss the popup. Code 6 deletes the color and
 * ends with code 7, which closes the activity.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import app.tasks.AppTaskRunnable
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.FutureTask

class GridColorTask(
    private val activity: MainGridColorActivity,
    private val action: Int
) : Runnable {

    /**
     * Méthode run pour exécuter la tâche asynchrone
     */
    override fun run() {
        when (action) {
            // Capture le modèle puis traite chaque résultat
            0 -> {
                // Posting only queues the update, so the 1500 ms sleep that follows lets the
                // template become visible and its image load before the capture.
                activity.runOnUiThread(
                    GridColorTask(
                        activity, 4
                    )
                )
                Thread.sleep(1500)
                // Capture l'image jusqu'à ce qu'elle soit disponible
                var bitmap: Bitmap? = null
                // Retries the capture at once, with no pause, until captureView returns a non-null
                // bitmap.
                while (bitmap == null) {
                    bitmap =
                        ImageUtils.captureView(activity.binding.template)
                }


                // The same list is handed to every AppTaskRunnable and then to ActivityTask.
                // Runnables posted to the UI thread run in the order they were posted, so
                // ActivityTask(5) runs only after every AppTaskRunnable.
                val pairs = mutableListOf<Bitmap>()
                for (seasonResult in activity.finalResult) {
                    activity.runOnUiThread(
                        AppTaskRunnable(activity, seasonResult, pairs, 3)
                    )
                }
                activity.runOnUiThread(
                    ActivityTask(5, activity, pairs)
                )

            }


            1 -> {
                activity.runOnUiThread(
                    GridColorTask(
                        activity,2
                    )
                )
                Thread.sleep(1500)

                // Capture l'image jusqu'à ce qu'elle soit disponible
                var bitmap: Bitmap? = null
                while (bitmap == null) {
                    bitmap = ImageUtils.captureView((activity).binding.template)
                }


                // Each pass recolours the ninth row with one season's colour and saves a separate
                // PNG of the template. Only the UI thread may change and draw the shown views, so
                // the recolour and capture run there and this thread waits for the bitmap.
                for (seasonResult in activity.finalResult) {
                    // FutureTask lets this worker thread block on get() until the UI thread has
                    // run the recolour and capture. The result can still be null.
                    val capture = FutureTask<Bitmap?> {
                        (activity).binding.colorRowNinth.background =
                            CustomDrawable(seasonResult.seasonColor)
                        ImageUtils.captureView(activity.binding.template)
                    }
                    activity.runOnUiThread(capture)
                    val bitmap = capture.get()

                    val fileName = "${System.currentTimeMillis()}.png"

                    // From API 29 the file is added through MediaStore under Pictures. If insert
                    // returns null, outputStream is null and nothing is written for this season.
                    val outputStream: FileOutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val resolver = activity.contentResolver
                        val values = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                        }
                        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        uri?.let { resolver.openOutputStream(it) } as FileOutputStream?
                    } else {
                        // On older versions the file goes straight into the public Pictures
                        // directory. If the FileOutputStream constructor throws, run() ends here
                        // and code 3 is never posted.
                        val imagesDir = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).toString()
                        val file = File(imagesDir, fileName)
                        val stream = FileOutputStream(file)

                        val uri = Uri.fromFile(file)

                        stream
                    }

                    // Save the bitmap to the outputStream
                    outputStream?.use {
                        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }

                }




                // Posted only after every season has been saved. It hides the template again and
                // dismisses the popup.
                activity.runOnUiThread(
                    GridColorTask(activity,3)
                )

                ToastUtils.showLong(activity.getString(R.string.image_saved_to_gallery))
            }
            2 -> {
                // Codes 2 and 4 do the same work, setting the two visibilities in the opposite
                // order. RoundedCorners(30) is a corner radius in pixels.
                activity.showLoading()

                Glide.with(activity).load( activity.myColor?.url).centerInside()
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(30))).into(activity.binding.twelfthColorImage)

                activity.binding.colorRecyclerView.visibility = View.GONE
                activity.binding.template.visibility = View.VISIBLE
            }
            // Codes 3 and 5 both swap back to the list and dismiss pop. They differ only in the
            // order of the visibility changes.
            3 -> {
                activity.binding.template.visibility = View.GONE
                activity.binding.colorRecyclerView.visibility = View.VISIBLE

                activity.pop.dismiss()
            }
            4 -> {
                activity.showLoading()
                Glide.with(activity).load( activity.myColor?.url).centerInside()
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(30))).into(activity.binding.twelfthColorImage)

                activity.binding.template.visibility = View.VISIBLE
                activity.binding.colorRecyclerView.visibility = View.GONE
            }
            5 -> {
                activity.binding.colorRecyclerView.visibility = View.VISIBLE
                activity.binding.template.visibility = View.GONE
                activity.pop.dismiss()
            }

            6 -> {
                // Any exception from the delete or the event post is swallowed. Then finally posts
                // code 7, so the activity closes whether or not the delete worked.
                try {
                    DB.getInstance(activity)
                        .getDao()
                        .deleteMyColor(activity.myColor?.uuid ?: "")
                    EventBus.getDefault().post(EventHistory())
                    Utils.reportEvent("PhotoPreviewPageDeleteSuccessful")
                }catch (e: Exception) {

                } finally {
                    activity.runOnUiThread(
                        GridColorTask(
                            activity, 7
                        )
                    )
                }
            }
            else -> {
                // Reached by code 7 from the delete path and by any other code outside 0–6.
                activity.finish()
            }
        }
    }
}
