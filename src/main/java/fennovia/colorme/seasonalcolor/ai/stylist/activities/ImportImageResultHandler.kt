/*
 * Routes an activity result into ImportImageActivity, with mode choosing which result type to
 * expect. Mode 0 takes a crop result and copies the cropped image to a cache file. It then scales
 * the image to 1440 px high, shows it in both image views, reports an analytics event and marks
 * the image state as set. Any other mode casts the result to a Uri and hands it to loadPickedUri.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageView

class ImportImageResultHandler(val activity: ImportImageActivity, val mode: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                val result = (result as CropImageView.CropResult)
                // The import path runs only when error is null. Otherwise a pending click is replayed.
                if (result.error == null) {
                    // imagePath becomes the cache file's path, or "" when the crop gave no URI or
                    // the copy returned null; the emptiness check below then skips all display
                    // work.
                    activity.imagePath = result.uriContent?.let {
                        Utils.copyUriToCacheFile(
                            activity, it
                        )
                    }?.path ?: ""
                    if (activity.imagePath.isNotEmpty()) {
                        val decodeFile = BitmapFactory.decodeFile(activity.imagePath)
                        activity.croppedBitmap = Utils.scaleToHeight(decodeFile!!, 1440)
                        val fixOrientation =
                            Utils.fixOrientation(decodeFile, activity.imagePath)
                        Utils.compressToJpegBase64(fixOrientation)
                        activity.binding.cameraCard.visibility = View.INVISIBLE
                        activity.binding.galleryCard.visibility = View.VISIBLE
                        // The first true condition picks the single event, so flag order decides.
                        // With both isChangeClothesColor and isFashion set, only
                        // ChangeClothesColorAddPhotoSuccessful is reported; when no condition
                        // matches, the manual detection event is reported.
                        when {
                            activity.isChangeClothesColor -> Utils.reportEvent("ChangeClothesColorAddPhotoSuccessful")
                            activity.isClothesMatch -> Utils.reportEvent("ClothesMatchAddPhotoSuccessful")
                            activity.isMyWardrobe -> Utils.reportEvent("MyWardrobeAddPhotoSuccessful")
                            activity.source == "GRID_COLOR" -> Utils.reportEvent("GridColorAddPhotoSuccessful")
                            activity.isFashion -> Utils.reportEvent("FashionAddPhotoSuccessful")
                            activity.isFashionMatch -> Utils.reportEvent("FashionMatchAddPhotoSuccessful")
                            activity.isAIHeadShot() -> Utils.reportEvent("AIHeadShotAddPhotoSuccessful")
                            activity.source == "AI_DETECTION" -> Utils.reportEvent("AIDetectionAddPhotoSuccessful")
                            else -> Utils.reportEvent("ManualDetectionAddPhotoSuccessful")
                        }
                        // Glide.with rejects a destroyed activity, so both loads are skipped then,
                        // while updateImageState(true) still runs.
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            // activity is still active
                            Glide.with(activity)
                                .load(activity.croppedBitmap)
                                .into(activity.binding.previewImage)
                            Glide.with(activity)
                                .load(activity.croppedBitmap)
                                .into(activity.binding.image)
                        }

                        activity.updateImageState(true)
                    }
                } else {
                    // The camera replay wins over the gallery one when both are pending, and
                    // clearing both flags afterwards keeps it to a single replay.
                    if (activity.pendingCameraClick) {
                        activity.binding.cameraLabel.performClick()
                    } else if (activity.pendingGalleryClick) {
                        activity.binding.galleryLabel.performClick()
                    }
                    activity.pendingCameraClick = false
                    activity.pendingGalleryClick = false
                    Log.e("TAG", "------------FAILED---------2")
                }
            }

            else -> {
                // A null Uri is ignored, and exceptions from loadPickedUri are printed rather than
                // rethrown.
                val uri = result as Uri?
                if (uri != null) {
                    try {
                        activity.loadPickedUri(uri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
