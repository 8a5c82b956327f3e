/*
 * Moves the schema from 22 to 23 by creating PhoneFeedback, with one row per childId. type
 * defaults to 0, while show and updateTime must be supplied on insert, and childId is also
 * indexed.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration22To23 : Migration(22, 23) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PhoneFeedback` (`childId` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `show` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`childId`))")

        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PhoneFeedback_childId` ON `PhoneFeedback` (`childId`)")
    }
}
