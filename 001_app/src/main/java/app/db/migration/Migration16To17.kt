/*
 * Upgrades version 16 to 17 by adding `registerUploadPhotos` to `Parent`, where every existing row
 * starts at 0 through the column default.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 1)
class Migration16To17 : Migration(16, 17) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Parent` ADD COLUMN `registerUploadPhotos` INTEGER NOT NULL DEFAULT 0")
    }
}
