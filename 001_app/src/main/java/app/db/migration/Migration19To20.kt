/*
 * Moves the schema from 19 to 20 by adding a nullable recommendTime to Child and a sortType to
 * RecommendHistoryChildRef, which reads 1 on existing rows.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration19To20 : Migration(19, 20) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `recommendTime` INTEGER DEFAULT NULL")

        connection.execSQL("ALTER TABLE `RecommendHistoryChildRef` ADD COLUMN `sortType` INTEGER NOT NULL DEFAULT 1")
    }
}
