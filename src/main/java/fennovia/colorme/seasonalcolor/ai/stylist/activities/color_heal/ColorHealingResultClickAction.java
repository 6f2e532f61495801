/*
 * Holds one of two deferred actions for the color healing result screen, chosen by id and run by
 * invoke. Id 0 opens the AI Wear screen. Any other id shows a loading dialog that back presses and
 * outside taps don't close, stores it on the activity, and starts an EmotionCardRunnable on a new
 * thread.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal;

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog;

import kotlin.jvm.functions.Function0;

public final class ColorHealingResultClickAction implements Function0 {

    // Selects which action this callback runs
    public final int actionId;

    public final fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.ColorHealingResultActivity activity;

    public ColorHealingResultClickAction(fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.ColorHealingResultActivity colorHealingResultActivity, int i) {
        this.actionId = i;
        this.activity = colorHealingResultActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.ColorHealingResultActivity colorHealingResultActivity = this.activity;
        switch (this.actionId) {
            case 0:
                colorHealingResultActivity.startActivity(new android.content.Intent(colorHealingResultActivity, fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearActivity.class));
                return kotlin.Unit.INSTANCE;
            default:
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder();
                Boolean bool = Boolean.FALSE;
                com.lxj.xpopup.core.PopupInfo popupInfo = builder.popupInfo;
                popupInfo.isDismissOnBackPressed = bool;
                popupInfo.isDismissOnTouchOutside = bool;
                LoadingDialog loadingDialog = new LoadingDialog(colorHealingResultActivity, 0, new LoadingCloseListener(colorHealingResultActivity));
                loadingDialog.popupInfo = popupInfo;
                // The popup is stored on the activity before the worker thread starts, so it is
                // already set when that work begins.
                colorHealingResultActivity.setLoadingPopup(loadingDialog);
                loadingDialog.show();
                // The work runs on a separate thread, so invoke returns at once while the dialog
                // stays shown.
                new Thread(new fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.EmotionCardRunnable(colorHealingResultActivity, 0)).start();
                return kotlin.Unit.INSTANCE;
        }
    }
}
