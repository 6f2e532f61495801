/*
 * Robolectric test of the colour tab's rating popup on MainActivity. Utils.openRatePopStrategy and
 * a Phone.start through the splash turn the popup on, then each startAndFindRatePopup call builds
 * a fresh MainActivity and takes the latest shown dialog. Later (deny) closes it, rate (grant)
 * closes it and starts an ACTION_VIEW to the store page, and a further start shows no new dialog.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.MainActivity
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import run.Phone

@RunWith(RobolectricTestRunner::class)
class ColorTabPopupTest {

    /**
     * A getter, so it reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the main screen (the colour tab first) and returns the rating popup's dialog. */
    private fun startAndFindRatePopup(): Dialog {
        // setup() takes the activity through create, start and resume; idling the main looper runs
        // the posted work that shows the popup.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // requireViewById throws when the dialog has no deny view, so another dialog fails here.
        dialog.requireViewById<View>(R.id.deny)
        return dialog
    }

    @Test
    fun ratePopupClosesOnLaterAndAfterRateIsNotOfferedAgain() {
        // A share on the face-crop page turns the popup on; the next start (its splash) keeps it on.
        Utils.openRatePopStrategy("shareClickCount")
        Phone.start()

        val later = startAndFindRatePopup()
        later.requireViewById<View>(R.id.deny).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(later.isShowing)

        val rate = startAndFindRatePopup()
        rate.requireViewById<View>(R.id.grant).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(rate.isShowing)
        // The shadow application records the intent that the rate button started.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        val link = store.dataString!!
        // Either the market scheme or the web store page for this package is accepted.
        assertTrue(link, link == "market://details?id=${app.packageName}" ||
            link == "https://play.google.com/store/apps/details?id=${app.packageName}")

        // Rated: the colour tab's next start offers no popup.
        val shown = ShadowDialog.getShownDialogs().size
        Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }
}
