/*
 * Upgrades from version 50 to 51 by adding a nullable homeAiHitExtra text column to ChildAppend.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration50To51 : Migration(50, 51) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `ChildAppend` ADD COLUMN `homeAiHitExtra` TEXT DEFAULT NULL")
    }
}
