/*
 * Receives a bitmap from a Glide load, writes it as a PNG into the app cache, and opens the system
 * share chooser with a content URI for it plus a store link as text. Any exception between writing
 * the file and launching the chooser is caught and shown as a generic error toast.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.coordinatorlayout2.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream

/**
 * Glide target of the share buttons (HistoryResultActivity and ResultActivity): copies the loaded
 * bitmap to cache/images/shared_image.png and offers it through the app's FileProvider (authority
 * = package name, path "images/" of res/xml/file_paths).
 */
class HistoryShareTarget(private val activity: BaseActivity<*>) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            val folder = File(activity.cacheDir, "images")
            folder.mkdirs()
            // Each share overwrites the same file.
            val file = File(folder, "shared_image.png")
            // use closes the stream before the URI is handed out, so the receiver reads the
            // complete file.
            FileOutputStream(file).use {
                resource.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // getUriForFile throws if the file lies outside the provider's configured paths, and
            // the catch below reports that.
            val uri = FileProvider.getUriForFile(activity, activity.packageName, file)
            // The read grant lets the receiving app open this private cache file through the URI.
            val intent = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                )
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser shows the app picker each time instead of a remembered default.
            activity.startActivity(Intent.createChooser(intent, "Share image via"))
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, R.string.something_is_wrong_please_try_again, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Toast.makeText(activity, R.string.error_image_not_found, Toast.LENGTH_SHORT).show()
    }

    /**
     * Nothing to release, because the bitmap is only used inside onResourceReady.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
