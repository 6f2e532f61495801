/*
 * Runs the clothing segmentation flow for ClothTestActivity in three chained steps chosen by
 * callbackInt. Step 0 builds a MediaPipe image segmenter, segments sourceBitmap, and writes a copy
 * into segmentedBitmap with pixels cleared according to two confidence masks. It then crops the
 * kept region into resultBitmap and posts step 1 to the UI thread. Step 1 installs the horizontal
 * colour list, whose clicks go to ActivityCallbackFunction index 0, and schedules step 2 after 200
 * ms; step 2 clicks the first row so a colour is applied without user input. Steps 1 and 2 do
 * nothing once the activity is finishing or destroyed.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ColorAdapter
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.ByteBufferExtractor
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenter
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenterResult

class ClothTestRunnable(
    private val activity: ClothTestActivity,
    private val callbackInt: Int
) : Runnable {
    override fun run() {
        when (callbackInt) {
            0 -> {
                // A mask 0 value above this clears the pixel, whatever mask 4 decided.
                val confidenceLevel = 0.3

                // IMAGE mode means one synchronous segment call per bitmap; the category mask is
                // requested, but only confidence masks are read below.
                val baseOptions = BaseOptions.builder().setModelAssetPath("selfie.tflite").build()
                val options = ImageSegmenter.ImageSegmenterOptions.builder()
                    .setBaseOptions(baseOptions)
                    .setRunningMode(RunningMode.IMAGE)
                    .setOutputCategoryMask(true)
                    .build()

                // A new segmenter is created and stored on the activity each time step 0 runs.
                activity.segmenter = ImageSegmenter.createFromOptions(activity, options)
                val mpImage = BitmapImageBuilder(activity.sourceBitmap).build()
                val segmenterResult: ImageSegmenterResult = activity.segmenter!!.segment(mpImage)
                // Masks are read by index, so the model must output at least five confidence masks
                // or get()[4] throws.
                val maskImage =
                    segmenterResult.confidenceMasks().get()[0] as MPImage
                // getFloat reads sequentially, one float per mask pixel in row-major order, so the
                // y-then-x loop must match the layout; both buffers advance together, which
                // requires mask 0 and mask 4 to share dimensions.
                val maskByteBuffer = ByteBufferExtractor.extract(maskImage)

                val maskImage2 =
                    segmenterResult.confidenceMasks().get()[4] as MPImage
                val maskByteBuffer2 = ByteBufferExtractor.extract(maskImage2)

                val transparentColor = Color.TRANSPARENT
                // A mutable copy lets setPixel write; pixels that are not cleared keep their
                // source colour.
                activity.segmentedBitmap =
                    activity.sourceBitmap!!.copy(Bitmap.Config.ARGB_8888, true)

                // Mask 4's dimensions drive both the loop and the scale factors.
                val width = maskImage2.width
                val height = maskImage2.height
                // Mask-to-source scale. For example, a 1024-wide source and a 256-wide mask give
                // scaleX 4, so mask x=10 maps to source x=40. Each mask pixel writes its whole
                // block of source pixels.
                val scaleX = activity.sourceBitmap!!.width.toFloat() / width
                val scaleY = activity.sourceBitmap!!.height.toFloat() / height

                // The bounding box starts inverted so the first kept pixel sets it; it is tracked
                // in mask coordinates, not source coordinates.
                var minX = activity.segmentedBitmap!!.width
                var minY = activity.segmentedBitmap!!.height
                var maxX = 0
                var maxY = 0

                for (y in 0 until height) {
                    for (x in 0 until width) {
                        val maskValue2 = maskByteBuffer2.getFloat()

                        val maskValue = maskByteBuffer.getFloat()

                        // The end is at least one past the start, so each mask pixel covers at
                        // least one source pixel even when the source is smaller than the mask;
                        // with scaleX 0.5 and x 2, startX is 1 and the raw end 1 becomes 2.
                        val startX = (x * scaleX).toInt()
                        val startY = (y * scaleY).toInt()
                        val endX = maxOf(((x + 1) * scaleX).toInt(), startX + 1)
                        val endY = maxOf(((y + 1) * scaleY).toInt(), startY + 1)
                        for (mappedY in startY until endY) for (mappedX in startX until endX) {

                        // This check drops source coordinates that fall outside the bitmap through
                        // rounding at the right and bottom edges.
                        if (mappedX >= 0 && mappedX < activity.segmentedBitmap!!.width && mappedY >= 0 && mappedY < activity.segmentedBitmap!!.height) {
                            val pixelColor = activity.segmentedBitmap!!.getPixel(mappedX, mappedY)
                            // Above 0.12 in mask 4 the pixel is rewritten unchanged and widens the
                            // bounding box; otherwise it becomes transparent.
                            if (maskValue2 > 0.12) {
                                activity.segmentedBitmap!!.setPixel(mappedX, mappedY, pixelColor)

                                if (x < minX) minX = x
                                if (y < minY) minY = y
                                if (x > maxX) maxX = x
                                if (y > maxY) maxY = y
                            } else {
                                activity.segmentedBitmap!!.setPixel(
                                    mappedX,
                                    mappedY,
                                    transparentColor
                                )
                            }
                        }
                        // This runs after the mask 4 decision, so mask 0 above 0.3 overrides a
                        // keep.
                        if (maskValue > confidenceLevel) {
                            activity.segmentedBitmap!!.setPixel(
                                mappedX,
                                mappedY,
                                transparentColor
                            )
                        }
                        }
                    }
                }

                // This needs at least two distinct columns and two distinct rows. Otherwise
                // resultBitmap keeps its previous value. Max is inclusive, so minX 10 and maxX 19
                // give a width of 10 mask pixels, scaled to source pixels for the crop.
                if (minX < maxX && minY < maxY) {
                    val cropLeft = (minX * scaleX).toInt()
                    val cropTop = (minY * scaleY).toInt()
                    // Right and bottom are clamped to the bitmap and kept at least one pixel past
                    // left and top, so createBitmap gets a positive size; with scaleX 4, minX 10
                    // and maxX 19, the crop spans source x 40 to 80.
                    val cropRight = minOf(maxOf(((maxX + 1) * scaleX).toInt(), cropLeft + 1), activity.segmentedBitmap!!.width)
                    val cropBottom = minOf(maxOf(((maxY + 1) * scaleY).toInt(), cropTop + 1), activity.segmentedBitmap!!.height)
                    val croppedBitmap = Bitmap.createBitmap(
                        activity.segmentedBitmap!!,
                        cropLeft,
                        cropTop,
                        cropRight - cropLeft,
                        cropBottom - cropTop
                    )
                    activity.resultBitmap = croppedBitmap
                }

                // Step 1 touches views, so it is posted to the UI thread; any exception from
                // posting is swallowed.
                try {

                    activity.runOnUiThread(ClothTestRunnable(activity, 1))
                } catch (e: Exception) {
                }
            }

            1 -> {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.binding.colors.layoutManager =
                        LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    activity.binding.colors.setHasFixedSize(true)
                    // The adapter gets an empty list plus colorPalette, and the unchecked cast
                    // lets ActivityCallbackFunction act as its (String) -> Unit click handler.
                    activity.binding.colors.adapter = ColorAdapter(
                        activity,
                        emptyList(),
                        activity.colorPalette,
                        ActivityCallbackFunction(activity, 0) as (String) -> Unit
                    )
                    // findViewHolderForAdapterPosition returns null for rows not yet laid out, so
                    // the first-row click is delayed by 200 ms.
                    Handler(Looper.getMainLooper()).postDelayed(
                        ClothTestRunnable(activity, 2),
                        200
                    )
                }
            }

            else -> {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // Clicking row 0 fires the adapter's handler and applies the first palette
                    // colour; if that row is not bound yet, the ?. calls make this do nothing.
                    activity.binding.colors.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                }
            }
        }
    }
}
