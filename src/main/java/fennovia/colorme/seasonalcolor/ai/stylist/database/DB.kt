/*
 * Provides one process-wide Room database, stored in the file color.db, whose DAO is reached
 * through getDao. Callers go through getInstance, which builds the database once under a lock and
 * then returns the cached copy. The two migrations take the schema from version 1 to 2 to 3 by
 * adding tables. When no migration path exists, the database is dropped and rebuilt.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class DB : RoomDatabase() {

    abstract fun getDao(): DBDao

    companion object {
        @Volatile
        private var instance: DB? = null

        fun getInstance(context: Context): DB {
            var tempInstance = instance
            if (tempInstance == null) {
                synchronized(lock) {
                    tempInstance = instance
                    if (tempInstance == null) {
                        tempInstance = Room.databaseBuilder(context, DB::class.java, "color.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .build()
                            .also {
                                instance = it
                            }
                    }
                }
            }
            return tempInstance!!
        }

        private val lock = Any()

        /**
         * Adds QA and message_table. This SQL must match the columns checked on open, or schema
         * validation fails after the upgrade.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `QA` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `minuteTime` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `message_table`(`uuid` TEXT NOT NULL, `time` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `content` TEXT NOT NULL, `from` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
            }
        }

        /**
         * Adds my_color and my_makeup with the same column lists that schema validation expects at
         * version 3.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `my_color` (`uuid` TEXT NOT NULL, `url` TEXT NOT NULL, `type` INTEGER NOT NULL, `eye` INTEGER NOT NULL, `skin` INTEGER NOT NULL, `mouth` INTEGER NOT NULL, `hair` INTEGER NOT NULL, `main` TEXT NOT NULL, `season` TEXT NOT NULL, PRIMARY KEY(`uuid`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `my_makeup` (`uuid` TEXT NOT NULL, `url` TEXT NOT NULL, `eye` INTEGER NOT NULL, `skin` INTEGER NOT NULL, `mouth` INTEGER NOT NULL, `hair` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
            }
        }
    }
}
