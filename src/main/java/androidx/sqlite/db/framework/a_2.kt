/*
 * Creates cursors for SQLiteDatabase queries, and a decides how: mode 0 binds arguments from a
 * support query, and every other mode hands cursor creation to a four-argument function held in b.
 */
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class a_2(@JvmField val b: Any?, @JvmField val a: Int) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?,
    ): Cursor {
        when (a) {
            0 -> {
                val supportQuery = b as SupportSQLiteQuery
                // The arguments are bound into the framework query before the cursor wraps it, and
                // query!! throws if no query is passed.
                supportQuery.bindTo(FrameworkSQLiteProgram(query!!))
                return SQLiteCursor(driver, editTable, query)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val factory = b as Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Any?>
                return factory.invoke(database, driver, editTable, query) as Cursor
            }
        }
    }
}
