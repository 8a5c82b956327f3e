/*
 * Upgrades from version 51 to 52 by creating SpringChildRef and a unique index on its childId
 * column.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration51To52 : Migration(51, 52) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SpringChildRef` " +
                    "(`childId` INTEGER COLLATE NOCASE, " +
                    "`childIndexNumber` INTEGER COLLATE NOCASE, " +
                    "`historyChildId` INTEGER COLLATE NOCASE, " +
                    "`historyTotalCount` INTEGER COLLATE NOCASE, " +
                    "`indexInResponse` INTEGER NOT NULL, `id` INTEGER " +
                    "PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
        // The UNIQUE index allows at most one row per non-null childId. SQLite treats NULLs as
        // distinct, so many rows may have a null childId.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_SpringChildRef_childId` " +
                    "ON `SpringChildRef` (`childId`)"
        )
    }
}
