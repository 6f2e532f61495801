/*
 * Handles two activity results in the onboarding photo flow: kind 0 receives the picked image Uri
 * and any other kind receives the crop result. A picked image goes straight to cropping. A
 * successful crop is copied to a cache file, decoded and scaled, a loading dialog is shown, and
 * face detection runs with a kind 1 FaceResultHandler. A failed crop clicks again the card that
 * was last used, with the camera checked first.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.canhub.cropper.CropImageView
import com.lxj.xpopup.XPopup

class GuidePageResultCallback(
    val activity: GuidePageActivity,
    val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?): Unit {
        when (kind) {
            0 -> {
                val uri = value as Uri?
                if (uri != null) {
                    try {
                        activity.startCrop(uri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val result = value as CropImageView.CropResult
                if (result.isSuccessful) {
                    // The handler returns without showing a dialog or running detection if the
                    // crop has no content Uri or the copy yields nothing.
                    val filePath = result.uriContent?.let {
                        Utils.copyUriToCacheFile(activity, it)
                    }?.toString() ?: return
                    activity.imagePath = filePath
                    val bitmap = BitmapFactory.decodeFile(activity.imagePath)
                    // The decoded file is scaled to a height of 1440 before detection. A file that
                    // fails to decode makes the !! throw.
                    activity.croppedBitmap = Utils.scaleToHeight(bitmap!!, 1440)
                    val builder = XPopup.Builder(activity)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                    // The dialog cannot be closed by back or an outside touch. Its close marks the
                    // loading as dismissed and dismisses whatever dialog is in loadingDialog then.
                    val dialog = LoadingDialog(activity, 0, GuidePageLoadingListener(activity))
                    builder.asCustom(dialog)
                    // The dialog is stored on the activity, where the dismiss listener later finds
                    // it.
                    activity.loadingDialog = dialog
                    dialog.show()
                    activity.pendingUpload = false
                    Utils.reportEvent("LoadingAfterNewUserUploadedPhoto")
                    val photo = activity.croppedBitmap!!
                    // The same scaled bitmap is the payload, so FaceResultHandler kind 1 crops the
                    // face from it, or posts an error dialog when no face is found.
                    ColorsUtils.detectFaces(photo, FaceResultHandler(activity, photo, 1))
                } else {
                    // The camera card is clicked if its flag is set, otherwise the gallery card.
                    // Both flags are cleared afterward in every case.
                    if (activity.cameraClicked) {
                        activity.binding.cameraCard.performClick()
                    } else if (activity.galleryClicked) {
                        activity.binding.galleryCard.performClick()
                    }
                    activity.cameraClicked = false
                    activity.galleryClicked = false
                    Log.e("TAG", "------------FAILED---------2")
                }
            }
        }
    }
}
