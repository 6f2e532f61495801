/*
 * Runs one of three deferred jobs, chosen by caseId, on the activity in target, with argument and
 * extra carrying that job's inputs; a caseId other than 2, 3 or 4 does nothing. Case 2 takes a
 * photo and an ML Kit face result. It either crops the face for the grid-colour mode or samples
 * colours at facial landmarks into numbered feature slots, then estimates a hair colour, falling
 * back to a MediaPipe selfie segmentation cached on the activity when the first sample is 0. Case
 * 3 paints a colour row and appends a snapshot of it to a caller's list, and case 4 starts a Glide
 * bitmap load.
 */
package app.tasks

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import fennovia.colorme.seasonalcolor.ai.stylist.activities.GridColorResult
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageTask
import fennovia.colorme.seasonalcolor.ai.stylist.activities.MainGridColorActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearBitmapTarget
import fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearRequestListener
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import com.bumptech.glide.Glide
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.ByteBufferExtractor
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenter
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils

/**
 * The app's own deferred actions, selected by [caseId]: 2 colours the photo's features after face
 * detection, 3 captures a grid colour template, 4 loads an AI-wear picture. They stood in
 * DispatchRunnable among library glue, which can't be built.
 */
class AppTaskRunnable(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val caseId: Int
) : Runnable {

    override fun run() {
        when (caseId) {
            // Expects target to be an ImportImageActivity and argument the photo Bitmap. In any
            // mode but GRID_COLOR, extra must be a non-empty list whose first element is a Face;
            // an empty list throws IndexOutOfBoundsException.
            2 -> {
                val activity = target as ImportImageActivity
                val bitmap = argument as Bitmap
                // In GRID_COLOR mode no landmarks are read: the cropped face is shown, or, when
                // cropFace returns null, an ImportImageTask with number 13 is posted to the UI
                // thread instead.
                if (activity.mode == "GRID_COLOR") {
                    val cropFace = ColorsUtils.cropFace(activity, bitmap)
                    if (cropFace != null) {
                        activity.showBitmap(cropFace)
                    } else {
                        activity.runOnUiThread(ImportImageTask(activity, 13))
                    }
                } else {
                    // Only the first face in the list is sampled; any further faces are ignored.
                    val face = (extra as List<*>)[0] as Face
                    // Each landmark block below follows one pattern. A missing landmark, or one
                    // with a negative coordinate, is skipped and setFeatureColor is not called for
                    // its slot; otherwise a patch is cropped around the point and its colour
                    // stored. Slots: mouth bottom 0, mouth left 5, mouth right 11, left cheek 1,
                    // right cheek 7, nose base 6, all through averageColor.
                    var landmark = face.getLandmark(FaceLandmark.MOUTH_BOTTOM)
                    if (landmark != null) {
                        val pointF: PointF? = landmark.position
                        if (pointF != null && pointF.x >= 0.0f && pointF.y >= 0.0f) {
                            activity.setFeatureColor(
                                ImportImageActivity.averageColor(
                                    ImportImageActivity.cropPatch(
                                        bitmap,
                                        pointF.x,
                                        pointF.y
                                    )
                                ), 0
                            )
                        }
                    }
                    landmark = face.getLandmark(FaceLandmark.MOUTH_LEFT)
                    if (landmark != null) {
                        val pointF: PointF? = landmark.position
                        if (pointF != null && pointF.x >= 0.0f && pointF.y >= 0.0f) {
                            activity.setFeatureColor(
                                ImportImageActivity.averageColor(
                                    ImportImageActivity.cropPatch(
                                        bitmap,
                                        pointF.x,
                                        pointF.y
                                    )
                                ), 5
                            )
                        }
                    }
                    landmark = face.getLandmark(FaceLandmark.MOUTH_RIGHT)
                    if (landmark != null) {
                        val pointF: PointF? = landmark.position
                        if (pointF != null && pointF.x >= 0.0f && pointF.y >= 0.0f) {
                            activity.setFeatureColor(
                                ImportImageActivity.averageColor(
                                    ImportImageActivity.cropPatch(
                                        bitmap,
                                        pointF.x,
                                        pointF.y
                                    )
                                ), 11
                            )
                        }
                    }
                    // The eyes use dominantColor instead of averageColor on their patch, stored in
                    // slots 4 and 10.
                    landmark = face.getLandmark(FaceLandmark.LEFT_EYE)
                    if (landmark != null) {
                        val pointF: PointF? = landmark.position
                        if (pointF != null && pointF.x >= 0.0f && pointF.y >= 0.0f) {
                            activity.setFeatureColor(
                                ImportImageActivity.dominantColor(
                                    ImportImageActivity.cropPatch(
                                        bitmap,
                                        pointF.x,
                                        pointF.y
                                    )
                                ), 4
                            )
                        }
                    }
                    landmark = face.getLandmark(FaceLandmark.RIGHT_EYE)
                    if (landmark != null) {
                        val pointF: PointF? = landmark.position
                        if (pointF != null && pointF.x >= 0.0f && pointF.y >= 0.0f) {
                            activity.setFeatureColor(
                                ImportImageActivity.dominantColor(
                                    ImportImageActivity.cropPatch(
                                        bitmap,
                                        pointF.x,
                                        pointF.y
                                    )
                                ), 10
                            )
                        }
                    }
                    landmark = face.getLandmark(FaceLandmark.LEFT_CHEEK)
                    if (landmark != null) {
                        val pointF: PointF? = landmark.position
                        if (pointF != null && pointF.x >= 0.0f && pointF.y >= 0.0f) {
                            activity.setFeatureColor(
                                ImportImageActivity.averageColor(
                                    ImportImageActivity.cropPatch(
                                        bitmap,
                                        pointF.x,
                                        pointF.y
                                    )
                                ), 1
                            )
                        }
                    }
                    landmark = face.getLandmark(FaceLandmark.RIGHT_CHEEK)
                    if (landmark != null) {
                        val pointF: PointF? = landmark.position
                        if (pointF != null && pointF.x >= 0.0f && pointF.y >= 0.0f) {
                            activity.setFeatureColor(
                                ImportImageActivity.averageColor(
                                    ImportImageActivity.cropPatch(
                                        bitmap,
                                        pointF.x,
                                        pointF.y
                                    )
                                ), 7
                            )
                        }
                    }
                    landmark = face.getLandmark(FaceLandmark.NOSE_BASE)
                    if (landmark != null) {
                        val pointF: PointF? = landmark.position
                        if (pointF != null && pointF.x >= 0.0f && pointF.y >= 0.0f) {
                            activity.setFeatureColor(
                                ImportImageActivity.averageColor(
                                    ImportImageActivity.cropPatch(
                                        bitmap,
                                        pointF.x,
                                        pointF.y
                                    )
                                ), 6
                            )
                        }
                    }
                    // Hair color is sampled from a strip above the face.
                    val leftEye: PointF? = face.getLandmark(FaceLandmark.LEFT_EYE)?.position
                    val rightEye: PointF? = face.getLandmark(FaceLandmark.RIGHT_EYE)?.position
                    // Both eye positions are needed to place the hair strip; if either eye is
                    // missing, no hair colour is set and only showBitmap runs.
                    val rect = face.boundingBox
                    // hairY lies 22% of the face box's height below its top: for top 100 and
                    // height 200 it is 100 + 44 = 144.
                    val hairY = rect.top + (rect.height() * 0.22).toInt()
                    if (leftEye != null && rightEye != null) {
                        // The strip width is 1.6 times the horizontal distance between the eyes,
                        // truncated; eyes at x 150 and 250 give faceW 160.
                        val faceW = (kotlin.math.abs(rightEye.x - leftEye.x) * 1.6).toInt()
                        // The strip starts a quarter of faceW left of the leftmost eye, clamped
                        // into 0..width; faceW / 4 is integer division. In the example 150 − 40 =
                        // 110.
                        val hairX = (minOf(leftEye.x, rightEye.x) - faceW / 4).toInt().coerceIn(0, bitmap.width)
                        // The strip's top is faceW above hairY, clamped at 0: 144 − 160 = −16
                        // becomes 0.
                        val hairY2 = (hairY - faceW).coerceIn(0, bitmap.height)
                        // clampW and clampH trim the strip so it ends inside the bitmap. On a
                        // 300-wide bitmap, 110 + 160 = 270 fits and clampW stays 160, while a
                        // hairX of 200 would shrink it to 100.
                        val clampW = if (hairX + faceW > bitmap.width) bitmap.width - hairX else faceW
                        val clampH = if (hairY2 + faceW > bitmap.height) bitmap.height - hairY2 else faceW
                        // A strip clamped to start at the right or bottom edge leaves clampW or
                        // clampH at 0, and this check then skips the hair sample.
                        if (hairX >= 0 && hairY2 >= 0 && clampW > 0 && clampH > 0) {
                            // The patch is at most 20 rows tall, starting at hairY2.
                            val hairPatch = Bitmap.createBitmap(bitmap, hairX, hairY2, clampW, minOf(20, clampH))
                            // In the example the sampled patch is 160 by 20 pixels with its corner
                            // at (110, 0). A result of exactly 0 sends the code into the
                            // segmentation fallback.
                            var colorInt: Int = ImportImageActivity.averageColor(hairPatch)
                            Log.e("TAG", "----------------- HAIR COLOR - $colorInt")
                            if (colorInt == 0) {
                                // Nothing sampled: mask the picture with the selfie segmenter and sample again.
                                if (activity.segmenterOptions == null) {
                                    // The options and the segmenter are stored on the activity and
                                    // built only when missing, so later photos reuse the same
                                    // selfie.tflite model. The options ask for single-image mode
                                    // and a category mask.
                                    activity.segmenterOptions = ImageSegmenter.ImageSegmenterOptions.builder()
                                        .setBaseOptions(
                                            BaseOptions.builder()
                                                .setModelAssetPath("selfie.tflite")
                                                .build()
                                        )
                                        .setRunningMode(RunningMode.IMAGE)
                                        .setOutputCategoryMask(true)
                                        .build()
                                }
                                if (activity.imageSegmenter == null) {
                                    // The activity is passed as the Context from which the model
                                    // asset is loaded.
                                    activity.imageSegmenter = ImageSegmenter.createFromOptions(
                                        activity,
                                        activity.segmenterOptions
                                    )
                                }
                                val bitmapImageBuilder = BitmapImageBuilder(bitmap)
                                val mpImage = bitmapImageBuilder.build()
                                val imageSegmenter = activity.imageSegmenter
                                // Cannot be null here, since the block above creates the segmenter
                                // when it is missing.
                                val nonNullSegmenter = imageSegmenter!!
                                val segmentationResult = nonNullSegmenter.segment(mpImage)
                                // Both masks come from the same result; the loop needs mask 0 and
                                // mask 1, and get() throws if the result holds no confidence
                                // masks.
                                val resultMasksList = segmentationResult.confidenceMasks().get()
                                val firstMaskBuffer = ByteBufferExtractor.extract(resultMasksList[0])
                                val resultMasksList2 = segmentationResult.confidenceMasks().get()
                                val secondMask = resultMasksList2[1]
                                val secondMaskBuffer = ByteBufferExtractor.extract(secondMask)
                                // A mutable ARGB_8888 copy, so the original bitmap is left as it
                                // is for showBitmap.
                                val output = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                                val width = secondMask.width
                                val height = secondMask.height
                                val bitmapWidth = bitmap.width
                                val bitmapHeight = bitmap.height
                                val bitmapWidthF = bitmapWidth.toFloat()
                                // The scales map mask cells to bitmap pixels: a 256 × 256 mask
                                // over a 1024 × 768 photo gives 4 and 3, so mask cell (10, 20)
                                // lands on pixel (40, 60).
                                val widthScale = bitmapWidthF / width
                                val bitmapHeightF = bitmapHeight.toFloat()
                                val heightScale = bitmapHeightF / height
                                // The loop walks the mask row by row and reads one float from each
                                // buffer per cell, which keeps both buffers on the same cell. Only
                                // the pixel at each scaled position is rewritten, so with scales
                                // above 1 the pixels between keep their copied colour.
                                for (y in 0 until height) {
                                    for (x in 0 until width) {
                                        val secondMaskConfidence = secondMaskBuffer.getFloat()
                                        val firstMaskConfidence = firstMaskBuffer.getFloat()
                                        val correspondingX = (x * widthScale).toInt()
                                        val correspondingY = (y * heightScale).toInt()
                                        if (correspondingX >= 0) {
                                            output!!
                                            if (correspondingX < output.width &&
                                                correspondingY >= 0 && correspondingY < output.height
                                            ) {
                                                val existingPixel = output.getPixel(correspondingX, correspondingY)
                                                // A pixel is kept only where mask 1's confidence
                                                // exceeds 0.12; otherwise it is set to 0, fully
                                                // transparent.
                                                val newPixel = if (secondMaskConfidence > 0.12) existingPixel else 0
                                                output.setPixel(correspondingX, correspondingY, newPixel)
                                            }
                                        }
                                        // A pixel where mask 0's confidence exceeds 0.3 is cleared
                                        // too, so a pixel survives only with mask 1 above 0.12 and
                                        // mask 0 at or below 0.3.
                                        if (firstMaskConfidence > 0.3) {
                                            output.setPixel(correspondingX, correspondingY, 0)
                                        }
                                    }
                                }
                                output!!
                                colorInt = ImportImageActivity.averageColor(output)
                                Log.e("TAG", "----------------- HAIR COLOR 2 - $colorInt")
                            }
                            // Slot 100 receives the strip's colour, or the masked copy's average
                            // when the strip gave 0, whatever that average turns out to be.
                            activity.setFeatureColor(colorInt, 100)
                        }
                    }
                    // Shows the original photo after all sampling, whether or not any landmark or
                    // hair colour was found.
                    activity.showBitmap(bitmap)
                }
            }

            // Expects a MainGridColorActivity, a GridColorResult and a mutable list. The ninth
            // colour row is painted with the result's season colour before the snapshot is taken,
            // and the bitmap is appended to the caller's list rather than returned.
            3 -> {
                val activity = target as MainGridColorActivity
                activity.binding.colorRowNinth.background =
                    CustomDrawable((argument as GridColorResult).seasonColor)
                val layout = activity.binding.colorRowNinth
                val bitmap = ImageUtils.viewToBitmap(layout)
                (extra as MutableList<Any?>).add(bitmap)
            }

            // Expects an AiWearActivity, a URL string and a token string. Glide loads the image
            // asynchronously, tied to the activity's lifecycle, and AiWearRequestListener is given
            // the activity and the token.
            4 -> {
                val aiWearActivity = target as AiWearActivity
                val url = argument as String
                val glideToken = extra as String
                Glide.with(aiWearActivity)
                    .asBitmap()
                    .load(url)
                    .addListener(AiWearRequestListener(aiWearActivity, glideToken))
                    .into(AiWearBitmapTarget())
            }
        }
    }
}
