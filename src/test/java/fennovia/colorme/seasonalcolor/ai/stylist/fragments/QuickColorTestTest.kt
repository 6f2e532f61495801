/*
 * Robolectric test, drawn with native graphics, of the quick colour test buttons on the main
 * screen's colour tab. It checks the camera popup's two buttons, the no-face popup when
 * Phone.selfie(face = false) is picked, and then a full test of a face through ColorTestActivity,
 * ReSelectActivity and ResultActivity. The history rows of type 2 are counted before and after,
 * since the database is kept between tests, and the new row's picture file must not be empty.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments

import android.widget.TextView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ColorTestActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.MainActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ReSelectActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ResultActivity
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import run.Phone
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickColorTestTest {

    /**
     * The text of the only view in front with this id; single() fails on none or several.
     */
    private fun text(id: String) = (Phone.views(id).single() as TextView).text.toString()

    @Test
    fun popupsCloseAndATestOfAFaceEndsOnItsResultAndInTheHistory() {
        // A lambda, so each call counts the rows again.
        val tests = { DB.getInstance(Phone.app).getDao().getAllHistories().count { it.type == 2 } }
        // Set before Phone.start so the first gallery pick gets a picture with no face.
        Phone.picture = Phone.selfie(face = false)
        Phone.start()
        Phone.tap("skipBtn")
        // "Allow" closes the camera popup (the system asks next), "Not now" too (the gallery next).
        Phone.tap("test1")
        Phone.tap("grant")
        // One window means only the activity is left, with no popup over it.
        assertEquals(1, Phone.windows().size)
        Phone.tap("test2")
        Phone.tap("deny")
        // No face: the no-face popup alone; OK closes it and leaves the tab usable.
        assertEquals(Phone.app.getString(R.string.no_face_detected), text("title"))
        // The activity plus the no-face popup.
        assertEquals(2, Phone.windows().size)
        assertTrue(Phone.tap("grant") is MainActivity)
        assertEquals(1, Phone.windows().size)

        // The count before this test's reading, so only its own row is checked.
        val rows = tests()
        // The picture is swapped without a restart; the next gallery pick returns the face.
        Phone.picture = Phone.selfie()
        Phone.tap("test3")
        assertTrue(Phone.tap("deny") is ColorTestActivity)
        assertEquals(Phone.app.getString(R.string.beauty_color), text("title"))
        assertTrue(Phone.tap("confirm") is ReSelectActivity)
        // The second view with the id "image".
        Phone.tap("image", 1)
        assertTrue(Phone.tap("confirm") is ResultActivity)
        assertEquals(Phone.app.getString(R.string.beauty_color), text("title"))
        // The last type-2 row is taken as the one this test added.
        val row = DB.getInstance(Phone.app).getDao().getAllHistories().last { it.type == 2 }
        assertEquals(rows + 1, tests())
        assertTrue(File(row.url).length() > 0)
    }
}
