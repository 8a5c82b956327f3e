/*
 * Upgrades version 40 to 41 with two column additions. `supremePrioritySeen` on
 * `HomeFirstRecommendInfoV2` starts at 0 for existing rows, and the nullable `homeRecallId` on
 * `ChildAppend` starts as NULL.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 1)
class Migration40To41 : Migration(40, 41) {
    override fun migrate(connection: SQLiteConnection) {
        // HomeFirstRecommendInfoV2 新字段
        connection.execSQL("ALTER TABLE `HomeFirstRecommendInfoV2` ADD COLUMN `supremePrioritySeen` INTEGER NOT NULL DEFAULT 0")
        // ChildAppend 新字段
        connection.execSQL("ALTER TABLE `ChildAppend` ADD COLUMN `homeRecallId` TEXT DEFAULT NULL")
    }
}
