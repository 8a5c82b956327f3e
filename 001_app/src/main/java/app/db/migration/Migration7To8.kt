/*
 * Upgrades version 7 to 8. It adds two nullable text columns to `HomeChildRef`, which read NULL in
 * existing rows. It also creates the `HomeTodayBanner2` and `HomeTomorrowData2` tables, each keyed
 * by a text `id` with an index on that column.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration7To8 : Migration(7, 8) {
    override fun migrate(connection: SQLiteConnection) {
        // 加字段
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `topBannerId` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `tomorrowData2Id` TEXT DEFAULT NULL")
        // 加表
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeTodayBanner2` (" +
                    "`id` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
        )
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeTodayBanner2_id` ON `HomeTodayBanner2` (`id`)")
        // `updateTime` is NOT NULL with no default, so every insert into this table must supply
        // it; `list` may be NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeTomorrowData2` (" +
                    "`id` TEXT NOT NULL, " +
                    "`list` TEXT, " +
                    "`updateTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
        )
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeTomorrowData2_id` ON `HomeTomorrowData2` (`id`)")
    }
}
