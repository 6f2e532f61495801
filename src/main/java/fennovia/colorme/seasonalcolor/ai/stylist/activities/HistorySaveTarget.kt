/*
 * Receives a bitmap from a Glide load, stores it as a PNG image that the gallery can list, and
 * then shows a short toast saying whether that worked. onResourceReady turns any exception thrown
 * while saving into a failed result, so the user still gets one of the two messages. saveToGallery
 * picks a storage route by API level and reports success only when the PNG encoder finished
 * writing. A failed load shows its own not-found message instead.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.coordinatorlayout2.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream

/**
 * Glide target of the save buttons (HistoryResultActivity and ResultActivity): writes the loaded
 * bitmap as a PNG into the shared Pictures collection and says whether it worked.
 */
class HistorySaveTarget(private val activity: BaseActivity<*>) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // A thrown exception counts as a failed save, so the failure toast still appears.
        val saved = try {
            saveToGallery(resource)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        Toast.makeText(
            activity,
            if (saved) R.string.image_saved_to_gallery else R.string.error_saving_image,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Toast.makeText(activity, R.string.error_image_not_found, Toast.LENGTH_SHORT).show()
    }

    /**
     * Nothing to release, because the bitmap is only used inside onResourceReady.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    /**
     * From Android 10 the image goes through MediaStore (no permission needed) and stays pending
     * until fully written; before that it is written into the public Pictures folder and scanned.
     */
    private fun saveToGallery(bitmap: Bitmap): Boolean {
        // The current time in milliseconds names the file, so later saves sort after earlier ones.
        val name = "${System.currentTimeMillis()}.png"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = activity.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // While IS_PENDING is 1, other apps cannot see the row as its bytes are written.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            // When insert returns null, no row was created, so there is nothing to clean up.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            // compress returns false if encoding fails, and a null stream also counts as not
            // written.
            val written = resolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            } ?: false
            if (!written) {
                // Removes the unfinished pending row so that no empty entry stays in the
                // collection.
                resolver.delete(uri, null, null)
                return false
            }
            // The update must carry only IS_PENDING, so the values are cleared first. Setting it
            // to 0 makes the image visible.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
            return true
        }
        @Suppress("DEPRECATION")
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The result is ignored because mkdirs returns false for a folder that already exists.
        folder.mkdirs()
        val file = File(folder, name)
        val written = FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        if (written) {
            // The scan adds the file to the media index so galleries list it. It runs
            // asynchronously and is not awaited.
            MediaScannerConnection.scanFile(activity, arrayOf(file.absolutePath), arrayOf("image/png"), null)
        }
        return written
    }
}
