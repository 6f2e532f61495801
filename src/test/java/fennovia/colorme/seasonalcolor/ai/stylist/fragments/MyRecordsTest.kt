package fennovia.colorme.seasonalcolor.ai.stylist.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import androidx.coordinatorlayout2.R
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import fennovia.colorme.seasonalcolor.ai.stylist.activities.GridColorResult
import fennovia.colorme.seasonalcolor.ai.stylist.activities.HistoryResultActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.MainActivity
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.History
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyMakeup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import run.Phone
import java.io.File
import java.util.UUID

/** My records: the profile tab's six lists, each of its own kind, and a row's details page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyRecordsTest {

    private val dao get() = DB.getInstance(Phone.app).getDao()

    /** A saved picture of a row. */
    private fun picture(): String {
        val file = File(Phone.app.cacheDir, "record-${UUID.randomUUID()}.png")
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(120, 80, 160)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun uuid() = UUID.randomUUID().toString()

    /** Taps the profile tab's tab [tab] (unless it is in front): the list its page shows. */
    private fun list(tab: Int, tap: Boolean = true): RecyclerView {
        if (tap) Phone.tap("tab_text", tab)
        val page = (Phone.top as FragmentActivity).supportFragmentManager.findFragmentByTag("f$tab")!!
        return page.requireView().findViewById(R.id.recyclerView)
    }

    @Test
    fun eachListShowsRowsOfItsKindAndADetailsPageDeletesItsRow() {
        // Tab k gets k + 1 new rows of its kind (the database outlives each test): a list showing
        // another kind's rows shows another count.
        val grid = Gson().toJson(listOf(GridColorResult(listOf("#F6C3D4", "#EC9CB9", "#E45692", "#DD196F", "#9E0649"), "spring")))
        dao.insertColor(MyColor(uuid(), picture(), 0, Color.BLUE, Color.rgb(224, 172, 140), Color.RED, Color.BLACK, "", "spring"))
        repeat(2) { dao.insertColor(MyColor(uuid(), picture(), 2, 0, 0, 0, 0, grid, "")) }
        repeat(3) { dao.insertHistory(History(uuid(), picture(), 2)) }
        repeat(4) { dao.insertMyMakeup(MyMakeup(uuid(), picture(), -1, -1, -1, -1)) }
        repeat(5) { dao.insertHistory(History(uuid(), picture(), 3)) }
        repeat(6) { dao.insertHistory(History(uuid(), picture(), 1)) }
        // Analysis (my_color 0 and 1), grid, colour test, make-up, fashion, headshot.
        val kinds = listOf(
            { dao.getAllMyColors().count { it.type == 0 || it.type == 1 } },
            { dao.getAllMyColors().count { it.type == 2 } },
            { dao.getAllHistories().count { it.type == 2 } },
            { dao.getAllMyMakeups().size },
            { dao.getAllHistories().count { it.type == 3 } },
            { dao.getAllHistories().count { it.type == 1 } }
        )

        Phone.start()
        Phone.tap("skipBtn")
        Phone.tap("profile")
        for (tab in 5 downTo 0) assertEquals("tab $tab", kinds[tab](), list(tab).adapter!!.itemCount)

        // A colour-test row's details page: its picture and its delete.
        list(2).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = Phone.settle() as HistoryResultActivity
        assertEquals(Phone.app.getString(R.string.color_test), (Phone.views("title").single() as TextView).text.toString())
        val row = dao.getAllHistories().single { it.uuid == details.getUuid() }
        assertEquals(2, row.type)
        Phone.tap("delete")
        assertTrue(Phone.tap("grant") is MainActivity)
        assertTrue(dao.getAllHistories().none { it.uuid == row.uuid })
        assertFalse(File(row.url).exists())
        // The tab comes back on its page, refreshed.
        assertEquals(kinds[2](), list(2, tap = false).adapter!!.itemCount)
    }
}
