/*
 * Applies one UI change to TransformationActivity, chosen by step. Steps 0 and 1 hide or show
 * showView, and steps 2 and 12 run segmentation with false or true. Steps 3 to 7 set an overlay
 * background from one of the activity's bitmaps, and steps 8 to 11 dismiss the loading dialog. Any
 * other step shows an image-not-found toast and finishes the activity.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout2.R

class TransformationUiUpdater(private val activity: TransformationActivity, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            0 -> {
                activity.binding.showView.visibility = View.GONE
            }
            1 -> {
                activity.binding.showView.visibility = View.VISIBLE
            }
            2 -> {
                activity.runSegmentation(false)
            }
            3 -> {
                // The !! throws if originalBitmap is null; steps 4 to 6 likewise need
                // previewBitmap or tempBitmap to be set before they run.
                activity.binding.eyeOverlay.background = BitmapDrawable(activity.resources, activity.originalBitmap!!)
            }
            4 -> {
                activity.binding.lipOverlay.background = BitmapDrawable(activity.resources, activity.previewBitmap!!)
            }
            5 -> {
                activity.binding.skinOverlay.background = BitmapDrawable(activity.resources, activity.tempBitmap!!)
            }
            6 -> {
                activity.binding.skinOverlay.background = BitmapDrawable(activity.resources, activity.tempBitmap!!)
            }
            7 -> {
                activity.binding.eyeOverlay.background = BitmapDrawable(activity.resources, activity.originalBitmap!!)
            }
            8 -> {
                // Steps 8 to 11 behave the same, and each does nothing when no dialog exists.
                activity.loadingDialog?.dismiss()
            }
            9 -> {
                activity.loadingDialog?.dismiss()
            }
            10 -> {
                activity.loadingDialog?.dismiss()
            }
            11 -> {
                activity.loadingDialog?.dismiss()
            }
            12 -> {
                activity.runSegmentation(true)
            }
            else -> {
                // Any unknown step number is handled as a missing image: the user is told, and the
                // screen closes.
                Toast.makeText(activity, activity.getString(R.string.error_image_not_found), Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }
    }
}
