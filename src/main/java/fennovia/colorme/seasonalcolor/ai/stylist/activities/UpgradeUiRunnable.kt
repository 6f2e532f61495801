/*
 * Applies UpgradeActivity view changes as a Runnable, with index choosing the change;
 * UpgradeDialogClickListener posts index 1 through runOnUiThread. Index 0 opens a non-cancelable
 * VIP pop-up whose button closes through UpgradeDialogClickListener index 2. Index 1 swaps the
 * bottom sheet for the VIP layout, and any other index reveals the price labels and the bottom
 * sheet.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.app.Dialog
import android.content.Context.MODE_PRIVATE
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityUpgradeBinding

class UpgradeUiRunnable(private val activity: UpgradeActivity, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                val dialog = Dialog(activity)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.vip_popup)
                // While the activity is finishing, the dialog is not shown, but its button still
                // gets the listener.
                if (!activity.isFinishing)
                    dialog.show()
                dialog.findViewById<TextView>(R.id.enjoy)
                    .setOnClickListener(UpgradeDialogClickListener(dialog, activity, 2))
            }

            1 -> {
                try {
                    (activity.binding as ActivityUpgradeBinding).vipLayout.visibility = View.VISIBLE
                    (activity.binding as ActivityUpgradeBinding).bottomSheet.visibility =
                        View.INVISIBLE
                    // A stored "type" of 1 in the "VIP" preferences hides the cancel button; a
                    // missing value reads as -1 and shows it.
                    val sharedPreferences = activity.getSharedPreferences("VIP", MODE_PRIVATE)
                    if (sharedPreferences.getInt("type", -1) == 1)
                        (activity.binding as ActivityUpgradeBinding).cancelButton.visibility =
                            View.GONE
                    else
                        (activity.binding as ActivityUpgradeBinding).cancelButton.visibility =
                            View.VISIBLE
                } catch (e: Exception) {
                    // Any failure here, including a binding cast failure, is only printed, which
                    // can leave the views partly updated.
                    e.printStackTrace()
                }
            }

            else -> {
                (activity.binding as ActivityUpgradeBinding).yearlyPrice.visibility = View.VISIBLE
                (activity.binding as ActivityUpgradeBinding).monthlyPrice.visibility = View.VISIBLE
                (activity.binding as ActivityUpgradeBinding).lifetimePrice.visibility = View.VISIBLE
                (activity.binding as ActivityUpgradeBinding).bottomSheet.visibility = View.VISIBLE
            }
        }

    }
}
