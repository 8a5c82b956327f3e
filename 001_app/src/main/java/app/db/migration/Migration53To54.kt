/*
 * Upgrades from version 53 to 54 by adding openVerifiedRec to SelfChild, which defaults to 0 in
 * existing rows.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration53To54 : Migration(53, 54) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `openVerifiedRec` INTEGER NOT NULL DEFAULT 0")
    }
}
