/*
 * Routes clicks from the face-crop screen to one of four actions, chosen by a fixed id given at
 * construction. The actions are closing the screen, going on to the makeup transformation screen,
 * or switching the season tabs between Mix and Single mode. The listener keeps no state of its own
 * and reads and writes fields of the activity it was built with, so each click acts on that
 * activity's current values.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import androidx.coordinatorlayout2.R;

public final class FaceCropClickListener implements android.view.View.OnClickListener {

    // Selects which of the activity's views this listener handles
    public final int actionId;

    public final FaceCropActivity activity;

    public FaceCropClickListener(FaceCropActivity faceCropActivity, int i) {
        this.actionId = i;
        this.activity = faceCropActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        FaceCropActivity faceCropActivity = this.activity;
        switch (this.actionId) {
            case 0:
                faceCropActivity.finish();
                return;
            case 1:
                // Without a selection, only a toast is shown. With one, the ad check and the
                // navigation both run: the ad is posted 100 ms later, and the next screen starts
                // at once whether or not an ad shows.
                if (faceCropActivity.shareEnabled) {
                    // A source containing "ai" anywhere, for example "ai_scan", is logged as an AI
                    // detection; any other source is logged as manual.
                    fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils.reportEvent(faceCropActivity.source.contains("ai") ? "AIDetectionClickGoToMakeup" : "ManualDetectionClickGoToMakeup");
                    if (!fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils.isVip(faceCropActivity) && fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager.shouldShowMainFuncEntranceAd(faceCropActivity)) {
                        com.vt.lib.adcenter.AdCenterManager.getInstance().independAdListener = new RewardedAdCloseListener();
                        if (com.vt.lib.adcenter.AdCenterManager.getInstance().isRewardedIndependAvailable(fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType.GROUP_B.getType())) {
                            new android.os.Handler().postDelayed(new fennovia.colorme.seasonalcolor.ai.stylist.ad.ShowRewardedAdTask(fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType.GROUP_B.getType()), 100L);
                        }
                    }
                    java.util.LinkedHashMap linkedHashMap = faceCropActivity.pendingResults;
                    // The map is cleared first so it holds exactly one entry, the pending
                    // selection mapped to true. The intent gets a new HashMap copy of it, so later
                    // changes to the activity's map don't touch the extra.
                    linkedHashMap.clear();
                    linkedHashMap.put(faceCropActivity.pendingSelection, Boolean.TRUE);
                    faceCropActivity.startActivity(new android.content.Intent(faceCropActivity, fennovia.colorme.seasonalcolor.ai.stylist.activities.TransformationActivity.class).putExtra("path", faceCropActivity.resultImagePath).putExtra("season", new java.util.HashMap(linkedHashMap)).putExtra("source", faceCropActivity.source).putExtra("bg", faceCropActivity.selectedSeason));
                } else {
                    android.widget.Toast.makeText(faceCropActivity, faceCropActivity.getString(R.string.please_select_a_color_first), 0).show();
                }
                return;
            case 2:
                faceCropActivity.selectedMode = "Mix";
                faceCropActivity.updateSeasonTabs();
                return;
            // Any id other than 0, 1 or 2 lands here and selects Single mode.
            default:
                faceCropActivity.selectedMode = "Single";
                faceCropActivity.updateSeasonTabs();
                return;
        }
    }
}
