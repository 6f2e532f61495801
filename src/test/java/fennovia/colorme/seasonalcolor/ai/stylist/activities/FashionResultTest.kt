/*
 * Covers two paths from the fashion tab: an outfit photo's analysis and its recommended outfits,
 * and the "Mine" list on to the fashion match. picture writes a 240x320 PNG drawn by a lambda into
 * the cache, and Phone.picture makes the gallery return it. The first test reads the result page's
 * "image" views: the first one is the outfit, the rest are recommendations. A recommended outfit
 * opens behind the GROUP_B rewarded ad. The second test filters "Mine" by a stored season and ends
 * with a stored history row.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView
import androidx.coordinatorlayout2.R
import com.vt.lib.adcenter.AdCenterManager
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import run.Phone
import java.io.File

/** The fashion analysis of an outfit photo, and the fashion tab's "Mine" list on to the fashion match. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FashionResultTest {

    /**
     * The file is rewritten on every call; draw receives the blank bitmap before it is compressed.
     */
    private fun picture(name: String, draw: (Bitmap) -> Unit) = File(Phone.app.cacheDir, name).apply {
        val bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888).also(draw)
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theRecommendedOutfitsShowTheirPicturesAndOneOpensItsResultAfterTheRewardedAd() {
        Phone.picture = picture("outfit.png") { it.eraseColor(Color.rgb(40, 90, 200)) }
        Phone.start()
        Phone.tap("skipBtn")
        Phone.tap("fashion")
        Phone.tap("gallery")
        val analysis = Phone.tap("next") as FashionResultActivity
        // The outfit's own picture, then the three recommended outfits, each with its picture.
        val tiles = Phone.views("image").drop(1)
        assertEquals(3, tiles.size)
        assertNotNull((Phone.views("image")[0] as ImageView).drawable)
        assertTrue(Phone.views("go").isEmpty())
        tiles.forEach { assertNotNull((it as ImageView).drawable) }
        // A GROUP_B ad is ready before the tap, so the tile's tap passes through the ad gate.
        assertTrue(AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.type))

        // The first outfit of the recommended list; the gate's listener is cleared when its ad closes.
        val recommended = Phone.tap("image", 1)
        assertTrue(recommended is FashionResultActivity)
        assertNotSame(analysis, recommended)
        // That outfit's picture, and its one "Go".
        assertNotNull((Phone.views("image")[0] as ImageView).drawable)
        assertEquals(1, Phone.views("go").size)
        // The gate's listener is null once its ad has closed.
        assertNull(AdCenterManager.getInstance().independAdListener)
    }

    @Test
    fun mineListsTheDetectedSeasonsOutfitsAndOneMatchedWithASelfieIsStored() {
        Phone.picture = Phone.selfie()
        Phone.start()
        Phone.tap("skipBtn")
        // Index 1 takes the second view with the id fashion, since another view in the main screen
        // uses the same id.
        Phone.tap("fashion", 1)
        // No season detected yet: every outfit; after a detection, that season's only.
        Phone.tap("my_text")
        assertEquals(6, Phone.views("image").size)
        // commit() stores "Winter" at once; switching to ai_text and back to my_text reloads the
        // list, which drops from 6 outfits to 1.
        Phone.app.getSharedPreferences("detected_season", 0).edit().putString("season", "Winter").commit()
        Phone.tap("ai_text")
        Phone.tap("my_text")
        assertEquals(1, Phone.views("image").size)

        val match = Phone.tap("image") as ImportImageActivity
        assertTrue(match.isFashionMatch)
        // The one Winter outfit opens the import page in match mode with its picture's URL.
        assertTrue(match.intent.getStringExtra("url")!!.endsWith("/fashion_match/4.jpg"))
        Phone.tap("gallery")
        Phone.tap("next")
        // Settles at most three times, and only while the import page is still on top, until the
        // result page replaces it.
        repeat(3) { if (Phone.top is ImportImageActivity) Phone.settle() }
        val result = Phone.top as ResultActivity
        assertEquals(Phone.app.getString(R.string.fashion_match), result.title)
        val path = result.intent.getStringExtra("result")!!
        assertNotNull(BitmapFactory.decodeFile(path))
        val rows = DB.getInstance(Phone.app).getDao().getAllHistories()
        // Exactly one history row, of type 3, pointing at the result file.
        assertEquals(listOf(3 to path), rows.map { it.type to it.url })
    }
}
