/*
 * Moves the schema from 45 to 46 by adding a nullable text homeIconEntrance to HomeChildRefV2 and
 * creating Spring2024VideoItem, keyed by videoId.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration45To46 : Migration(45, 46) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `HomeChildRefV2` ADD COLUMN `homeIconEntrance` TEXT DEFAULT NULL")

        // The counters, indexInResponse and like have no default, so every insert must supply
        // them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Spring2024VideoItem` (`videoId` TEXT NOT NULL, `title` TEXT, `cover` TEXT, `url` TEXT, `likeCount` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `shareCover` TEXT, `desc` TEXT, `indexInResponse` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`videoId`))")
    }
}
