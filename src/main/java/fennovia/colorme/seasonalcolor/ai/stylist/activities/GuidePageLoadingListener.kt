/*
 * When the user closes the loading dialog, this records that on the activity and then dismisses
 * the dialog if one is set.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog

class GuidePageLoadingListener(private val activity: GuidePageActivity) :
    LoadingDialog.OnClickListener {
    override fun onClose() {
        activity.isLoadingDismissed = true
        activity.loadingDialog?.dismiss()
    }

}
