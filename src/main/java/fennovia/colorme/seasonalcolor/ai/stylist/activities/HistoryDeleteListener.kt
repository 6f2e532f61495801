package fennovia.colorme.seasonalcolor.ai.stylist.activities

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.DeleteDialog

/**
 * Starts HistoryDeleteRunnable mode 0 on a new thread once the delete is confirmed; it removes the
 * row and closes the screen.
 */
class HistoryDeleteListener(private val activity: HistoryResultActivity) : DeleteDialog.OnClickListener {
    override fun onConfirmClicked() {
        Thread(HistoryDeleteRunnable(activity, 0)).start()
    }
}
