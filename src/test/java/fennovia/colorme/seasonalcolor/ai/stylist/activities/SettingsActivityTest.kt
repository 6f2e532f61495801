/*
 * Opens settings from the main screen, checks its title against label_settings, and checks that
 * upgrade opens UpgradeActivity with the source "settings".
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.widget.TextView
import androidx.coordinatorlayout2.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.Phone

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun settingsShowsItsTitleAndOpensTheUpgradePage() {
        Phone.start()
        Phone.tap("skipBtn")
        val settings = Phone.tap("settings")
        assertEquals(settings.getString(R.string.label_settings), settings.findViewById<TextView>(R.id.title).text)
        assertEquals("settings", (Phone.tap("upgrade") as UpgradeActivity).source)
    }
}
