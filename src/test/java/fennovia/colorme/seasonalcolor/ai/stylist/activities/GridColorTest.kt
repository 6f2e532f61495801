package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.graphics.Color
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import run.Phone

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GridColorTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The grid results saved; the database is the process's, kept from one test to the next. */
    private fun gridRows() = DB.getInstance(app).getDao().getAllMyColors().count { it.type == 2 }

    private fun seasonTimes() = (Phone.views("seasonTimes").single() as TextView).text.toString()

    /** Counts the main screens the app opens from now on. */
    private fun countMainScreens(): () -> Int {
        var opened = 0
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                if (activity is MainActivity) opened++
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        return { opened }
    }

    /** A fresh install: the guide's two pages, then the gallery's selfie opens the grid test. */
    private fun onboardingGrid() {
        Phone.picture = Phone.selfie()
        Phone.start()
        Phone.tap("next")
        Phone.tap("next")
        assertTrue(Phone.tap("galleryCardView") is GridColorActivity)
    }

    @Test
    fun sameOnboardingPicksShowTheirCountAndSaveOnce() {
        onboardingGrid()
        val rows = gridRows()
        val mains = countMainScreens()
        repeat(4) {
            Phone.tap("springContainer")
            Phone.tap("next")
        }
        assertEquals("x 4", seasonTimes())
        assertTrue(Phone.tap("next") is MainActivity)
        assertEquals(rows + 1, gridRows())
        assertEquals(1, mains())
    }

    @Test
    fun theTieBreakResultSavesOnceAndOpensTheMainScreenOnce() {
        onboardingGrid()
        val rows = gridRows()
        val mains = countMainScreens()
        for (card in listOf("springContainer", "summerContainer", "autumnContainer", "autumnContainer")) {
            Phone.tap(card)
            Phone.tap("next")
        }
        // The extra round offers the four picks; the third card is the first Autumn.
        Phone.tap("autumnContainer")
        Phone.tap("next")
        assertEquals("x 3", seasonTimes())
        assertEquals(rows + 1, gridRows())
        assertTrue(Phone.tap("next") is MainActivity)
        assertEquals(rows + 1, gridRows())
        assertEquals(1, mains())
    }

    @Test
    fun backFromTheExtraRoundOrItsResultShowsRoundFourAgain() {
        onboardingGrid()
        for (card in listOf("springContainer", "summerContainer", "autumnContainer", "autumnContainer")) {
            Phone.tap(card)
            Phone.tap("next")
        }
        val seasons = listOf(R.string.spring, R.string.summer, R.string.autumn, R.string.winter).map { app.getString(it) }
        val labels = { listOf("springTextView", "summerTextView", "autumnTextView", "winterTextView").map { (Phone.views(it).single() as TextView).text.toString() } }
        val roundFour = ColorsUtils.springMixModels()[3].mixList.map { Color.parseColor(it.trim()) }
        val springColours = { (Phone.views("springImageContainer").single().background as CustomDrawable).colours.toList() }
        // The extra round's cards show the picks; back returns to round 4's four seasons.
        Phone.tap("back_view")
        assertEquals(seasons, labels())
        // Round 4 is picked again, then the extra round's third card, the first Autumn.
        for (card in listOf("autumnContainer", "autumnContainer")) {
            Phone.tap(card)
            Phone.tap("next")
        }
        assertEquals("x 3", seasonTimes())
        // Back from the tie-break's result: round 4's seasons and mixes again.
        Phone.tap("back_view")
        assertEquals(seasons, labels())
        assertEquals(roundFour, springColours())
        // The left result's extra pick is not counted again.
        for (card in listOf("autumnContainer", "autumnContainer")) {
            Phone.tap(card)
            Phone.tap("next")
        }
        assertEquals("x 3", seasonTimes())
    }

    @Test
    fun theGridResultsSaveToTheGalleryAndTheBinDeletesTheirRow() {
        Phone.picture = Phone.selfie()
        Phone.start()
        Phone.tap("skipBtn")
        Phone.tap("grid")
        Phone.tap("gallery")
        assertTrue(Phone.tap("next") is MainGridColorActivity)
        val rows = gridRows()
        Phone.tap("springContainer")
        val check = app.getDrawable(R.mipmap.check)!!.constantState
        assertEquals(check, (Phone.views("springImageView").single() as ImageView).drawable.constantState)
        Phone.tap("next")
        repeat(7) {
            Phone.tap("springContainer")
            Phone.tap("next")
        }
        assertEquals(rows + 1, gridRows())
        // Save: a gallery picture for each of the 8 results, its toast, and the loading popup closes.
        val gallery = { shadowOf(app.contentResolver).insertStatements.count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
        val pictures = gallery()
        Phone.tap("save")
        assertEquals(pictures + 8, gallery())
        assertEquals(app.getString(R.string.image_saved_to_gallery), ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(1, Phone.windows().size)
        Phone.tap("delete")
        // The page closes onto the photo import it came from.
        assertTrue(Phone.tap("grant") is ImportImageActivity)
        assertEquals(rows, gridRows())
    }
}
