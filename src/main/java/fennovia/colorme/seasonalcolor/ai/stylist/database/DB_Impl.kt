/*
 * Supplies the Room machinery behind DB for schema version 3. It tells Room how to create, drop
 * and check the five tables history, message_table, QA, my_color and my_makeup, which tables to
 * watch for changes, how to wipe all rows, and how to hand out the single DAO. Room calls
 * createOpenHelper when the database is first opened. The delegate inside it creates the tables on
 * a fresh file, runs hooks around migrations, and validates each table's shape before use. getDao
 * builds DBDao_Impl lazily on top of this class.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("RestrictedApi", "UNCHECKED_CAST")
class DB_Impl : DB() {
    @Volatile
    private var daoImpl: DBDao_Impl? = null

    /**
     * Wraps the schema delegate in a RoomOpenHelper and asks the configured factory for the
     * low-level open helper. The delegate's version 3 is the version the file is brought to. The
     * first of the two strings is the value createAllTables stores in room_master_table, which
     * RoomOpenHelper reads back on later opens to check that the file was built for this schema.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback =
                RoomOpenHelper(config,
                        object : RoomOpenHelper.Delegate(3) {
                            // Runs only on a brand-new database file. The column lists match those
                            // in onValidateSchema and in the migrations, so a fresh install and an
                            // upgraded install end with the same shape.
                            override fun createAllTables(_db: SupportSQLiteDatabase) {
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`uuid` TEXT NOT NULL, `url` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`uuid` TEXT NOT NULL, `time` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `content` TEXT NOT NULL, `from` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `QA` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `minuteTime` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, PRIMARY KEY(`id`))")
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `my_color` (`uuid` TEXT NOT NULL, `url` TEXT NOT NULL, `type` INTEGER NOT NULL, `eye` INTEGER NOT NULL, `skin` INTEGER NOT NULL, `mouth` INTEGER NOT NULL, `hair` INTEGER NOT NULL, `main` TEXT NOT NULL, `season` TEXT NOT NULL, PRIMARY KEY(`uuid`))")
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `my_makeup` (`uuid` TEXT NOT NULL, `url` TEXT NOT NULL, `eye` INTEGER NOT NULL, `skin` INTEGER NOT NULL, `mouth` INTEGER NOT NULL, `hair` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
                                // The master table holds the identity_hash row that marks which
                                // schema this file was built for. INSERT OR REPLACE on the fixed
                                // id overwrites that row instead of adding a second one.
                                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a373c116f32a7c37c0ee7062c1dec03')")
                            }

                            // Used when Room must rebuild the database, for example when
                            // fallbackToDestructiveMigration finds no migration path. Every table
                            // is dropped, then each registered callback is told through
                            // onDestructiveMigration. A null callback list is skipped.
                            override fun dropAllTables(_db: SupportSQLiteDatabase) {
                                _db.execSQL("DROP TABLE IF EXISTS `history`")
                                _db.execSQL("DROP TABLE IF EXISTS `message_table`")
                                _db.execSQL("DROP TABLE IF EXISTS `QA`")
                                _db.execSQL("DROP TABLE IF EXISTS `my_color`")
                                _db.execSQL("DROP TABLE IF EXISTS `my_makeup`")
                                val callbacks = mCallbacks
                                if (callbacks != null) {
                                    for (_i in callbacks.indices) {
                                        callbacks[_i].onDestructiveMigration(_db)
                                    }
                                }
                            }

                            // Forwards the creation event to the registered callbacks in list
                            // order.
                            override fun onCreate(_db: SupportSQLiteDatabase) {
                                val callbacks = mCallbacks
                                if (callbacks != null) {
                                    for (_i in callbacks.indices) {
                                        callbacks[_i].onCreate(_db)
                                    }
                                }
                            }

                            // Stores the open connection and starts change tracking before the
                            // callbacks run, so each callback's onOpen already sees mDatabase set
                            // and the tracker initialised.
                            override fun onOpen(_db: SupportSQLiteDatabase) {
                                mDatabase = _db
                                internalInitInvalidationTracker(_db)
                                val callbacks = mCallbacks
                                if (callbacks != null) {
                                    for (_i in callbacks.indices) {
                                        callbacks[_i].onOpen(_db)
                                    }
                                }
                            }

                            // Removes Room's FTS content sync triggers before any migration step
                            // runs.
                            override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                                dropFtsSyncTriggers(_db)
                            }

                            // Left empty: no extra work follows the migrations here.
                            override fun onPostMigrate(_db: SupportSQLiteDatabase) {
                            }

                            // Checks the tables one by one in a fixed order. Each existing table
                            // must have exactly the expected columns, types, not-null flags,
                            // primary-key positions, foreign keys and indices. The first mismatch
                            // returns a failed result that names the table, its entity class, and
                            // both the expected and found shapes; Room then refuses to use the
                            // database. Success is returned only when all five tables match.
                            override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                                val _columnsHistory = HashMap<String, TableInfo.Column>(3)
                                // Column arguments are name, declared type, not-null flag and
                                // primary-key position. Position 1 marks the first primary-key
                                // column, and 0 means the column is not part of the key.
                                _columnsHistory.put("uuid",
                                        TableInfo.Column("uuid", "TEXT", true, 1))
                                _columnsHistory.put("url",
                                        TableInfo.Column("url", "TEXT", true, 0))
                                _columnsHistory.put("type",
                                        TableInfo.Column("type", "INTEGER", true, 0))
                                val _foreignKeysHistory = HashSet<TableInfo.ForeignKey>(0)
                                val _indicesHistory = HashSet<TableInfo.Index>(0)
                                val _infoHistory = TableInfo("history", _columnsHistory,
                                        _foreignKeysHistory, _indicesHistory)
                                // Reads the live table's shape from the file, and equals compares
                                // it as a whole with the expected shape. For example, a history
                                // table missing its type column would differ and end validation
                                // here, before any later table is checked.
                                val _existingHistory = TableInfo.read(_db, "history")
                                if (!_infoHistory.equals(_existingHistory)) {
                                    return RoomOpenHelper.ValidationResult(false, "history(fennovia.colorme.seasonalcolor.ai.stylist.database.History).\n" +
                                            " Expected:\n" + _infoHistory + "\n" +
                                            " Found:\n" + _existingHistory)
                                }
                                // In message_table, uuid is the only key column. chatId and from
                                // are INTEGER, matching the Long and Int fields of MessageModel.
                                val _columnsMessageTable = HashMap<String, TableInfo.Column>(5)
                                _columnsMessageTable.put("uuid",
                                        TableInfo.Column("uuid", "TEXT", true, 1))
                                _columnsMessageTable.put("time",
                                        TableInfo.Column("time", "TEXT", true, 0))
                                _columnsMessageTable.put("chatId",
                                        TableInfo.Column("chatId", "INTEGER", true, 0))
                                _columnsMessageTable.put("content",
                                        TableInfo.Column("content", "TEXT", true, 0))
                                _columnsMessageTable.put("from",
                                        TableInfo.Column("from", "INTEGER", true, 0))
                                val _foreignKeysMessageTable = HashSet<TableInfo.ForeignKey>(0)
                                val _indicesMessageTable = HashSet<TableInfo.Index>(0)
                                val _infoMessageTable = TableInfo("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable)
                                val _existingMessageTable = TableInfo.read(_db, "message_table")
                                if (!_infoMessageTable.equals(_existingMessageTable)) {
                                    return RoomOpenHelper.ValidationResult(false, "message_table(fennovia.colorme.seasonalcolor.ai.stylist.database.MessageModel).\n" +
                                            " Expected:\n" + _infoMessageTable + "\n" +
                                            " Found:\n" + _existingMessageTable)
                                }
                                // QA is keyed on an integer id rather than a uuid text column.
                                val _columnsQA = HashMap<String, TableInfo.Column>(5)
                                _columnsQA.put("id", TableInfo.Column("id", "INTEGER", true, 1))
                                _columnsQA.put("time", TableInfo.Column("time", "INTEGER", true, 0))
                                _columnsQA.put("minuteTime", TableInfo.Column("minuteTime", "TEXT", true, 0))
                                _columnsQA.put("question", TableInfo.Column("question", "TEXT", true, 0))
                                _columnsQA.put("answer", TableInfo.Column("answer", "TEXT", true, 0))
                                val _foreignKeysQA = HashSet<TableInfo.ForeignKey>(0)
                                val _indicesQA = HashSet<TableInfo.Index>(0)
                                val _infoQA = TableInfo("QA", _columnsQA, _foreignKeysQA, _indicesQA)
                                val _existingQA = TableInfo.read(_db, "QA")
                                if (!_infoQA.equals(_existingQA)) {
                                    return RoomOpenHelper.ValidationResult(false, "QA(fennovia.colorme.seasonalcolor.ai.stylist.database.QA).\n" +
                                            " Expected:\n" + _infoQA + "\n" +
                                            " Found:\n" + _existingQA)
                                }
                                // my_color has nine columns, all NOT NULL, matching the table that
                                // MIGRATION_2_3 in DB creates.
                                val _columnsMyColor = HashMap<String, TableInfo.Column>(9)
                                _columnsMyColor.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1))
                                _columnsMyColor.put("url", TableInfo.Column("url", "TEXT", true, 0))
                                _columnsMyColor.put("type", TableInfo.Column("type", "INTEGER", true, 0))
                                _columnsMyColor.put("eye", TableInfo.Column("eye", "INTEGER", true, 0))
                                _columnsMyColor.put("skin", TableInfo.Column("skin", "INTEGER", true, 0))
                                _columnsMyColor.put("mouth", TableInfo.Column("mouth", "INTEGER", true, 0))
                                _columnsMyColor.put("hair", TableInfo.Column("hair", "INTEGER", true, 0))
                                _columnsMyColor.put("main", TableInfo.Column("main", "TEXT", true, 0))
                                _columnsMyColor.put("season", TableInfo.Column("season", "TEXT", true, 0))
                                val _foreignKeysMyColor = HashSet<TableInfo.ForeignKey>(0)
                                val _indicesMyColor = HashSet<TableInfo.Index>(0)
                                val _infoMyColor = TableInfo("my_color", _columnsMyColor, _foreignKeysMyColor, _indicesMyColor)
                                val _existingMyColor = TableInfo.read(_db, "my_color")
                                if (!_infoMyColor.equals(_existingMyColor)) {
                                    return RoomOpenHelper.ValidationResult(false, "my_color(fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor).\n" +
                                            " Expected:\n" + _infoMyColor + "\n" +
                                            " Found:\n" + _existingMyColor)
                                }
                                // my_makeup has the same face-part columns as my_color but no
                                // type, main or season column.
                                val _columnsMyMakeup = HashMap<String, TableInfo.Column>(6)
                                _columnsMyMakeup.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1))
                                _columnsMyMakeup.put("url", TableInfo.Column("url", "TEXT", true, 0))
                                _columnsMyMakeup.put("eye", TableInfo.Column("eye", "INTEGER", true, 0))
                                _columnsMyMakeup.put("skin", TableInfo.Column("skin", "INTEGER", true, 0))
                                _columnsMyMakeup.put("mouth", TableInfo.Column("mouth", "INTEGER", true, 0))
                                _columnsMyMakeup.put("hair", TableInfo.Column("hair", "INTEGER", true, 0))
                                val _foreignKeysMyMakeup = HashSet<TableInfo.ForeignKey>(0)
                                val _indicesMyMakeup = HashSet<TableInfo.Index>(0)
                                val _infoMyMakeup = TableInfo("my_makeup", _columnsMyMakeup, _foreignKeysMyMakeup, _indicesMyMakeup)
                                val _existingMyMakeup = TableInfo.read(_db, "my_makeup")
                                if (!_infoMyMakeup.equals(_existingMyMakeup)) {
                                    return RoomOpenHelper.ValidationResult(false, "my_makeup(fennovia.colorme.seasonalcolor.ai.stylist.database.MyMakeup).\n" +
                                            " Expected:\n" + _infoMyMakeup + "\n" +
                                            " Found:\n" + _existingMyMakeup)
                                }
                                return RoomOpenHelper.ValidationResult(true, null)
                            }
                        }, "6a373c116f32a7c37c0ee7062c1dec03", "b807ec3dae8c0f9770d307f019e839a5")
        // Builds the SQLite configuration from the database name and the callback above. The
        // factory from the Room config then makes the helper that actually opens the file.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _sqliteConfig.name(config.name)
        _sqliteConfig.callback(_openCallback)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig.build())
    }

    /**
     * Tells Room which tables to watch, so that observers of queries on them are notified after
     * writes. There are no shadow tables or views to map, so both maps are empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "history", "message_table",
                "QA", "my_color", "my_makeup")
    }

    /**
     * Deletes every row from all five tables in one transaction, so either all are emptied or, on
     * failure, none are. It refuses to run on the main thread. After the transaction ends, a full
     * WAL checkpoint writes the log back into the main file, and VACUUM then compacts the file.
     * VACUUM is skipped while a transaction is still open, for example when this call is nested in
     * an outer transaction, because SQLite does not allow VACUUM inside one.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `history`")
            _db.execSQL("DELETE FROM `message_table`")
            _db.execSQL("DELETE FROM `QA`")
            _db.execSQL("DELETE FROM `my_color`")
            _db.execSQL("DELETE FROM `my_makeup`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Declares that DBDao needs no type converters, so Room has nothing to check for it.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(DBDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are needed, because every schema step comes from the Migration
     * objects added in DB.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns an empty list, so Room runs no auto-migrations and only the migrations registered in
     * DB apply.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * Keeps one DAO per database instance. The unlocked check returns the cached DAO quickly. The
     * repeated check inside synchronized(this) stops two threads that both saw null from each
     * building a DBDao_Impl.
     */
    override fun getDao(): DBDao {
        if (daoImpl != null) {
            return daoImpl!!
        } else {
            synchronized(this) {
                if (daoImpl == null) {
                    daoImpl = DBDao_Impl(this)
                }
                return daoImpl!!
            }
        }
    }
}
