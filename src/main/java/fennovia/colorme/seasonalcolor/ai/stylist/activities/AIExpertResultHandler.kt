/*
 * Serves two roles for the photo screens, with the role's details fixed by mode at construction.
 * As a tab strategy it gives the first three tabs an inflated custom view with a localized title
 * and a bold italic font. As an activity-result callback, mode 0 takes a picked image Uri and
 * passes it to AIExpertActivity.startCrop. Any other mode takes the crop result, copies it to a
 * cache file, decodes and scales it onto the activity, and switches the visible card to show the
 * preview.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.core.content.res.ResourcesCompat

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class AIExpertResultHandler(private val activity: BaseActivity<*>, private val mode: Int) : ActivityResultCallback<Any?>, TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = LayoutInflater.from(tab.view.context)
            .inflate(R.layout.custom_tab_layout, tab.view, false)

        // Get the TextView in the custom layout
        val customView = tab.customView!!
        val tabText = customView.findViewById<TextView>(R.id.tab_text)
        // The tab strategy needs its host to be a MyRecordActivity, or this cast throws
        // ClassCastException.
        val context: Context = activity as MyRecordActivity

        // Set the title of the Tab
        when (position) {
            // Any position past 2 returns early, so that tab keeps the inflated view with its
            // layout's default text and font.
            0 -> tabText.text = "${context.getString(R.string.my_color)} "
            1 -> tabText.text = "${context.getString(R.string.my_makeup)} "
            2 -> tabText.text = "${context.getString(R.string.ai_headshot)} "
            else -> return
        }
        // A font that fails to load is ignored, and the tab keeps its default typeface.
        try {
            tabText.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold_italic)
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                val activity = activity as AIExpertActivity
                // A null Uri skips the crop, and an exception from startCrop is only logged.
                val uri = result as Uri?
                if (uri != null) {
                    try {
                        activity.startCrop(uri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // This cast throws if a non-zero mode handler is given anything other than a crop
                // result.
                result as CropImageView.CropResult
                // Nothing happens unless result.error is null.
                if (result.error == null) {
                    Utils.reportEvent("AIExpertAddPhotoSuccessful")
                    val activity = activity as AIExpertActivity
                    // If result.uriContent or the cached copy is null, nothing further happens.
                    val cachedPath = result.uriContent?.let { Utils.copyUriToCacheFile(activity, it) } ?: return
                    // The cached copy's path becomes the image path that later decoding and
                    // orientation fixing read.
                    activity.imagePath = cachedPath.toString()
                    // The !! throws if the cached file cannot be decoded as an image.
                    val bmp = BitmapFactory.decodeFile(activity.imagePath)!!
                    // Only the scaled copy, 1440 px high, is stored on the activity and shown in
                    // the preview.
                    activity.bitmap = Utils.scaleToHeight(bmp, 1440)

                    Utils.compressToJpegBase64(Utils.fixOrientation(bmp, activity.imagePath))
                    // Hiding one card and showing the other moves the screen from adding a photo
                    // to previewing it.
                    activity.binding.cardView.visibility = View.INVISIBLE
                    activity.binding.cardView2.visibility = View.VISIBLE
                    Glide.with(activity).load(activity.bitmap).into(activity.binding.previewImageView)
                }
            }
        }
    }
}
