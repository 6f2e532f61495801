/*
 * Handles the two buttons of the camera permission dialog for PermissionsActivity. Each button
 * reports an analytics event, and confirm then either opens the app's settings or asks for the
 * camera permission.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.Manifest
import androidx.core.app.ActivityCompat
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.CameraPermissionDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

class PermissionDialogListener(
    val activity: PermissionsActivity
) :
    CameraPermissionDialog.OnClickListener {
    // Listener for click events in the dialog
    override fun onCancelClicked() {
        Utils.reportEvent("PermissionsClickCameraPermissionPopupDeny")
    }

    override fun onConfirmClicked() {
        Utils.reportEvent("PermissionsClickCameraPermissionPopupDeny")
        // Settings open when the permission is already held; otherwise the system prompt is shown
        // with request code 101, and its result reaches
        // PermissionsActivity.onRequestPermissionsResult.
        if (Utils.hasCameraPermission(activity)) {
            Utils.openAppSettings(activity)
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                101
            )
        }
    }
}
