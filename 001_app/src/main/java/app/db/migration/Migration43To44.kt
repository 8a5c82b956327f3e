/*
 * Moves the schema from 43 to 44 by adding a non-null integer free to Child, defaulting to 0.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration43To44 : Migration(43, 44) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `free` INTEGER NOT NULL DEFAULT 0")
    }
}
