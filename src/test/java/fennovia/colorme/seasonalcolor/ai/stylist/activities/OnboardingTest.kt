/*
 * Tests the guide page's last step, where a picked picture either starts the grid colour test or
 * raises the no-face dialog. pick sets the gallery picture with or without a face, starts the app,
 * passes two guide steps and taps the gallery card. It returns the guide so each test can check
 * whether it finished.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.widget.TextView
import androidx.coordinatorlayout2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import run.Phone
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Starts the app and picks a picture on the guide page's last step; the gallery and the crop
     * give it back whole. Returns the guide page.
     */
    private fun pick(face: Boolean): GuidePageActivity {
        Phone.picture = Phone.selfie(face)
        val guide = Phone.start() as GuidePageActivity
        Phone.tap("next")
        Phone.tap("next")
        Phone.tap("galleryCardView")
        return guide
    }

    @Test
    fun aFaceOpensTheGridColourTestWithTheSavedImage() {
        val guide = pick(face = true)
        val grid = Phone.top as GridColorActivity
        // The grid test receives the saved image's path and a countLength of "4".
        assertTrue(File(grid.intent.getStringExtra("path")!!).isFile)
        assertEquals("4", grid.intent.getStringExtra("countLength"))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun noFaceShowsTheNoFaceDialog() {
        val guide = pick(face = false)
        // Without a face the dialog shows the no-face title, and the guide stays on top and is not
        // finishing.
        val title = Phone.views("title").single() as TextView
        assertEquals(app.getString(R.string.no_face_detected), title.text.toString())
        assertTrue(Phone.top === guide)
        assertFalse(guide.isFinishing)
    }
}
