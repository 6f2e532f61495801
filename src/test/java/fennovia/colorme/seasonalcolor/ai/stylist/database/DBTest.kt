/*
 * Inserts one History row through the app database's DAO, reads every row back and compares by
 * equality, then deletes by uuid and expects an empty list, so it relies on no other rows being
 * present.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.database

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Rows compare with equals, so any field that is read back differently fails the list comparison.
 */
@RunWith(RobolectricTestRunner::class)
class DBTest {

    @Test
    fun savesHistoryAndReadsItBack() {
        val dao = DB.getInstance(RuntimeEnvironment.getApplication()).getDao()
        dao.insertHistory(History("h1", "/data/result.png", 3))

        assertEquals(listOf(History("h1", "/data/result.png", 3)), dao.getAllHistories())

        dao.deleteHistory("h1")
        assertEquals(emptyList<History>(), dao.getAllHistories())
    }
}
