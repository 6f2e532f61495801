/*
 * Runs one step of an image import flow, chosen by the action code given at construction. Actions
 * 0, 1, 2 and 4 do the work; every other code updates the UI, mostly by dismissing the loading
 * popup. The work branches hand results to the UI by posting new ImportImageTask or result
 * runnables through runOnUiThread, so one action code chains into the next. Action 0 decodes the
 * photo and shrinks it if needed, then builds a MediaPipe segmenter that is cached on the
 * activity. It cuts a masked copy of the image, starts one coroutine per color, and polls until
 * the activity's result list fills. The activity's isProcessing flag keeps action 0 runs from
 * overlapping; it is cleared on segmenter failure, on an exception, or by action 9.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.ByteBufferExtractor
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * action selects the branch in run; codes 5 to 10 are the UI callbacks that the work branches post
 * back to the main thread.
 */
class ImportImageTask(private val activity: ImportImageActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> { // change clothes color
                // A null decode, such as an unreadable path, posts action 8 to dismiss the popup
                // and ends the run.
                var bitmap: Bitmap = BitmapFactory.decodeFile(activity.imagePath) ?: run {
                    activity.runOnUiThread(ImportImageTask(activity, 8))
                    return
                }
                // Only images whose larger side is over 1440 go through Utils.scaleToHeight; a
                // 1000x1200 photo stays as decoded.
                if (maxOf(bitmap.width, bitmap.height) > 1440) {
                    bitmap = Utils.scaleToHeight(bitmap, 1440)
                }
                activity.sourceBitmap = bitmap
                // Action 7 shows the preview before segmentation starts, so the photo appears
                // while the work continues.
                activity.runOnUiThread(ImportImageTask(activity, 7))

                val listOfColors = activity.colorList

                // The guard comes after the preview, so a second run while busy still refreshes
                // the preview but does no segmentation.
                if (activity.isProcessing) return
                activity.isProcessing = true

                // Old results are cleared because the polling loop below compares
                // resultBitmaps.size with the color count, and stale entries would end the wait
                // early.
                activity.resultBitmaps.clear()
                activity.resultPaths.clear()

                // The options and the segmenter are stored on the activity and built once; later
                // runs reuse them.
                if (activity.segmenterOptions == null) {
                    // Create options with appropriate settings for segmentation
                    activity.segmenterOptions = ImageSegmenter.ImageSegmenterOptions.builder()
                        .setBaseOptions(BaseOptions.builder().setModelAssetPath("selfie.tflite").build())
                        .setRunningMode(RunningMode.IMAGE)
                        .setOutputCategoryMask(true)
                        .build()
                }

                if (activity.imageSegmenter == null) {
                    // If creation throws, the run clears the busy flag, shows a toast, and posts
                    // action 8 to close the popup.
                    activity.imageSegmenter = try {
                        ImageSegmenter.createFromOptions(activity, activity.segmenterOptions)
                    } catch (e: Exception) {
                        activity.isProcessing = false
                        ToastUtils.showLong("This operation is not supported by your device.")
                        activity.runOnUiThread(ImportImageTask(activity, 8))
                        return
                    }
                }

                // Convert the input Bitmap to MPImage
                val mpImage: MPImage = BitmapImageBuilder(activity.sourceBitmap).build()

                // Perform segmentation
                val result=activity.imageSegmenter!!.segment(mpImage)

                // Masks 0 and 4 are extracted into buffers that hold one float per mask pixel in
                // row order, read sequentially with relative getFloat calls.
                val clearMaskBuffer = ByteBufferExtractor.extract(result.confidenceMasks().get()[0])
                val hairMask=result.confidenceMasks().get()[4]
                val keepMaskBuffer = ByteBufferExtractor.extract(hairMask)
                // A mutable ARGB_8888 copy is made so setPixel works and sourceBitmap stays
                // unchanged.
                activity.maskedBitmap=activity.sourceBitmap!!.copy(Bitmap.Config.ARGB_8888,true)
                val bitmapWidth = activity.maskedBitmap!!.width;
                val bitmapHeight = activity.maskedBitmap!!.height;
                val maskWidth = hairMask.width;
                val maskHeight = hairMask.height;
                // Maps mask coordinates onto the bitmap. A 1440-wide bitmap with a 256-wide mask
                // gives scaleX 5.625, so each mask pixel is written to the block of bitmap pixels
                // it covers.
                val scaleX = bitmapWidth / maskWidth.toFloat()
                val scaleY = bitmapHeight / maskHeight.toFloat()
                // keep pixels where mask 4 is confident, clear pixels where mask 0 is
                for (y in 0 until maskHeight) {
                    for (x in 0 until maskWidth) {
                        // Both floats are read once per mask pixel, before the block loop, so the
                        // buffer position stays in step with (x, y). Reading them inside the block
                        // loop would shift every later pixel.
                        val clearConfidence = clearMaskBuffer.float
                        val keepConfidence = keepMaskBuffer.float
                        val bitmapX=(x * scaleX).toInt()
                        val bitmapY=(y * scaleY).toInt()
                        // maxOf ensures at least one bitmap pixel when the scale is below 1. With
                        // scaleX 0.5, x=2 gives bitmapX 1 and endX max(1,2)=2, so mask pixels 2
                        // and 3 both write column 1 and the later one wins.
                        val endX=maxOf(((x + 1) * scaleX).toInt(), bitmapX + 1)
                        val endY=maxOf(((y + 1) * scaleY).toInt(), bitmapY + 1)
                        for (py in bitmapY until endY) for (px in bitmapX until endX) {
                        val inBounds=px in 0..<activity.maskedBitmap!!.width
                                && py in 0..<activity.maskedBitmap!!.height
                        if (inBounds)
                        {
                            // A pixel keeps its colour only when mask 4 confidence is above 0.12;
                            // otherwise it becomes transparent.
                            activity.maskedBitmap!!.setPixel(px,py,if(keepConfidence>0.12) activity.maskedBitmap!!.getPixel(px,py)
                            else Color.TRANSPARENT)
                        }
                        // This test runs after the keep test, so mask 0 confidence above 0.3
                        // clears a pixel even if it was kept.
                        if(clearConfidence>0.3){
                            activity.maskedBitmap!!.setPixel(px,py,Color.TRANSPARENT)
                        }
                        }
                    }
                }
                try {
                    for (i in listOfColors) {
                        // Each color gets its own coroutine on the Main dispatcher.
                        // startSegmentation2Step is expected to add to resultBitmaps, which the
                        // loop below counts.
                        CoroutineScope(Dispatchers.Main).launch {
                            startSegmentation2Step(activity, i)
                        }
                    }
                    // This loop blocks with Thread.sleep, so the branch must run off the main
                    // thread; otherwise the Main coroutines above could never run. The sleep is
                    // one second per missing result, capped at three. For example, 5 colors with 2
                    // done sleeps 3000 ms, and 5 colors with 4 done sleeps 1000 ms. An empty color
                    // list exits at once.
                    while (@Suppress("KotlinConstantConditions") true) {
                        if (activity.resultBitmaps.size < listOfColors.size) {
                            Log.e("TAG",
                                "--------" + activity.resultBitmaps.size + " ------ " + listOfColors.size
                            )
                            Thread.sleep(Math.min(3000L, (listOfColors.size - activity.resultBitmaps.size) * 1000L))
                        } else {
                            break
                        }
                    }

                    // If the activity is closing, the run stops without posting results.
                    if (activity.isFinishing || activity.isDestroyed) return

                    // Each bitmap is posted separately with code 3. Action 9 is queued after them
                    // and, because posts from a background thread run in order, it runs last.
                    for (value in activity.resultBitmaps) {
                        activity.runOnUiThread(ImportImageRunnable(activity, value, 3))
                    }

                    activity.runOnUiThread(ImportImageTask(activity, 9))
                } catch (ex: Exception) {
                    // On any exception the run clears the busy flag, logs the error, and posts
                    // action 10 to close the popup.
                    activity.isProcessing = false
                    Log.e("TAG", "FATAL : " + ex.message)
                    ex.printStackTrace()
                    activity.runOnUiThread(ImportImageTask(activity, 10))
                }
            }
            1 -> {
                // scale to 1440
                var bitmap: Bitmap = BitmapFactory.decodeFile(activity.imagePath) ?: run {
                    activity.runOnUiThread(ImportImageTask(activity, 5))
                    return
                }
                if (maxOf(bitmap.width, bitmap.height) > 1440) {
                    bitmap = Utils.scaleToHeight(bitmap, 1440)
                }
                activity.sourceBitmap = bitmap

                // segmentPerson returns null when it fails; that case shows a toast and posts
                // action 5.
                val resultBitmap = ColorsUtils.segmentPerson(activity, bitmap)
                if (resultBitmap == null) {
                    ToastUtils.showShort("your device does not support this operation")
                    activity.runOnUiThread(ImportImageTask(activity, 5))
                    return
                }
                // The cut-out is saved to the cache and its path goes to ImportResultRunnable with
                // code 0; action 2 uses code 1.
                val toImagePath = Utils.saveBitmapToCache(activity, resultBitmap)
                activity.runOnUiThread(ImportResultRunnable(activity, toImagePath, 0))
            }
            2 -> {
                // photoBitmap must be set before action 2 runs, or the !! throws.
                val segmentPerson = ColorsUtils.segmentPerson(
                    activity,
                    activity.photoBitmap!!
                )

                if (segmentPerson == null) {
                    ToastUtils.showShort("your device does not support this operation")
                    activity.runOnUiThread(ImportImageTask(activity, 6))
                    return
                }

                val toImagePath = Utils.saveBitmapToCache(activity, segmentPerson)
                activity.runOnUiThread(ImportResultRunnable(activity, toImagePath, 1))
            }
            3 -> activity.loadingPopup?.dismiss()
            4 -> {
                // imagePath must be non-null here, or the !! throws.
                activity.colorHealClient.uploadImage(activity.imagePath!!)
            }
            5 -> {
                activity.loadingPopup?.dismiss()
            }
            6 -> {
                activity.loadingPopup?.dismiss()
            }
            7 -> {
                // Glide refuses to start a load for a destroyed activity, hence this check; the
                // preview gets 30 px rounded corners.
                if (activity.isDestroyed || activity.isFinishing)
                    return

                Glide.with(activity).load(activity.sourceBitmap).apply(
                    RequestOptions().transform(RoundedCorners(30))
                ).into(activity.binding.image)
            }
            8 -> {
                activity.loadingPopup?.dismiss()
            }
            9 -> {
                if (activity.isFinishing || activity.isDestroyed)
                    return

                activity.loadingPopup?.dismiss()

                // Final step of action 0: report the event, count a free use, clear the busy flag,
                // and open the results screen. The "path" extra holds the paths joined with
                // commas, so paths a and b become "a,b".
                Utils.reportEvent("EnterChangeClothesColorResultsPage")
                SpUtils.incrementFreeTimeUsed(activity)
                activity.isProcessing = false
                val intent = Intent(activity, ClothChangeResultActivity::class.java)
                intent.putExtra("path", activity.resultPaths.joinToString(","))
                activity.startActivity(intent)
            }
            10 -> {
                if (activity.isFinishing || activity.isDestroyed)
                    return

                activity.loadingPopup?.dismiss()
            }
            11 -> {
                activity.loadingPopup?.dismiss()
                // "7. " fills the format argument of something_went_wrong.
                ToastUtils.showShort(activity.getString(R.string.something_went_wrong, "7. "))
            }
            12 -> {
                activity.loadingPopup?.dismiss()
                // Actions 12 and 13 behave the same way.
                val msg = activity.getString(R.string.no_face_detected)
                activity.showErrorMessage(msg)
            }
            13 -> {
                activity.loadingPopup?.dismiss()
                val msg = activity.getString(R.string.no_face_detected)
                activity.showErrorMessage(msg)
            }
            14 -> {
                // Codes 14 to 21 and any unknown code only dismiss the popup if one exists.
                activity.loadingPopup?.dismiss()
            }
            15 -> {
                activity.loadingPopup?.dismiss()
            }
            16 -> {
                activity.loadingPopup?.dismiss()
            }
            17 -> {
                activity.loadingPopup?.dismiss()
            }
            18 -> {
                activity.loadingPopup?.dismiss()
            }
            19 -> {
                activity.loadingPopup?.dismiss()
            }
            20 -> {
                activity.loadingPopup?.dismiss()
            }
            21 -> {
                activity.loadingPopup?.dismiss()
            }
            else -> {
                activity.loadingPopup?.dismiss()
            }
        }
    }
}
