/*
 * Upgrades version 32 to 33 by adding a nullable `userNumber` text column to `Parent`; existing
 * rows read NULL.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration32To33 : Migration(32, 33) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Parent` ADD COLUMN `userNumber` TEXT DEFAULT NULL")
    }
}
