/*
 * Handles the buttons of the image import screen, with mode giving the button's role. Modes 0 and
 * 1 log an event and start a photo from the camera or the picker; the camera path first checks
 * permission. Mode 3 checks the chosen image and applies VIP and free-use gates that may open
 * UpgradeActivity. It then starts the feature flow picked from the activity's flags and from
 * value. The listener keeps only the activity and mode, and reads and writes all other state on
 * the activity.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityImportImageBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.CameraPermissionDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class ImportImageClickListener(private val activity: ImportImageActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity: ImportImageActivity = activity
        when (mode) {
            0 -> {
                // The first matching flag names the event, so order matters. For example, a
                // wardrobe screen opened with from GRID_COLOR reports
                // MyWardrobeClickAddPhotoFromCamera.
                Utils.reportEvent(
                    if (activity.isChangeClothesColor) "ChangeClothesColorClickAddPhotoFromCamera"
                    else if (activity.isClothesMatch) "ClothesMatchClickAddPhotoFromCamera"
                    else if (activity.isMyWardrobe) "MyWardrobeClickAddPhotoFromCamera"
                    else if (activity.from == "GRID_COLOR") "GridColorClickAddPhotoCamera"
                    else if (activity.isFashion) "FashionClickAddPhotoCamera"
                    else if (activity.isFashionMatch) "FashionMatchClickAddPhotoCamera"
                    else if (activity.isAiHeadShot()) "AIHeadShotClickAddPhotoCamera"
                    else if (activity.from == "AI_DETECTION") "AIDetectionClickAddPhotoCamera"
                    else "ManualDetectionClickAddPhotoCamera"
                )
                Log.e("TAG", "------------FAILED---------0" )
                // This is set before the permission check, so it is true even when only the
                // permission popup appears.
                activity.cameraClicked = true
                // Without CAMERA permission, no runtime request is made. Instead a popup offers to
                // open the app's system settings page.
                if (ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Utils.reportEvent("ShowCameraPermissionPopup")
                    // This opens the app's details page in system settings. NO_HISTORY and
                    // EXCLUDE_FROM_RECENTS keep that page out of the back stack and the
                    // recent-apps list.
                    val onBack = {
                        val intent = Intent()
                        val uri = Uri.fromParts("package", activity.packageName, null)
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.setData(uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        activity.startActivity(intent)
                    }
                    // the popup can be closed neither by touching outside nor by going back
                    val builder = XPopup.Builder()
                    // These options come from a fresh builder and are assigned to the dialog
                    // before show().
                    val popupInfo: PopupInfo = builder.popupInfo
                    popupInfo.isDismissOnBackPressed = false
                    popupInfo.isDismissOnTouchOutside = false
                    val dialog: BasePopupView = CameraPermissionDialog(activity, object : CameraPermissionDialog.OnClickListener {
                        override fun onConfirmClicked() = onBack()
                        override fun onCancelClicked() = Utils.reportEvent("ClickCameraPermissionPopupDeny")
                    })
                    dialog.popupInfo = popupInfo
                    dialog.show()
                } else {
                    // The photo comes back through the activity's onActivityResult, matched by
                    // cameraRequestCode.
                    activity.startActivityForResult(
                        Intent(activity, CameraActivity::class.java), activity.cameraRequestCode
                    )
                }
            }

            1 -> {
                Utils.reportEvent(
                    if (activity.isChangeClothesColor) "ChangeClothesColorClickAddPhotoFromGallery" else if (activity.isClothesMatch) "ClothesMatchClickAddPhotoFromGallery" else if (activity.isMyWardrobe) "MyWardrobeClickAddPhotoFromGallery" else if (activity.from == "GRID_COLOR") "GridColorClickAddPhotoGallery" else if (activity.isFashion) "FashionClickAddPhotoGallery" else if (activity.isFashionMatch) "FashionMatchClickAddPhotoGallery" else if (activity.isAiHeadShot()) "AIHeadShotClickAddPhotoGallery" else if (activity.from == "AI_DETECTION") "AIDetectionClickAddPhotoGallery" else "ManualDetectionClickAddPhotoGallery"
                )
                Log.e("TAG", "------------FAILED---------0" )
                // The picker result arrives in the callback registered with pickMediaLauncher, not
                // here.
                activity.galleryClicked = true
                activity.pickMediaLauncher.launch(PickVisualMediaRequest())
            }

            2 -> {
                // Mode 2 only closes the screen.
                activity.finish()
            }

            3 -> {
                // Mode 3 is the next-step button. Without a loaded image it falls through to the
                // toast at the end.
                if (activity.isImageLoaded) {
                    // A selected URL takes priority over a local path. It is handed to
                    // processImageUrl with ImportImageStringCallback mode 2, and nothing else in
                    // this branch runs.
                    if (activity.selectedImageUrl != null) {
                        activity.showLoading(0)
                        activity.processImageUrl(
                            activity.selectedImageUrl!!, ImportImageStringCallback(activity, 2)
                        )
                        return
                    }
                    // A loaded image with no path shows a toast and closes any loading popup.
                    if (activity.imagePath == null || activity.imagePath!!.isEmpty()) {
                        Toast.makeText(
                            activity, activity.getString(R.string.please_choice_a_picture),
                            Toast.LENGTH_SHORT
                        ).show()
                        if (activity.loadingPopup != null) activity.loadingPopup!!.dismiss()
                        return
                    }

                    // The gate passes for VIP users, or while the free_time preference all_vip is
                    // false. A non-VIP user with all_vip true goes to UpgradeActivity with source
                    // allVip.
                    if (SpUtils.isVip(activity) || !activity.getSharedPreferences(
                            "free_time", Context.MODE_PRIVATE
                        ).getBoolean("all_vip", false)
                    ) {
                        if (activity.isColorHealing) {
                            // Colour healing is one free use. Once the user preference
                            // color_heal_used is true, a non-VIP user is sent to upgrade.
                            if (activity.getSharedPreferences(
                                    "user", Context.MODE_PRIVATE
                                ).getBoolean("color_heal_used", false) && !SpUtils.isVip(activity)
                            ) {
                                activity.startActivity(
                                    Intent(
                                        activity, UpgradeActivity::class.java
                                    ).putExtra("source", "allVip")
                                )
                                return
                            }

                            // This callback continues the colour-healing flow. VIP users run it at
                            // once with true, and others reach it through ShowIncentiveAdCallback
                            // after the incentive ad.
                            val onSkip = ActivityCallbackFunction(activity, 5)
                            Utils.reportEvent("ShowSelectionPopUp")
                            if (SpUtils.isVip(activity)) {
                                onSkip.invoke(true)
                                return
                            }

                            val onLoad = ShowIncentiveAdCallback(onSkip)
                            activity.incentiveAd.show(activity, onLoad)
                            return
                        } else {
                            // When the stored remaining free time is greater than the default, the
                            // flow stops at UpgradeActivity with source time.
                            if (SpUtils.getRemainingFreeTime(activity) > SpUtils.getDefaultFreeTime(
                                    activity
                                )
                            ) {
                                activity.startActivity(
                                    Intent(
                                        activity, UpgradeActivity::class.java
                                    ).putExtra("source", "time")
                                )
                                return
                            }
                            // The feature flags are checked in order and map to
                            // ImportImageUploadAction modes 0 to 3. Modes 0 to 2 show their own
                            // loading popup, but mode 3 does not, so the fashion branch shows it
                            // here first.
                            if (activity.isMyWardrobe) {
                                Utils.reportEvent("MyWardrobeUploadedPhotoClickNext")
                                activity.runNextStep(ImportImageUploadAction(activity, 0))
                                return
                            }
                            if (activity.isChangeClothesColor) {
                                Utils.reportEvent("ChangeClothesColorUploadedPhotoClickNext")
                                activity.runNextStep(ImportImageUploadAction(activity, 1))
                                return
                            }
                            if (activity.isClothesMatch) {
                                Utils.reportEvent("ClothesMatchUploadedPhotoClickNext")
                                activity.runNextStep(ImportImageUploadAction(activity, 2))
                                return
                            }
                            if (activity.isFashion) {
                                Utils.reportEvent("FashionUploadedPhotoClickNext")
                                activity.showLoading(0)
                                activity.runNextStep(ImportImageUploadAction(activity, 3))
                                return
                            }
                            // The remaining sources pick both the loading style and the event
                            // name. GRID_COLOR and manual detection use showLoading(0), AI
                            // headshot uses showLoading(1), and the other sources use the progress
                            // loader.
                            val event = if (activity.from == "GRID_COLOR") {
                                activity.showLoading(0)
                                "GridColorUploadedPhotoClickNext"
                            } else if (activity.isFashionMatch) {
                                activity.showProgressLoading()
                                "FashionMatchUploadedPhotoClickNext"
                            } else if (activity.isColorHealing) {
                                activity.showProgressLoading()
                                "ColorHealingUploadedPhotoClickNext"
                            } else if (activity.from == "AI_DETECTION") {
                                activity.showProgressLoading()
                                "AIDetectionUploadedPhotoClickNext"
                            } else {
                                activity.showLoading(if (activity.isAiHeadShot()) 1 else 0)
                                if (activity.isAiHeadShot()) {
                                    "AIHeadShotUploadedPhotoClickNext"
                                } else {
                                    "ManualDetectionUploadedPhotoClickNext"
                                }
                            }
                            Utils.reportEvent(event)
                            // Face detection runs on the activity's bitmap, and
                            // FaceDetectionCallback mode 0 picks the next step from the faces
                            // found.
                            if (activity.imagePath != null && activity.imagePath!!.isNotEmpty()) {
                                try {
                                    val bitmap: Bitmap? = activity.bitmap
                                    // A null bitmap throws here, and the catch below handles it
                                    // like a detection error.
                                    ColorsUtils.detectFaces(
                                        bitmap!!,
                                        FaceDetectionCallback(activity, bitmap, 0)
                                    )
                                } catch (ex: Exception) {
                                    // The exception message is shown as a toast and the loading
                                    // popup is closed, so the screen does not stay blocked.
                                    ToastUtils.showShort(ex.message)
                                    if (activity.loadingPopup != null) activity.loadingPopup!!.dismiss()
                                }
                                return
                            }
                            // If the path check fails, the popup opened above is closed and
                            // control falls through to the toast below.
                            if (activity.loadingPopup != null) activity.loadingPopup!!.dismiss()
                        }
                    } else {
                        activity.startActivity(
                            Intent(activity, UpgradeActivity::class.java).putExtra(
                                "source",
                                "allVip"
                            )
                        )
                        return
                    }
                }
                // Reached when no image is loaded, and also after the dismiss just above.
                Toast.makeText(
                    activity, activity.getString(R.string.please_choice_a_picture),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                // Any other mode clears the selection: the URL is dropped and the camera card
                // shown. INVISIBLE hides the gallery card but keeps its layout space.
                activity.selectedImageUrl = null
                (activity.binding as ActivityImportImageBinding).cameraCard.setVisibility(View.VISIBLE)
                (activity.binding as ActivityImportImageBinding).galleryCard.setVisibility(View.INVISIBLE)
                activity.setImageSelected(false)
            }
        }
    }
}
