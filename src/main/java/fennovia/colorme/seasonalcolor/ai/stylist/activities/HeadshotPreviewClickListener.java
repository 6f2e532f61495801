/*
 * Click listener for the headshot preview. Action 0 closes the screen, and any other action starts
 * the headshot flow. That flow opens the photo guide when Utils says it should be shown for
 * HEADSHOT, and the image import screen otherwise.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.content.Intent;
import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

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
                activity.finish();
                return;
            default:
                // Reported before the guide check, so it is logged on both paths.
                Utils.reportEvent("ClickAIHeadShotUseThisTemplate");
                Intent intent;
                if (Utils.shouldShowPhotoGuide(activity, "HEADSHOT")) {
                    // Only the guide path reports this extra page-entry event.
                    Utils.reportEvent("EnterAIHeadShotBeforeUploadingPhotoPage");
                    intent = new Intent(activity, PhotoGuideActivity.class);
                } else {
                    intent = new Intent(activity, ImportImageActivity.class);
                }
                // Both targets receive the same extras: the activity's url, and TYPE set to
                // HEADSHOT.
                activity.startActivity(intent.putExtra("url", activity.getUrl()).putExtra("TYPE", "HEADSHOT"));
                return;
        }
    }
}
