package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.History
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.HeadshotListener
import java.io.File
import java.util.UUID

/**
 * Takes the answer of the face merge for the headshot and fashion match jobs. The merged picture
 * arrives as Base64 image data (or as a file path); it is saved, recorded in the history (type 1
 * headshot, type 3 fashion match) and shown by ImportResultRunnable step 3. A failure closes the
 * loading popup with the message.
 */
class ImportImageFaceListener(private val activity: ImportImageActivity) : HeadshotListener {

    override fun onFailure(error: String?) {
        activity.runOnUiThread(ImportResultRunnable(activity, error ?: "", 5))
    }

    override fun onSuccess(imagePath: String?) {
        Thread {
            val path = imagePath?.let { savePicture(it) }
            if (path == null) {
                onFailure(activity.getString(R.string.design_failed_please_try_again))
                return@Thread
            }
            val type = if (activity.isFashionMatch) 3 else 1
            DB.getInstance(activity).getDao().insertHistory(History(UUID.randomUUID().toString(), path, type))
            activity.runOnUiThread(ImportResultRunnable(activity, path, 3))
        }.start()
    }

    /** The saved file of the merged picture, or null when it can be neither decoded nor found. */
    private fun savePicture(image: String): String? {
        if (File(image).isFile) return image
        return try {
            val bytes = Base64.decode(image.substringAfter("base64,"), Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
            Utils.saveBitmapToCache(activity, bitmap)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
