/*
 * On delete confirmation, starts a new thread running GridColorTask for the activity with code 6.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.DeleteDialog

class DeleteDialogConfirmListener(private val activity: MainGridColorActivity) : DeleteDialog.OnClickListener {
    override fun onConfirmClicked() {
        Thread(GridColorTask(activity, 6)).start()
    }
}
