/*
 * Upgrades version 17 to 18 by adding `userRegisterTime` to `Parent`, where existing rows receive
 * 0 from the NOT NULL default.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 1)
class Migration17To18 : Migration(17, 18) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Parent` ADD COLUMN `userRegisterTime` INTEGER NOT NULL DEFAULT 0")
    }
}
