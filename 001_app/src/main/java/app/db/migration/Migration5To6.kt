package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration5To6 : Migration(5, 6) {
    override fun migrate(connection: SQLiteConnection) {
        // Existing HomeChildRef rows get NULL here. The new banner table starts empty, with one
        // row per id.
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `newUserRecommendBannerId` TEXT DEFAULT NULL")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeNewUserRecommendBanner` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeNewUserRecommendBanner_id` ON `HomeNewUserRecommendBanner` (`id`)")
    }
}
