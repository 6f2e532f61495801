/*
 * Holds one of two deferred actions as a no-argument Kotlin callback; the id chooses which one
 * runs when invoke is called. Id 0 casts the activity to AiWearActivity, shows a loading dialog,
 * cancels any earlier analysis job and starts the AI Wear workflow. Any other id casts it to
 * EmotionCardActivity and opens the emotion card result screen. Because of these casts, the id
 * must match the type of activity passed in, or invoke throws ClassCastException.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal;

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog;

import kotlin.jvm.functions.Function0;

public final class AiWearStartAction implements Function0 {

    // Selects which action this callback runs
    public final int actionId;

    public final fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity activity;

    public AiWearStartAction(fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity baseActivity, int i) {
        this.actionId = i;
        this.activity = baseActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity baseActivity = this.activity;
        switch (this.actionId) {
            case 0:
                AiWearActivity aiWearActivity = (AiWearActivity) baseActivity;
                // The loading dialog is built once and reused on later runs. Back presses and
                // outside taps don't dismiss it, so it stays up until it is closed some other way.
                if (aiWearActivity.loadingDialog == null) {
                    com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder();
                    Boolean bool = Boolean.FALSE;
                    com.lxj.xpopup.core.PopupInfo popupInfo = builder.popupInfo;
                    popupInfo.isDismissOnBackPressed = bool;
                    popupInfo.isDismissOnTouchOutside = bool;
                    AiWearLoadingCloseListener showLoadingCallback = new AiWearLoadingCloseListener(aiWearActivity);
                    LoadingDialog loadingDialog = new LoadingDialog(aiWearActivity, 0, showLoadingCallback);
                    loadingDialog.popupInfo = popupInfo;
                    aiWearActivity.loadingDialog = loadingDialog;
                }
                com.lxj.xpopup.core.BasePopupView basePopupView = aiWearActivity.loadingDialog;
                if (basePopupView != null) {
                    basePopupView.show();
                }
                kotlinx.coroutines.Job job = aiWearActivity.analysisJob;
                // Any earlier analysis job is cancelled before a new workflow starts, so a
                // repeated tap doesn't leave two runs going at once.
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                // The client is created lazily and kept on the activity, so later runs reuse the
                // same client and its listener.
                if (aiWearActivity.colorHealClient == null) {
                    aiWearActivity.colorHealClient = new fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorHealClient(aiWearActivity, new fennovia.colorme.seasonalcolor.ai.stylist.helpers.FirebaseCloudStorage(), new AiWearAnalysisListener(aiWearActivity));
                }
                // The AI Wear workflow runs on the choices; its answer reaches AiWearAnalysisListener.
                aiWearActivity.colorHealClient.runWorkflow(aiWearActivity.aiWearInputs(), fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorHealClient.AI_WEAR_WORKFLOW_ID);
                return kotlin.Unit.INSTANCE;
            default:
                fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.EmotionCardActivity emotionCardActivity = (fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.EmotionCardActivity) baseActivity;
                // The card's path and content are read at the moment invoke runs and passed to the
                // result screen as extras.
                emotionCardActivity.startActivity(new android.content.Intent(emotionCardActivity, fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.EmotionCardResultActivity.class).putExtra("path", emotionCardActivity.getPath()).putExtra("content", emotionCardActivity.getContent()));
                return kotlin.Unit.INSTANCE;
        }
    }
}
