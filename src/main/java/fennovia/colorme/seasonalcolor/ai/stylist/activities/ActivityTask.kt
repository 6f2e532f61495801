/*
 * Turns one dispatch code into one of several screen actions, so a single Runnable type can be
 * passed to threads, listeners or runOnUiThread. The constructor's kind picks the branch, and
 * target and arg are cast to the types that branch expects, so callers must pair each kind with
 * the matching objects or the cast throws. Kinds 0 to 6 each have their own branch and every other
 * value falls to the subscription branch. Kind 3 saves a bitmap, then posts a kind 2 task, so the
 * image ends up handed to the next screen.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Log

import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.FileProvider

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityUpgradeBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsResult
import com.blankj.utilcode.util.ToastUtils
import com.google.common.util.concurrent.ListenableFuture

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ActivityTask(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { // Bind camera preview and capture in CameraActivity
                // Blocks until the camera provider future completes; when this runs as the
                // future's listener, get() returns at once.
                val cameraProviderFuture = target as ListenableFuture<ProcessCameraProvider>
                val activity = arg as CameraActivity

                val cameraProvider = cameraProviderFuture.get()

                // Preview use case
                val preview = Preview.Builder().build()
                // The preview must get the activity's surface provider before binding, or frames
                // have nowhere to render.
                preview.setSurfaceProvider(activity.previewView.surfaceProvider)

                // ImageCapture use case
                activity.imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()

                try {
                    // Unbind before rebinding
                    cameraProvider.unbindAll()
                    // Bind use cases to camera
                    cameraProvider.bindToLifecycle(
                        activity, // Lifecycle owner
                        activity.cameraSelector,
                        preview,
                        activity.imageCapture
                    )
                } catch (exc: Exception) {
                    // A failed bind is only logged, and activity.imageCapture still holds the new,
                    // unbound ImageCapture.
                    Log.e("CameraX", "Camera binding failed", exc)
                }
            }

            1 -> { // Navigate to ResultActivity from ColorTestActivity
                Utils.reportEvent("EnterColorTestResultsPage")
                val activity = target as ColorTestActivity
                activity.startActivity(
                    Intent(activity, ResultActivity::class.java)
                        .putExtra("result", (arg as File).absolutePath)
                        .putExtra("title", activity.title)
                        .putExtra("source", "COLOR_TEST")
                )
            }

            2 -> { // Navigate to GridColorActivity from GuidePageActivity
                val activity = target as GuidePageActivity
                // A loading dialog the user has closed stops the launch of GridColorActivity.
                if (activity.isLoadingDismissed) return
                val intent = Intent(activity, GridColorActivity::class.java).apply {
                    putExtra("path", arg as String)
                    putExtra("countLength", "4")
                }
                // Finishing right after the launch takes the guide page off the back stack, so
                // Back from GridColorActivity does not return to it.
                activity.startActivity(intent)
                activity.finish()
            }

            // A null target skips the whole branch, so no files are written and no dialog or
            // navigation follows.
            3 -> { // Save the picked bitmap to the cache in GuidePageActivity
                (target as Bitmap?)?.let { originalBitmap ->
                    val activity = arg as GuidePageActivity
                    val mutableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)

                    // Redraws the bitmap onto a new ARGB_8888 bitmap of the same size, for example
                    // 1080x1920, and writes it as PNG under the fixed name uploaded_image.png, so
                    // each call replaces the previous file; any exception gives null.
                    fun createBitmapPath(bitmap: Bitmap): String? {
                        return try {
                            // Create a new mutable bitmap
                            val newBitmap = Bitmap.createBitmap(
                                bitmap.width,
                                bitmap.height,
                                Bitmap.Config.ARGB_8888
                            )

                            val canvas = Canvas(newBitmap)
                            // Clears the new bitmap to fully transparent before the source is
                            // drawn at the origin.
                            canvas.drawARGB(0, 0, 0, 0)
                            canvas.drawBitmap(bitmap, 0f, 0f, null)

                            // Save to cache directory
                            val path = activity.cacheDir
                            val imageFile = File(path, "uploaded_image.png")

                            // Delete existing file if it exists
                            if (imageFile.exists()) {
                                imageFile.delete()
                            }

                            // Save the bitmap
                            val outputStream = FileOutputStream(imageFile)
                            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                            outputStream.flush()
                            outputStream.close()

                            imageFile.absolutePath
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }

                    val path = createBitmapPath(mutableBitmap)

                    if (path != null) {
                        // The stored location is updated only when the write succeeded; on failure
                        // the old saved path stays as it was.
                        SpUtils.saveImageLocation(activity, path)
                    }

                    // Same steps as createBitmapPath, but the file name has the current time in
                    // milliseconds, so each call makes a new file instead of replacing one.
                    fun createBitmapPathH(bitmap: Bitmap): String? {
                        return try {
                            // Create a new mutable bitmap
                            val newBitmap = Bitmap.createBitmap(
                                bitmap.width,
                                bitmap.height,
                                Bitmap.Config.ARGB_8888
                            )

                            val canvas = Canvas(newBitmap)
                            canvas.drawARGB(0, 0, 0, 0)
                            canvas.drawBitmap(bitmap, 0f, 0f, null)

                            // Save to cache directory
                            val pathC = activity.cacheDir
                            val imageFile =
                                File(pathC, "image_${System.currentTimeMillis()}.png")

                            // Delete existing file if it exists
                            if (imageFile.exists()) {
                                imageFile.delete()
                            }

                            // Save the bitmap
                            val outputStream = FileOutputStream(imageFile)
                            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                            outputStream.flush()
                            outputStream.close()

                            imageFile.absolutePath
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }

                    val path2 = createBitmapPathH(originalBitmap.copy(Bitmap.Config.ARGB_8888, true))
                    // The dialog task is posted before the result is checked, so it runs on both
                    // the failure and the success path.
                    activity.runOnUiThread(ErrorDialogTask(activity, 1))
                    if (path2 == null) {
                        ToastUtils.showLong(
                            activity.getString(
                                R.string.something_went_wrong,
                                ""
                            )
                        )
                    } else {
                        // The timestamped copy, not uploaded_image.png, is the path handed to kind
                        // 2, which then checks whether the loading dialog was dismissed.
                        activity.runOnUiThread(ActivityTask(2, activity, path2))
                    }
                }
            }

            4 -> { // FashionResultActivity nav
                Utils.reportEvent("EnterFashionResultsPage")
                val activity = target as ImportImageActivity
                // When the activity is busy, the free-use counter is not incremented and nothing
                // is launched.
                if (activity.isBusy) return
                SpUtils.incrementFreeTimeUsed(activity)
                val intent = Intent(activity, FashionResultActivity::class.java).apply {
                    putExtra("data", arg as FashionListItem)
                    // The season keys are joined with commas in the map's key order, so keys
                    // spring and autumn give "spring,autumn".
                    putExtra("seasons", activity.seasonMap.keys.toList().joinToString(","))
                }
                activity.startActivity(intent)
            }

            5 -> { // Share images from grid result
                val activity = target as MainGridColorActivity
                val bitmapList = arg as List<Bitmap?>
                // Each non-null bitmap is written as a PNG under cache/images, turned into a
                // FileProvider URI, and the chooser opens only once the URI count equals the list
                // size.
                Log.e("TAG", "share ---------------" + bitmapList.size)
                val uriList = mutableListOf<Uri>()
                for (bitmap in bitmapList) {
                    Log.e("TAG", "_---------------" + bitmap?.width)
                    // Save the image to the cache directory
                    val path = activity.cacheDir
                    val imagesDir = File(path, "images")
                    // mkdirs is repeated for each bitmap and does nothing once the directory
                    // exists.
                    imagesDir.mkdirs()
                    // File object for the file (specify the filename)
                    val image = File(imagesDir, "shared_image" + System.currentTimeMillis() + "_" + uriList.size + ".png")
                    try {
                        val outputStream = FileOutputStream(image)
                        // A null entry is not compressed, but the file was already created by the
                        // stream, so an empty file is still shared.
                        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        outputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        ToastUtils.showLong(activity.getString(R.string.something_is_wrong_please_try_again))
                        activity.runOnUiThread(GridColorTask(activity, 5))
                        // An I/O failure ends the whole branch, so bitmaps after the failed one
                        // are not written and no chooser is shown.
                        return
                    }

                    // Get the URI using FileProvider
                    val photoURI = FileProvider.getUriForFile(activity, activity.packageName, image)
                    uriList.add(photoURI)
                    // With an empty list the loop never runs, so neither the chooser nor the
                    // GridColorTask is posted.
                    if (uriList.size == bitmapList.size) {
                        val appLink =
                            "https://play.google.com/store/apps/details?id=" + activity.packageName
                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND_MULTIPLE
                            putExtra(Intent.EXTRA_STREAM, uriList as ArrayList<Uri>)
                            putExtra(Intent.EXTRA_TEXT, appLink)
                            type = "image/png"
                        }
                        activity.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                "Share image via"
                            )
                        )
                        activity.runOnUiThread(GridColorTask(activity, 5))
                    }
                }
            }

            6 -> { // One-time product details UI update
                val activity = target as UpgradeActivity
                val binding = activity.binding as ActivityUpgradeBinding
                // Returns early if the activity is going away, so no views of a finishing screen
                // are written.
                if (activity.isFinishing || activity.isDestroyed) return
                val result = arg as QueryProductDetailsResult
                // Each product is stored in productDetailsMap by its id, and a later duplicate of
                // the same id replaces the earlier one.
                val oneTimeProductList = result.productDetailsList
                for (productDetail in oneTimeProductList) {
                    Log.e("Billing", productDetail.toString())
                    // Entries whose productId matches none of the activity's ids are ignored.
                    when (productDetail.productId) {
                        activity.lifetimeProductId -> {
                            activity.productDetailsMap[activity.lifetimeProductId] = productDetail
                            // With the discount on, the regular lifetime product's price goes into
                            // the discounted-price view, and the discount product's price fills
                            // lifetimePrice below.
                            if (activity.discountActive)
                                binding.lifetimeDiscountedPrice.text =
                                    productDetail.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                            else
                                binding.lifetimePrice.text =
                                    productDetail.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                        }

                        activity.lifetimeDiscountProductId -> {
                            activity.productDetailsMap[activity.lifetimeDiscountProductId] =
                                productDetail

                            if (activity.discountActive) {
                                // Apply Discount
                                if (activity.isFinishing || activity.isDestroyed) return
                                binding.lifetimePrice.text =
                                    productDetail.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                            }
                        }
                    }
                }
            }

            else -> { // Subscription products UI update
                val activity = target as UpgradeActivity
                val binding = activity.binding as ActivityUpgradeBinding
                // Same lifecycle guard as the one-time branch, checked once before the loop.
                if (activity.isFinishing || activity.isDestroyed) return
                val mutableSubsList = arg as List<ProductDetails>
                for (productDetails in mutableSubsList) {
                    Log.e("Billing", "Products --- $productDetails")
                    when (productDetails.productId) {
                        activity.monthlyProductId -> {
                            activity.productDetailsMap[activity.monthlyProductId] = productDetails

                            // Takes the last pricing phase of the first offer, so for phases [free
                            // trial, then recurring] the recurring price is shown; it falls back
                            // to the one-time price and then to an empty string.
                            val price =
                                productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.last()?.formattedPrice
                                    ?: productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                            binding.monthlyPrice.text =
                                price
                        }

                        activity.yearlyOriginalProductId -> {
                            activity.productDetailsMap[activity.yearlyOriginalProductId] =
                                productDetails
                            val price =
                                productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.last()?.formattedPrice
                                    ?: productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                            // As with lifetime, the discount flag sends the regular yearly price
                            // into the discounted view, and yearlyPrice is filled by the discount
                            // product.
                            if (activity.discountActive)
                                binding.yearlyDiscountedPrice.text = price
                            else
                                binding.yearlyPrice.text = price
                        }

                        activity.yearlyDiscountProductId -> {
                            activity.productDetailsMap[activity.yearlyDiscountProductId] =
                                productDetails
                            val pricingPhaseList =
                                productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
                            // Plan 1 is selected whenever the yearly discount product appears in
                            // the list, whether or not the discount is active.
                            activity.selectPlan(1)
                            if (activity.discountActive) {
                                // Apply Discount
                                if (activity.isFinishing || activity.isDestroyed) return
                                val price =
                                    pricingPhaseList?.last()?.formattedPrice
                                        ?: productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                                binding.yearlyPrice.text = price
                            }
                        }
                    }
                    // Posted once per product in the list, inside the loop, so a list of three
                    // products queues three runnables.
                    activity.runOnUiThread(
                        UpgradeUiRunnable(
                            activity,
                            2
                        )
                    )
                }
            }
        }
    }
}
