/*
 * Dismisses the activity's loading dialog, if any, and cancels the colour-heal client's pending
 * call when the user closes loading.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog

class LoadingCloseListener(val activity: ColorHealingResultActivity) : LoadingDialog.OnClickListener {
    override fun onClose() {
        if (activity.loadingPopup != null) activity.loadingPopup?.dismiss()
        activity.colorHealClient.call?.cancel()
    }
}
