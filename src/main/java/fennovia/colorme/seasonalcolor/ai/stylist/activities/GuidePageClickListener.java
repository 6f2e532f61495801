/*
 * Click listener for the onboarding screen, whose action code selects camera, gallery, skip or
 * next. Camera and gallery first record that they were clicked. Camera then either asks for the
 * permission through a dialog or opens the camera directly, and gallery launches an image-only
 * picker. Skip marks the guide as shown and moves to the main screen. Next advances from the first
 * page to the second, and from there to the upload layout.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import androidx.coordinatorlayout2.R;
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.CameraPermissionDialog;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public final class GuidePageClickListener implements View.OnClickListener {
    /**
     * Code 0 is camera, 1 gallery and 2 skip; any other value is next.
     */
    public final int action;
    public final GuidePageActivity activity;

    public GuidePageClickListener(GuidePageActivity guidePageActivity, int i) {
        this.action = i;
        this.activity = guidePageActivity;
    }

    @Override
    public final void onClick(View view) {
        GuidePageActivity guidePageActivity = this.activity;
        switch (this.action) {
            case 0:
                // The clicked flag is set before the permission check, so it stays set even when
                // only the permission dialog appears.
                guidePageActivity.setCameraClicked(true);
                Utils.reportEvent("ClickNewUserUploadPageCamera");
                // Any result other than PERMISSION_GRANTED shows the explanation dialog instead of
                // opening the camera.
                if (ContextCompat.checkSelfPermission(guidePageActivity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    Utils.reportEvent("ShowCameraPermissionPopup");
                    // Back presses and outside touches leave the dialog open;
                    // GuidePagePermissionListener receives its callbacks.
                    XPopup.Builder builder = new XPopup.Builder();
                    PopupInfo popupInfo = builder.popupInfo;
                    popupInfo.isDismissOnBackPressed = Boolean.FALSE;
                    popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                    BasePopupView popupView = new CameraPermissionDialog(guidePageActivity, new GuidePagePermissionListener(guidePageActivity));
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                } else {
                    guidePageActivity.openCamera();
                }
                return;
            case 1:
                guidePageActivity.setGalleryClicked(true);
                Utils.reportEvent("ClickNewUserUploadPageGallery");
                // ImageOnly limits the picker to images; the result goes to the callback that
                // pickMedia was registered with.
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                guidePageActivity.getPickMedia().launch(request);
                return;
            case 2:
                Utils.reportEvent("ClickNewUserUploadPageSkip");
                // The guide is marked shown before leaving, and finish takes this screen off the
                // back stack.
                Utils.markGuideShown(guidePageActivity);
                guidePageActivity.startActivity(new Intent(guidePageActivity, MainActivity.class));
                guidePageActivity.finish();
                return;
            default:
                // 第一步切换到第二步，第二步进入上传页
                String event;
                // Only step 0 increments currentPage; any later value switches to the upload layout
                // and leaves currentPage unchanged, so repeat clicks resend those events.
                if (guidePageActivity.getCurrentPage() == 0) {
                    // Moving from page 1 to page 2 swaps the animations and the caption, then
                    // moves the page number from 0 to 1.
                    guidePageActivity.binding.guidePage1Animation.setVisibility(View.GONE);
                    guidePageActivity.binding.guidePage2Animation.setVisibility(View.VISIBLE);
                    guidePageActivity.binding.txtText.setText(guidePageActivity.getString(R.string.wear_the_right_colors_shine_with_confidence));
                    guidePageActivity.setCurrentPage(guidePageActivity.getCurrentPage() + 1);
                    Utils.reportEvent("ClickGuidePage1Next");
                    event = "EnterGuidePage2";
                } else {
                    // From page 1 onward, hides the animation area and shows the upload choices.
                    guidePageActivity.binding.lotteLayout.setVisibility(View.GONE);
                    guidePageActivity.binding.uploadLayout.setVisibility(View.VISIBLE);
                    Utils.reportEvent("ClickGuidePage2Next");
                    event = "EnterNewUserUploadPage";
                }
                // Each branch reports its click event, then the shared entry event. For example,
                // the first click sends ClickGuidePage1Next and then EnterGuidePage2.
                Utils.reportEvent(event);
                return;
        }
    }
}
