/*
 * Upgrades version 6 to 7 by adding a nullable `spouseMatch` text column to `Child`, which is NULL
 * in existing rows.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration6To7 : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `spouseMatch` TEXT DEFAULT NULL")
    }
}
