package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.widget.TextView
import androidx.coordinatorlayout2.R
import androidx.recyclerview.widget.RecyclerView
import com.vt.lib.adcenter.AdCenterManager
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import run.Phone
import java.io.File

/**
 * The wardrobe tab's three jobs from the app's start: clothes colour, clothes match
 * and my wardrobe, each from its photo to its result, its rows and the tab's list of them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WardrobeTest {

    private val dao get() = DB.getInstance(Phone.app).getDao()

    /** The my_color rows of this type (the database outlives each test). */
    private fun rows(type: Int) = dao.getAllMyColors().filter { it.type == type }

    /** From the app's start through the wardrobe tab's [entry] and a person's photo, until the next screen is in front. */
    private fun upload(entry: String) {
        val person = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
        person.eraseColor(Color.rgb(200, 200, 200))
        Canvas(person).drawOval(RectF(120f, 60f, 240f, 220f), Paint().apply { color = Color.rgb(224, 172, 140) })
        Canvas(person).drawRect(RectF(80f, 230f, 280f, 640f), Paint().apply { color = Color.rgb(30, 60, 160) })
        Phone.picture = File(Phone.app.cacheDir, "person.png").also { f -> f.outputStream().use { person.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        Phone.start()
        Phone.tap("skipBtn")
        Phone.tap("wardrobe")
        Phone.tap(entry)
        Phone.tap("continue_btn")
        Phone.tap("gallery")
        Phone.tap("next")
        // The segmentation (and the clothes colour's recolours) run on the app's threads.
        repeat(40) { if (Phone.top is ImportImageActivity) Phone.settle(1) }
    }

    /** Taps the row at [index] of the shown list with this id. */
    private fun pick(list: String, index: Int) {
        (Phone.views(list).single() as RecyclerView).findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        Phone.settle(1)
    }

    /** The result's home button, then the wardrobe tab: the number of rows its list with this id shows. */
    private fun listedOnTheTab(vararg lists: String): List<Int> {
        Phone.tap("home")
        Phone.tap("wardrobe")
        return lists.map { (Phone.views(it).single() as RecyclerView).adapter!!.itemCount }
    }

    @Test
    fun clothesColourShowsNineRecoloursAndListsThemOnTheTab() {
        val before = rows(4).size
        upload("add_change")
        val page = Phone.top as ClothChangeResultActivity
        assertEquals(9, (Phone.views("recycler").single() as RecyclerView).adapter!!.itemCount)
        val row = rows(4).single { it.uuid == page.uuid }
        val pictures = row.main.split(",").map { BitmapFactory.decodeFile(it) }
        assertEquals(page.pathList, row.main.split(","))
        // Each picture is the photo with its clothes in one colour: nine colours where the clothes are.
        val colours = pictures.map { it.getPixel(it.width / 2, it.height * 3 / 4) }
        assertEquals(9, colours.distinct().size)
        assertEquals(listOf(before + 1), listedOnTheTab("change_recycler"))
        assertTrue(Phone.views("change_empty").isEmpty())
    }

    @Test
    fun clothesMatchSavesThePhotoWithTheGarmentAfterTheAd() {
        val before = rows(5).size
        upload("add_match")
        val edit = Phone.top as ClothMatchEditActivity
        repeat(10) { if (Phone.views("grid_recycler").isEmpty()) Phone.settle(1) }
        pick("grid_recycler", 1)
        // The save first shows the GROUP_B rewarded ad the page preloaded; its close clears the listener.
        assertTrue(AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.type))
        val page = Phone.tap("save") as ResultActivity
        assertNull(AdCenterManager.getInstance().independAdListener)
        assertEquals(Phone.app.getString(R.string.clothes_match), (Phone.views("title").single() as TextView).text.toString())
        val row = rows(5).single { it.url == page.imagePath }
        // The photo with the garment under it.
        assertTrue(BitmapFactory.decodeFile(row.url).height > BitmapFactory.decodeFile(edit.pathList[0]).height)
        assertEquals(listOf(before + 1), listedOnTheTab("match_recycler"))
    }

    @Test
    fun myWardrobeSavesTheLookItsTopAndItsBottom() {
        val before = listOf(6, 7, 8).map { rows(it).size }
        upload("add_wardrobe")
        assertTrue(Phone.top is WardrobeEditActivity)
        pick("top_color_recycler", 1)
        pick("match_style_recycler", 1)
        pick("bottom_style_recycler", 1)
        val page = Phone.tap("save") as ResultActivity
        assertEquals(Phone.app.getString(R.string.my_wardrobe), (Phone.views("title").single() as TextView).text.toString())
        assertTrue(rows(6).any { it.url == page.imagePath })
        assertEquals(before.map { it + 1 }, listOf(6, 7, 8).map { rows(it).size })
        assertEquals(before.map { it + 1 }, listedOnTheTab("matching_history_recycler", "tops_recycler", "bottoms_recycler"))
    }
}
