/*
 * Moves the schema from 18 to 19 by adding a non-null integer forbiddenStatus to Child, which
 * reads 0 on existing rows.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration18To19 : Migration(18, 19) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `forbiddenStatus` INTEGER NOT NULL DEFAULT 0")
    }
}
