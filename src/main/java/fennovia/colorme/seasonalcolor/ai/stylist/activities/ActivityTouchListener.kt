/*
 * Handles touches for two screens, choosing the behaviour from the mode given at construction.
 * Mode 0 controls access to colour adjustment on TransformationActivity by VIP status and reports
 * its use. Mode 1 is a press-and-hold compare: it swaps the photo and hides the overlays until the
 * finger lifts. Any other mode drags a divider handle across ResultActivity's edited image and
 * clips that image. The host activity is cast for each mode, so a mode that does not match the
 * activity throws ClassCastException on the first touch.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.bumptech.glide.Glide

class ActivityTouchListener(private val activity: BaseActivity<*>, private val mode: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                // Starts as true, so down and up are consumed; any other action, such as a move,
                // sets it to false and is passed on.
                var result = true
                when (event.action) {
                    // 0 is ACTION_DOWN. Non-VIP users are sent to the upgrade screen with source
                    // "adjust", and the event is still consumed.
                    0 -> {
                        val transformationActivity = activity as TransformationActivity
                        if (!SpUtils.isVip(transformationActivity)) {
                            transformationActivity.startActivity(Intent(transformationActivity, UpgradeActivity::class.java).putExtra("source", "adjust"))
                        }
                    }
                    // 1 is ACTION_UP. Only VIP users report an event, named by whether the
                    // activity's source string contains "ai".
                    1 -> {
                        val transformationActivity2 = activity as TransformationActivity
                        if (SpUtils.isVip(transformationActivity2)) {
                            val str = transformationActivity2.source
                            Utils.reportEvent(if (str.contains("ai")) "AIDetectionRealTimeColorAdjustment" else "ManualDetectionRealTimeColorAdjustment")
                        }
                    }
                    else -> result = false
                }
                result
            }
            1 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // While pressed, show the plain photo without overlays
                        val transformationActivity = activity as TransformationActivity
                        val bitmap = transformationActivity.displayBitmap
                        Glide.with(transformationActivity).load(bitmap).into(transformationActivity.binding.photoView)
                        // The hair overlay is hidden here in every case, unlike on release.
                        transformationActivity.binding.hairOverlay.visibility = View.GONE
                        transformationActivity.binding.eyeOverlay.visibility = View.GONE
                        transformationActivity.binding.skinOverlay.visibility = View.GONE
                        transformationActivity.binding.lipOverlay.visibility = View.GONE
                        // Consuming the down keeps the view's own touch handling from running for
                        // it.
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        val transformationActivity = activity as TransformationActivity
                        // Released: the page's photo again (a new hairstyle's picture, if any).
                        val bitmap = transformationActivity.sourceBitmap
                        Glide.with(transformationActivity).load(bitmap).into(transformationActivity.binding.photoView)
                        transformationActivity.binding.eyeOverlay.visibility = View.VISIBLE
                        transformationActivity.binding.skinOverlay.visibility = View.VISIBLE
                        transformationActivity.binding.lipOverlay.visibility = View.VISIBLE
                        // A hairColorIndex of 0 keeps the hair overlay hidden after release; any
                        // other index shows it again.
                        if (transformationActivity.hairColorIndex != 0) {
                            transformationActivity.binding.hairOverlay.visibility = View.VISIBLE
                        }
                        true
                    }
                    else -> false
                }
            }
            else -> {
                val action = event.action
                if (action == MotionEvent.ACTION_MOVE) {
                    // rawX is measured on the screen and is clamped below to 0..the image width;
                    // for example, a width of 1000 and a rawX of 1200 give 1000.
                    val newX = event.rawX.toInt()
                    val resultActivity = activity as ResultActivity
                    val coerceIn = newX.coerceIn(0, resultActivity.binding.editedImageView.width)
                    val layoutParams = resultActivity.binding.dragHandle.layoutParams as RelativeLayout.LayoutParams
                    // Subtracting half the handle width centres the handle on that point: with
                    // 1000 and a 40 px handle, the margin is 980.
                    layoutParams.leftMargin = coerceIn - (resultActivity.binding.dragHandle.width / 2)
                    resultActivity.binding.dragHandle.layoutParams = layoutParams
                    resultActivity.binding.dragHandle.requestLayout()
                    // Only the image's left part is drawn, ending 50 px before the handle point;
                    // at 1000 the clip spans 0..950.
                    resultActivity.binding.editedImageView.clipBounds = Rect(0, 0, coerceIn - 50, resultActivity.binding.editedImageView.height)
                }
                // Every event is consumed, down included, so the view's own touch handling never
                // runs during the drag.
                true
            }
        }
    }
}
