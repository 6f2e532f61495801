/*
 * Runs one image-import step on its bitmap, chosen by an integer action code. Codes 0 and 1 hand
 * the bitmap to ColorsUtils.detectFaces with a FaceDetectionCallback; code 1 removes the
 * background first. Code 2 removes the background, saves a full copy and a face-crop copy through
 * the activity, then posts an ImportResultRunnable with action 2 to the UI thread. Any other code
 * draws the bitmap over the activity's image view and caches the combined capture.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils

class ImportImageRunnable(
    private val activity: ImportImageActivity,
    private val bitmap: Bitmap,
    private val action: Int
) : Runnable {
    override fun run() {
        var selectedBitmap = bitmap
        when (action) {
            0 -> ColorsUtils.detectFaces(
                bitmap,
                FaceDetectionCallback(
                    activity, bitmap, 1
                )
            )

            1 -> {
                val outputImage = Utils.removeBackground(
                    activity,
                    selectedBitmap
                )
                // Background removal can return null; the original bitmap is then kept, so face
                // detection still runs.
                if (outputImage != null) selectedBitmap =
                    outputImage
                ColorsUtils.detectFaces(
                    selectedBitmap,
                    FaceDetectionCallback(
                        activity, selectedBitmap, 1
                    )
                )
            }

            2 -> {
                val outputImage = Utils.removeBackground(
                    activity,
                    selectedBitmap
                )
                if (outputImage != null) selectedBitmap = outputImage
                // Each save gets its own mutable ARGB_8888 copy. The path is stored in preferences
                // only when saveImage returned one.
                val currPath = activity.saveImage(selectedBitmap.copy(Bitmap.Config.ARGB_8888, true))
                if (currPath != null) SpUtils.saveImageLocation(activity, currPath)
                val uri = activity.saveFaceCropImage(selectedBitmap.copy(Bitmap.Config.ARGB_8888, true))
                // The face-crop URI may be null; it goes to the UI thread, where action 2 opens
                // the crop screen or shows an error toast.
                activity.runOnUiThread(
                    ImportResultRunnable(
                        activity,
                        uri, 2
                    ))
            }

            else -> {
                // Draw the bitmap over the image and save the combined picture
                if (activity.binding == null || activity.isFinishing || activity.isDestroyed) return
                activity.binding.hairOverlay.background =
                    BitmapDrawable(activity.resources, selectedBitmap)
                val currScreenshot = ImageUtils.captureView(activity.binding.image)
                val currOverlay = ImageUtils.captureView(activity.binding.hairOverlay)
                // The base image view and the overlay view are captured separately and merged. The
                // cached file's path is added to savedImagePaths only when caching returned a
                // path.
                val overlaidImage = ImageUtils.overlayBitmaps(currScreenshot!!, currOverlay!!)
                val img = Utils.saveBitmapToCache(
                    activity,
                    overlaidImage
                )
                img?.let { activity.savedImagePaths.add(it) }
            }
        }
    }
}
