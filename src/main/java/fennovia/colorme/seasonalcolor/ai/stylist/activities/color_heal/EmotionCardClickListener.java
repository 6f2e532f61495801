/*
 * Handles the emotion card screen's buttons: id 0 closes the screen, and any other id logs a
 * generate click and then runs AiWearStartAction with id 1, which opens the emotion card result
 * screen. For a non-VIP user when the ad manager calls for an entrance ad, the action is wrapped
 * in a ShowRewardCallback set as the ad center's listener, and a rewarded ad is scheduled instead.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal;

public final class EmotionCardClickListener implements android.view.View.OnClickListener {

    // Selects which of the activity's views this listener handles
    public final int actionId;

    public final fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.EmotionCardActivity activity;

    public EmotionCardClickListener(fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.EmotionCardActivity emotionCardActivity, int i) {
        this.actionId = i;
        this.activity = emotionCardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.EmotionCardActivity emotionCardActivity = this.activity;
        switch (this.actionId) {
            case 0:
                emotionCardActivity.finish();
                return;
            default:
                fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils.reportEvent("HealingEmotionCardClickGenerate");
                fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearStartAction aiWearStartAction = new fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearStartAction(emotionCardActivity, 1);
                if (!fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils.isVip(emotionCardActivity) && fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager.shouldShowMainFuncEntranceAd(emotionCardActivity)) {
                    // The listener is installed before the availability check. If no group B
                    // rewarded ad is available, control falls through and the action runs at once.
                    com.vt.lib.adcenter.AdCenterManager.getInstance().independAdListener = new fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.ShowRewardCallback(aiWearStartAction);
                    if (com.vt.lib.adcenter.AdCenterManager.getInstance().isRewardedIndependAvailable(fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType.GROUP_B.getType())) {
                        new android.os.Handler().postDelayed(new fennovia.colorme.seasonalcolor.ai.stylist.ad.ShowRewardedAdTask(fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType.GROUP_B.getType()), 100L);
                        // Returning here keeps the action from also running directly; it is left
                        // to the callback installed above.
                        return;
                    }
                }
                // Reached for VIP users, when no entrance ad is called for, or when no rewarded ad
                // is available.
                aiWearStartAction.invoke();
                return;
        }
    }
}
