/*
 * Dispatches clicks on the AI Wear result screen by a fixed id. Id 0 closes the screen, id 1 logs
 * and shares the result image, and any other id logs and opens a flag dialog for it. The share and
 * flag paths both work from the activity's imagePath.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal;

public final class AiWearResultClickListener implements android.view.View.OnClickListener {

    // Selects which of the activity's views this listener handles
    public final int actionId;

    public final fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearResultActivity activity;

    public AiWearResultClickListener(fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearResultActivity aiWearResultActivity, int i) {
        this.actionId = i;
        this.activity = aiWearResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearResultActivity aiWearResultActivity = this.activity;
        switch (this.actionId) {
            case 0:
                aiWearResultActivity.finish();
                return;
            case 1:
                fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils.reportEvent("AiWearResultClickShare");
                // Glide loads the image as a bitmap asynchronously and hands it to the share
                // target when loading finishes, so the click returns before anything is shared.
                com.bumptech.glide.Glide.with(aiWearResultActivity).asBitmap().load(aiWearResultActivity.imagePath).into(new fennovia.colorme.seasonalcolor.ai.stylist.activities.HistoryShareTarget(aiWearResultActivity));
                return;
            default:
                fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils.reportEvent("AiWearResultClickFlag");
                // The dialog gets the feature label "Ai Wear" along with the image path.
                new fennovia.colorme.seasonalcolor.ai.stylist.dialogs.FlagDialog(aiWearResultActivity, aiWearResultActivity.imagePath, "Ai Wear").show();
                return;
        }
    }
}
