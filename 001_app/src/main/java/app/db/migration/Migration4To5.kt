/*
 * Upgrades from version 4 to 5 by adding three NOT NULL columns to Child. SQLite requires a
 * default for such columns, and existing rows take that default.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration4To5 : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `passiveContacted` INTEGER NOT NULL DEFAULT false")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `passiveContactTime` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `showRedDots` INTEGER NOT NULL DEFAULT false")
    }
}
