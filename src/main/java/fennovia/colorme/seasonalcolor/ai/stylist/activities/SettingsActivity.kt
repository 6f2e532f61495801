package fennovia.colorme.seasonalcolor.ai.stylist.activities

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivitySettingsBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.DeleteDialog
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import org.greenrobot.eventbus.EventBus

/**
 * Settings: upgrade, permissions, rate, share the app, and delete the user's saved data. Each row
 * is served by SettingsClickListener.
 */
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun initViews() {
        binding.backButton.setOnClickListener(SettingsClickListener(this, 0))
        binding.upgradeLayout.setOnClickListener(SettingsClickListener(this, 1))
        binding.permissionsLayout.setOnClickListener(SettingsClickListener(this, 2))
        binding.rateLayout.setOnClickListener(SettingsClickListener(this, 3))
        binding.shareLayout.setOnClickListener(SettingsClickListener(this, 4))
        binding.deleteLayout.setOnClickListener(SettingsClickListener(this, 5))
    }

    /**
     * The account lives on this device only, so deleting it removes every saved record (history,
     * my_color, my_makeup) and the image files they point to, on a worker thread, then closes the
     * screen (and with it the dialog). Purchases and the free-use count are kept.
     */
    inner class SettingsDeleteListener : DeleteDialog.OnClickListener {
        override fun onConfirmClicked() {
            val activity = this@SettingsActivity
            Thread {
                try {
                    val dao = DB.getInstance(activity).getDao()
                    for (history in dao.getAllHistories()) {
                        Utils.deleteFile(history.url)
                        dao.deleteHistory(history.uuid)
                    }
                    for (myColor in dao.getAllMyColors()) {
                        Utils.deleteFile(myColor.url)
                        // Clothes-change rows keep their images as a comma-joined list in main.
                        if (myColor.type == 4) {
                            myColor.main.split(",").forEach { Utils.deleteFile(it) }
                        }
                        dao.deleteMyColor(myColor.uuid)
                    }
                    for (myMakeup in dao.getAllMyMakeups()) {
                        Utils.deleteFile(myMakeup.url)
                        dao.deleteMyMakeup(myMakeup.uuid)
                    }
                    EventBus.getDefault().post(EventHistory())
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    activity.runOnUiThread { activity.finish() }
                }
            }.start()
        }
    }
}
