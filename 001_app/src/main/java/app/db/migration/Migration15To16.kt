/*
 * Upgrades version 15 to 16. It adds photo columns to `Child` and `SelfChild`, a recommendation id
 * to `HomeChildRef` and a type column to `HomeRecommendHistory`. It also creates a
 * `HomeMoreRecommendBanner` table with an index on its id.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 1)
class Migration15To16 : Migration(15, 16) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `userPhotosList` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `userPhotoCover` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `moreRecommendId` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `userPhotosList` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `frontPhoto` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `uploadUserPhotos` INTEGER NOT NULL DEFAULT 0")
        // A NOT NULL column added to a table that already has rows must carry a default, so every
        // existing history row gets the text 'RECOMMEND_HISTORY'.
        connection.execSQL("ALTER TABLE `HomeRecommendHistory` ADD COLUMN `recommendType` TEXT NOT NULL DEFAULT 'RECOMMEND_HISTORY'")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeMoreRecommendBanner` (`id` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `list` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeMoreRecommendBanner_id` ON `HomeMoreRecommendBanner` (`id`)")
    }
}
