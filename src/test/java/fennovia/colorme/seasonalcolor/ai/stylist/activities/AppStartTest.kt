/*
 * Checks the app's start: the guide page on a first start, the main screen on the next, and the
 * ads a non-VIP user gets. The first test also reads the Remote Config defaults the splash stores
 * and the fashions list in SpUtils. A VIP flag in the "VIP" preferences removes the guide's native
 * ad. Clicking each tab must show its own fragment, and a fresh install's colour analysis must
 * lead to the photo guide. visibleTab finds the one shown fragment in the main container.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.app.Activity
import android.view.View
import androidx.coordinatorlayout2.R
import androidx.fragment.app.Fragment
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdPreferences
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.ColorTabFragment
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.FashionTabFragment
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.ProfileTabFragment
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.WardrobeTabFragment
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import run.Phone
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * single() fails if no fragment, or more than one, is added and not hidden in the container.
     */
    private fun visibleTab(main: MainActivity): Fragment =
        main.supportFragmentManager.fragments.single {
            it.id == R.id.activity_main_container && it.isAdded && !it.isHidden
        }

    @Test
    fun firstStartShowsTheGuideThenTheColourTabOnTheNextStart() {
        val guide = Phone.start() as GuidePageActivity
        // The splash's Remote Config fetch finds no server and stores the defaults.
        AdPreferences.getInstance()
        // getInstance is called before prefs is read; the fallback -1 would show that no duration
        // was stored, so 8 comes from the stored defaults.
        assertEquals(8f, AdPreferences.prefs.getFloat("AdManager_SplashActDuration", -1f))
        assertTrue(SpUtils.getFashions(app).startsWith("[{"))
        // A non-VIP user gets the guide page's native ad.
        assertTrue(guide.binding.adLayout.childCount > 0)

        // Skipping the guide opens the main screen and finishes the guide.
        assertTrue(Phone.tap("skipBtn") is MainActivity)
        assertTrue(guide.isFinishing)

        // The guide is done, so a second start opens MainActivity directly, on the colour tab.
        val main = Phone.start() as MainActivity
        val colorTab = visibleTab(main) as ColorTabFragment
        // A non-VIP user sees the colour tab's banner.
        assertTrue(colorTab.binding.adContainer.getChildAt(0).height > 0)
    }

    @Test
    fun vipStartShowsNoAds() {
        // commit() writes the flag before the app starts, so the start already reads the user as
        // VIP.
        app.getSharedPreferences("VIP", 0).edit().putBoolean("vip", true).commit()
        val guide = Phone.start() as GuidePageActivity
        assertEquals(0, guide.binding.adLayout.childCount)
    }

    @Test
    fun eachTabShowsItsOwnFragment() {
        LocalServer.start()
        // The activity is built directly, without the splash or the guide, so LocalServer is
        // started here.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab bar's views by id (the binding's field names for them differ from the tabs; the
        // colour tab's page has its own view with the id fashion).
        val tabBar = main.findViewById<View>(R.id.layout)
        val tabs = listOf(
            R.id.wardrobe to WardrobeTabFragment::class.java,
            R.id.fashion to FashionTabFragment::class.java,
            R.id.profile to ProfileTabFragment::class.java,
            R.id.color to ColorTabFragment::class.java
        )
        // idleMainLooper runs the queued fragment switch before visibleTab reads it; the colour
        // tab comes last, so the test switches back to it from the profile tab.
        for ((tab, fragment) in tabs) {
            tabBar.findViewById<View>(tab).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(fragment, visibleTab(main).javaClass)
        }
    }

    @Test
    fun aFreshInstallOpensThePhotoGuideFromTheColourTab() {
        Phone.start()
        assertTrue(Phone.tap("skipBtn") is MainActivity)
        assertTrue(Phone.tap("color_analysis") is DetectionActivity)
        // With no analysis done yet, the colour analysis's ai_detection opens the photo guide
        // rather than the photo picker.
        assertEquals(PhotoGuideActivity::class.java, Phone.tap("ai_detection").javaClass)
    }
}
