/*
 * Migrates schema 25 to 26 by adding a non-null recommendTime column to HomeChildRef, and existing
 * rows get 0.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration25To26() : Migration(25, 26) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `recommendTime` INTEGER NOT NULL DEFAULT 0")
    }
}
