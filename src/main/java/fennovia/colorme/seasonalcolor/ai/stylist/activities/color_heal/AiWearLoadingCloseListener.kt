package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog

/**
 * The close button of AiWearActivity's loading popup: the running analysis and any result load
 * are dropped (AiWearActivity.cancelAnalysis).
 */
class AiWearLoadingCloseListener(private val activity: AiWearActivity) : LoadingDialog.OnClickListener {
    override fun onClose() {
        activity.cancelAnalysis()
    }
}
