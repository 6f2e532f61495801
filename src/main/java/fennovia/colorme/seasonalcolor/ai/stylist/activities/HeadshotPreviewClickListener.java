package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.content.Intent;
import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

/**
 * Action 0 closes; any other code proceeds with this template.
 */
public final class HeadshotPreviewClickListener implements View.OnClickListener {
    public final int action;
    public final HeadshotPreviewActivity activity;

    public HeadshotPreviewClickListener(HeadshotPreviewActivity headshotPreviewActivity, int i) {
        this.action = i;
        this.activity = headshotPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HeadshotPreviewActivity headshotPreviewActivity = this.activity;
                headshotPreviewActivity.finish();
                return;
            default:
                HeadshotPreviewActivity headshotPreviewActivity2 = this.activity;
                Utils.reportEvent("ClickAIHeadShotUseThisTemplate");
                Intent intent;
                // The before-upload event is reported only when the photo guide page opens.
                if (Utils.shouldShowPhotoGuide(headshotPreviewActivity2, "HEADSHOT")) {
                    Utils.reportEvent("EnterAIHeadShotBeforeUploadingPhotoPage");
                    intent = new Intent(headshotPreviewActivity2, PhotoGuideActivity.class);
                } else {
                    intent = new Intent(headshotPreviewActivity2, ImportImageActivity.class);
                }
                // Both targets receive the same extras: the activity's url, and TYPE set to
                // HEADSHOT.
                headshotPreviewActivity2.startActivity(intent.putExtra("url", headshotPreviewActivity2.getUrl()).putExtra("TYPE", "HEADSHOT"));
                return;
        }
    }
}
