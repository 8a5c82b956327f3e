/*
 * Upgrades the database from schema 2 to 3. It adds nullable reference columns to HomeChildRef and
 * two columns to Parent, then creates the HomeTodayBanner and HomeTomorrowData tables with an
 * index on each id.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration2To3 : Migration(2, 3) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `limitBannerId` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `tomorrowDataId` TEXT DEFAULT NULL")
        // Existing Parent rows take this column's default, while the TEXT columns added around it
        // read NULL for rows already stored.
        connection.execSQL("ALTER TABLE `Parent` ADD COLUMN `bindWechat` INTEGER DEFAULT false")
        connection.execSQL("ALTER TABLE `Parent` ADD COLUMN `wechatName` TEXT DEFAULT NULL")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeTodayBanner` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeTodayBanner_id` ON `HomeTodayBanner` (`id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeTomorrowData` (`updateTime` INTEGER NOT NULL, `id` TEXT NOT NULL, `time` INTEGER NOT NULL, `count` INTEGER NOT NULL, `list` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeTomorrowData_id` ON `HomeTomorrowData` (`id`)")
    }
}
