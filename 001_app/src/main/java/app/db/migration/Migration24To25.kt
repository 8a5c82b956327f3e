/*
 * Moves the schema from 24 to 25. Child and SelfChild each gain a religion integer, which reads 0
 * on existing rows, and SingleDayHistoryChildRef is created with an index on childId.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration24To25 : Migration(24, 25) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `religion` INTEGER NOT NULL DEFAULT 0")

        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `religion` INTEGER NOT NULL DEFAULT 0")

        // When an insert omits requestDate or sceneType, it stores 0 for them; id is assigned by
        // AUTOINCREMENT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SingleDayHistoryChildRef` (`childId` INTEGER COLLATE NOCASE, `indexInResponse` INTEGER NOT NULL, `requestDate` INTEGER NOT NULL DEFAULT 0, `demandInfo` TEXT COLLATE NOCASE, `sceneType` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SingleDayHistoryChildRef_childId` ON `SingleDayHistoryChildRef` (`childId`)")
    }
}
