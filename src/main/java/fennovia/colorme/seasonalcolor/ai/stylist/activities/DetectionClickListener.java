/*
 * Routes the detection chooser's buttons: type 0 closes the page, type 1 starts AI detection and
 * every other type starts manual detection. Each detection path logs a click event. It then asks
 * Utils.shouldShowPhotoGuide, passing its mode name, whether to open PhotoGuideActivity first or
 * go straight to ImportImageActivity. The same mode name is passed on as the FROM extra.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.content.Intent;
import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

public final class DetectionClickListener implements
                                          View.OnClickListener {
    // Selects close, AI detection or manual detection.
    public final int type;
    public final DetectionActivity activity;

    public DetectionClickListener(
            DetectionActivity detectionActivity,
            int i
    ) {
        this.type = i;
        this.activity = detectionActivity;
    }

    @Override
    public final void onClick(View view) {
        DetectionActivity detectionActivity = this.activity;
        switch (this.type) {
            case 0: {
                int defaultValue = DetectionActivity.DEFAULT_VALUE;
                detectionActivity.finish();
                return;
            }
            case 1: {
                int defaultValue = DetectionActivity.DEFAULT_VALUE;
                Utils.reportEvent("ClickAIDetection");
                Intent intent;
                // When the guide is shown, an extra event is logged and the guide also gets a TYPE
                // extra with the mode; the import page receives only FROM.
                if (Utils.shouldShowPhotoGuide(detectionActivity,
                        "AI_DETECTION")) {
                    Utils.reportEvent(
                            "EnterAIDetectionBeforeUploadingPhotoPage");
                    intent = new Intent(detectionActivity, PhotoGuideActivity.class)
                            .putExtra("TYPE", "AI_DETECTION")
                            .putExtra("FROM", "AI_DETECTION");
                } else {
                    intent = new Intent(detectionActivity, ImportImageActivity.class)
                            .putExtra("FROM", "AI_DETECTION");
                }
                // startActivity leaves this activity on the back stack, since it is not finished.
                detectionActivity.startActivity(intent);
                return;
            }
            // Any type other than 0 and 1 takes the manual path, which mirrors type 1 with
            // MANUAL_DETECTION in place of AI_DETECTION.
            default: {
                int defaultValue = DetectionActivity.DEFAULT_VALUE;
                Utils.reportEvent("ClickManualDetection");
                Intent intent;
                if (Utils.shouldShowPhotoGuide(detectionActivity,
                        "MANUAL_DETECTION")) {
                    Utils.reportEvent(
                            "EnterManualDetectionBeforeUploadingPhotoPage");
                    intent = new Intent(detectionActivity, PhotoGuideActivity.class)
                            .putExtra("TYPE", "MANUAL_DETECTION")
                            .putExtra("FROM", "MANUAL_DETECTION");
                } else {
                    intent = new Intent(detectionActivity, ImportImageActivity.class)
                            .putExtra("FROM", "MANUAL_DETECTION");
                }
                detectionActivity.startActivity(intent);
                return;
            }
        }
    }
}
