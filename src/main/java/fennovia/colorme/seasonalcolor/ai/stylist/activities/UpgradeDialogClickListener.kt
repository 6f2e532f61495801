/*
 * Handles taps on dialogs shown over UpgradeActivity, with callbackInd choosing the action.
 * Indices 0 and 2 and the default case dismiss the dialog; when they leave the screen, they end
 * the billing connection, null the client and finish the activity. Index 1 instead retries billing
 * setup, starts the discounted purchase, or opens a discount pop-up.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

class UpgradeDialogClickListener(
    private val dialog: Dialog,
    private val activity: UpgradeActivity,
    private val callbackInd: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (callbackInd) {
            0 -> {
                dialog.dismiss()
                // localClassName is lower-cased before matching "upgrade"; for any other class the
                // screen stays open and UpgradeUiRunnable index 1 shows the VIP layout.
                if (activity.localClassName?.lowercase()?.contains("upgrade") == true) {
                    // The connection is ended before the client reference is dropped and the
                    // activity finishes.
                    activity.billingClient?.endConnection()
                    activity.billingClient = null
                    activity.finish()
                } else {
                    dialog.dismiss()
                    activity.runOnUiThread(UpgradeUiRunnable(activity, 1))
                }
            }

            1 -> {
                dialog.dismiss()
                // Fewer than three loaded product details counts as not ready: a toast is shown
                // and a new billing connection is started.
                if (activity.productDetailsMap.size < 3) {
                    Toast.makeText(
                        activity,
                        R.string.something_is_wrong_please_try_again,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    activity.billingClient?.startConnection(UpgradeActivity.StartConnectionListener(activity))
                } else {
                    // With the discount active, plan 3 is selected before the purchase flow
                    // starts.
                    if (activity.discountActive) {
                        activity.selectedPlan = 3
                        Utils.reportEvent("ClickDiscountVIPPagePopUpCONTINUE")
                        activity.launchPurchaseFlow()
                    } else {
                        // Without the discount, a non-cancelable pop-up opens whose enjoy button
                        // uses CloseClickListener index 6; this local dialog shadows the
                        // constructor's dialog.
                        val dialog = Dialog(activity)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setCancelable(false)
                        dialog.setContentView(R.layout.discount_popup)
                        // show() is skipped while finishing, but the click listener is still
                        // attached.
                        if (!activity.isFinishing)
                            dialog.show()

                        dialog.findViewById<TextView>(R.id.enjoy)
                            .setOnClickListener(CloseClickListener(dialog, 6))
                    }
                }
            }

            2 -> {
                dialog.dismiss()
                // Same exit as index 0, except that another activity class only dismisses the
                // dialog and does not show the VIP layout.
                if (activity.localClassName?.lowercase()?.contains("upgrade") == true) {
                    activity.billingClient?.endConnection()
                    activity.billingClient = null
                    activity.finish()
                } else
                    dialog.dismiss()
            }

            else -> {
                // Exits unconditionally, whatever the activity class.
                dialog.dismiss()
                activity.billingClient?.endConnection()
                activity.billingClient = null
                activity.finish()
            }
        }
    }
}
