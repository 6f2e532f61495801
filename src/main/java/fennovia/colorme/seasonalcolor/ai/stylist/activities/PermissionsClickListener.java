/*
 * Click listener for the permissions screen, where action 0 closes it. Any other action opens the
 * app settings when the camera permission is already held. Otherwise it shows a camera permission
 * dialog that Back presses and outside touches cannot dismiss.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.CameraPermissionDialog;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public final class PermissionsClickListener implements View.OnClickListener {
    public final int action;
    public final PermissionsActivity activity;

    public PermissionsClickListener(PermissionsActivity permissionsActivity, int i) {
        this.action = i;
        this.activity = permissionsActivity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default:
                boolean hasCameraPermission = Utils.hasCameraPermission(activity);
                // With the permission already held, no dialog is shown or reported; the click goes
                // straight to settings.
                if (hasCameraPermission) {
                    Utils.openAppSettings(activity);
                    return;
                }
                // Reported only on the dialog path.
                Utils.reportEvent("PermissionsShowCameraPermissionPopup");
                XPopup.Builder builder = new XPopup.Builder();
                PopupInfo popupInfo = builder.popupInfo;
                popupInfo.isDismissOnBackPressed = Boolean.FALSE;
                popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                // PermissionDialogListener, bound to this activity, receives the dialog's
                // callbacks.
                BasePopupView popupView = new CameraPermissionDialog(activity, new PermissionDialogListener(activity));
                popupView.popupInfo = popupInfo;
                popupView.show();
                return;
        }
    }
}
