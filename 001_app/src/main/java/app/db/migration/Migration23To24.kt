/*
 * Moves the schema from 23 to 24 by adding a nullable text userNumber column to Child.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration23To24 : Migration(23, 24) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `userNumber` TEXT DEFAULT NULL")
    }
}
