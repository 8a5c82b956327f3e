/*
 * Moves the schema from 21 to 22 by creating BlockChild, with one row per childId, a from column
 * that defaults to 0, and an index on childId.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration21To22 : Migration(21, 22) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BlockChild` (`childId` INTEGER NOT NULL, `from` INTEGER NOT NULL DEFAULT 0, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`childId`))")

        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_BlockChild_childId` ON `BlockChild` (`childId`)")
    }
}
