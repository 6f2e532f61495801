/*
 * Maps each settings action code to one behaviour: go back, open the upgrade screen, open the
 * permissions screen, open the store listing, share a recommendation text, or, for any other code,
 * confirm deletion. Every action except back and delete logs an analytics event first.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.view.View

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.DeleteDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class SettingsClickListener(private val activity: SettingsActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (action) {
            0 -> {// Back button
                activity.finish()
            }
            1 -> {// Upgrade
                Utils.reportEvent("ClickUpgradeVIP")
                // The "settings" source extra tells the upgrade screen where it was opened from.
                activity.startActivity(
                    Intent(
                        activity,
                        UpgradeActivity::class.java
                    ).putExtra("source", "settings")
                )

            }
            2 -> {// Permissions
                Utils.reportEvent("ClickPermissions")
                activity.startActivity(
                    Intent(
                        activity,
                        PermissionsActivity::class.java
                    )
                )
            }
            3 -> {// Rate Us
                Utils.reportEvent("ClickRateUs")
                // The app's own package name identifies the listing to open.
                Utils.openStoreListing(
                    activity,
                    activity.packageName
                )
            }
            4 -> {// Share Us
                Utils.reportEvent("ClickShareUs")
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                // The shared text is a string resource formatted with a Play Store details link
                // built from the package name.
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    activity.getString(
                        R.string.i_am_using_color_me_recommend_it,
                        "https://play.google.com/store/apps/details?id=${activity.packageName}"
                    )
                )
                sendIntent.type = "text/plain"
                // The chooser lets the user pick the target app for this plain-text share each
                // time.
                activity.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        activity.getString(R.string.share_app_via)
                    )
                )
            }
            else -> {// Delete button
                // The dialog setup matches the result screen's delete dialog, but passes true and
                // the settings screen's own delete listener.
                val builder = XPopup.Builder()
                val popupInfo: PopupInfo = builder.popupInfo
                popupInfo.isDismissOnBackPressed = false
                popupInfo.isDismissOnTouchOutside = false
                // SettingsDeleteListener is an inner class, so the outcome is handled by this
                // SettingsActivity.
                val popupView: BasePopupView = DeleteDialog(
                    true,
                    activity,
                    activity.SettingsDeleteListener()
                )
                popupView.popupInfo = popupInfo
                popupView.show()
            }
        }
    }
}
