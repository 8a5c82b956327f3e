/*
 * Upgrades version 39 to 40 by adding a nullable `visitsTotal` to `ChildAppend`. Existing rows
 * read 0, while later inserts may still store NULL.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 1)
class Migration39To40 : Migration(39, 40) {
    override fun migrate(connection: SQLiteConnection) {
        // ChildAppend 新字段
        connection.execSQL("ALTER TABLE `ChildAppend` ADD COLUMN `visitsTotal` INTEGER DEFAULT 0")
    }
}
