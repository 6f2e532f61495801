/*
 * Shows a one-button AlertDialog built from texts held since construction; tapping the button runs
 * onYesClicked, and the dialog then closes.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The dialog Utils.showGeneralDialog shows: a title, a message and one button. */
class GeneralDialogFragment(
    private val title: String = "",
    private val message: String = "",
    private val positiveText: String = "",
    private val onYesClicked: () -> Unit = {}
) : DialogFragment() {

    // The texts live in constructor fields, not arguments, so a copy the system recreates gets the
    // defaults: empty texts and a button that does nothing.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onYesClicked() }.create()
}
