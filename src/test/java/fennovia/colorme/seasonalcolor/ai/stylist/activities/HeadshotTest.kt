/*
 * Follows the headshot flow from the main screen to its merged result. The gender page takes a
 * gender and a tone; Next opens the headshot page, and templates reports its gender, tone and
 * template count. Back returns to the gender page with its choices kept. A template preview, the
 * photo step and the gallery's selfie then produce a result image that is stored as a history row.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.BitmapFactory
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import run.Phone

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HeadshotTest {

    /** Taps Next on the gender page: the headshot page's gender/tone and how many templates it lists. */
    private fun templates(): String {
        val page = Phone.tap("next") as HeadshotActivity
        // For example "male/cool 3" means male, cool tone and three items in the second list.
        return "${page.gender}/${page.color} ${page.binding.secondRecyclerView.adapter!!.itemCount}"
    }

    @Test
    fun aChosenTemplateAndASelfieEndOnTheMergedResult() {
        Phone.picture = Phone.selfie()
        Phone.start()
        Phone.tap("skipBtn")
        Phone.tap("headshot")
        // Next with nothing chosen stays on the page.
        assertTrue(Phone.tap("next") is GenderSelectionActivity)
        Phone.tap("male")
        Phone.tap("cool")
        assertEquals("male/cool 3", templates())
        Phone.back()
        // Only the tone changes here; the gender stays male, and the same holds for the gender
        // tapped next, giving female/warm.
        Phone.tap("warm")
        assertEquals("male/warm 3", templates())
        Phone.back()
        Phone.tap("female")
        assertEquals("female/warm 3", templates())
        Phone.back()
        Phone.tap("cool")
        assertEquals("female/cool 3", templates())

        // The first template of the first colour: female/cool/black/1.jpg.
        val preview = Phone.tap("image", Phone.views("image").size - 3) as HeadshotPreviewActivity
        assertTrue(preview.url.endsWith("/colorme/headshot/female/cool/black/1.jpg"))
        Phone.tap("use_this_template")
        Phone.tap("continue_btn")
        Phone.tap("gallery")
        val result = Phone.tap("next") as ResultActivity

        val path = result.intent.getStringExtra("result")!!
        val merged = BitmapFactory.decodeFile(path)
        // The template's own colour around the selfie pasted over its centre.
        assertNotEquals(merged.getPixel(2, 2), merged.getPixel(merged.width / 2, merged.height / 2))
        val rows = DB.getInstance(Phone.app).getDao().getAllHistories()
        // One history row, of type 1, pointing at the same result file.
        assertEquals(listOf(1), rows.map { it.type })
        assertEquals(path, rows.single().url)
    }
}
