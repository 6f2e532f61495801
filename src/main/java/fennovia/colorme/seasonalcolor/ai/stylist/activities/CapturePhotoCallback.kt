/*
 * Post-processes a photo that ImageCapture has just saved and returns it to the caller of
 * CameraActivity. On success it decodes the file, mirrors it for the front camera, rotates it 90
 * degrees and overwrites the same file as JPEG. It then sets RESULT_OK with the path in the "file"
 * extra and finishes the activity. On error it only shows a toast.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.blankj.utilcode.util.ToastUtils
import java.io.FileOutputStream
import java.io.IOException

class CapturePhotoCallback(private val activity: CameraActivity) : ImageCapture.OnImageSavedCallback {

    override fun onError(exception: ImageCaptureException) {
        ToastUtils.showLong(exception.message)
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        try {
            val originalBitmap = BitmapFactory.decodeFile(activity.photoFile!!.absolutePath)

            val matrix = Matrix()
            if (activity.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                val width = originalBitmap.width
                val height = originalBitmap.height
                // Scaling x by -1 about the image centre flips it left to right in place, before
                // the rotation is added.
                matrix.postScale(
                    -1f,
                    1f,
                    (width / 2).toFloat(),
                    (height / 2).toFloat()
                )  // Mirror horizontally for front camera
            }
            matrix.postRotate(90f)

            // With a matrix, the new bitmap takes the transformed bounds, so a 1280×960 capture
            // comes out 960×1280; true turns on filtering.
            val flippedBitmap = Bitmap.createBitmap(
                originalBitmap,
                0,
                0,
                originalBitmap.width,
                originalBitmap.height,
                matrix,
                true
            )

            // Writes back over the captured file at JPEG quality 70, so the returned path names
            // the processed image when this succeeds.
            FileOutputStream(activity.photoFile).use { out ->
                flippedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)
            }

            originalBitmap.recycle()
            flippedBitmap.recycle()

        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Only IOException is caught above; when it is, this still runs and returns the path to
        // the file as the failed step left it.
        val intent = activity.intent
        intent.putExtra("file", activity.photoFile!!.absolutePath)
        activity.setResult(Activity.RESULT_OK, activity.intent)
        activity.finish()
    }
}
