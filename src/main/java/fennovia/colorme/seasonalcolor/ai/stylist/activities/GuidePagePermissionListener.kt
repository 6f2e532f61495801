/*
 * Reacts to the camera permission dialog: grant logs an event and asks the system for CAMERA, and
 * deny only logs.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.Manifest
import androidx.core.app.ActivityCompat
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.CameraPermissionDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

class GuidePagePermissionListener(private val activity: GuidePageActivity) :
    CameraPermissionDialog.OnClickListener {
    override fun onConfirmClicked() {
        Utils.reportEvent("ClickCameraPermissionPopupGrant")
        // The answer arrives in GuidePageActivity.onRequestPermissionsResult, which opens the
        // camera when permission is granted.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.CAMERA),
            activity.permissionRequestCode
        )
    }

    override fun onCancelClicked() {
        Utils.reportEvent("ClickCameraPermissionPopupDeny")
    }
}
