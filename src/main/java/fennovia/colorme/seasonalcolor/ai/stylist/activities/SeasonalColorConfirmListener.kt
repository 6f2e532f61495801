/*
 * Handles the color selection screen's back and confirm buttons. Confirm paints the selected color
 * drawable and then the photo view onto a bitmap of the photo view's size. It writes that bitmap
 * as a PNG to the app's external pictures folder and also saves it to the activity cache, and only
 * the cache path is passed on. With a saved path it may show a rewarded ad and opens
 * ResultActivity, and without one it shows an error toast.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

import com.blankj.utilcode.util.ToastUtils
import com.vt.lib.adcenter.AdCenterManager

import java.io.File
import java.io.FileOutputStream

class SeasonalColorConfirmListener(private val activity: SeasonalColorSelectionActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (action) {
            0 -> {// Back button
                activity.finish()
            }
            else -> {// Confirm button
                Utils.reportEvent("ClickAIDetectionColorPageConfirm")
                // Obtain the bitmap of the mask image of the selected color
                val selectedColor = activity.selectedColor
                val width = activity.binding.photo.width
                val height = activity.binding.photo.height
                // createBitmap throws if width or height is 0, so the photo view must already be
                // laid out.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                selectedColor.setBounds(0, 0, width, height)
                // The color is drawn first and the photo view on top, so the color shows through
                // the photo's transparent pixels.
                selectedColor.draw(canvas)
                activity.binding.photo.draw(canvas)

                // The fixed name means each confirm overwrites the previous image.png.
                val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "image.png")
                // A failure here (I/O, or a path the FileProvider does not serve) only logs and
                // shows a toast. The flow still continues to the cache save below.
                try {
                    var stream: FileOutputStream? = null
                    stream = FileOutputStream(file)
                    // use closes the stream after compressing, even if compressing throws.
                    stream.use {
                        // PNG is lossless, so Android ignores the quality value of 100.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        it.flush()
                    }
                    FileProvider.getUriForFile(
                        activity, activity.packageName, file
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showLong("2. ${e.message}")
                }
                // A null path means the cache save failed, which leads to the error toast below.
                val path = Utils.saveBitmapToActivityCache(activity, bitmap)
                if (path != null) {
                    // A non-VIP user sees the prepared result-step (GROUP_B) rewarded ad, if one
                    // is ready, over the result screen.
                    if (!SpUtils.isVip(activity) && AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)) {
                        // Posting with a 100 ms delay lets the startActivity call below run before
                        // the ad is shown.
                        Handler(Looper.getMainLooper()).postDelayed({
                            AdCenterManager.getInstance().showRewardedIndependAdWithType(AdRewardedType.GROUP_B.type)
                        }, 100)
                    }

                    Utils.reportEvent("EnterAIDetectionColorResultsPage")
                    val intent = Intent(activity, ResultActivity::class.java)
                    intent.putExtra("result", path)
                    intent.putExtra("title", activity.getString(R.string.color_analyses))
                    // The AI_DETECTION source selects the AI detection save and share events in
                    // ResultButtonClickListener.
                    intent.putExtra("source", "AI_DETECTION")
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_saving_image), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
