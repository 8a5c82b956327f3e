/*
 * Upgrades version 33 to 34 with additive steps only. It adds three columns to existing tables and
 * creates three new tables, two of which get an index. Existing rows stay in place and pick up
 * each new column's default. The `IF NOT EXISTS` guards make every create a no-op when the table
 * or index is already present.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration33To34 : Migration(33, 34) {
    override fun migrate(connection: SQLiteConnection) {
        // 加字段
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `recPriorityContact` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `firstRecommendChildId` TEXT DEFAULT NULL")
        // SQLite accepts a NOT NULL column in ADD COLUMN only if it has a non-NULL default. The
        // DEFAULT 0 is therefore required, and it gives every existing row a `vipLevel` of 0.
        connection.execSQL("ALTER TABLE `IMSession` ADD COLUMN `vipLevel` INTEGER NOT NULL DEFAULT 0")
        // 加表
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeFirstRecommendInfo` (" +
                    "`bannerId` TEXT NOT NULL, " +
                    "`childId` INTEGER NOT NULL DEFAULT 0, " +
                    "`isHeader` INTEGER NOT NULL, " +
                    "`updateTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`bannerId`)" +
                    ")"
        )
        // SQLite fills `id` when an insert omits it, and AUTOINCREMENT keeps ids of deleted rows
        // from being handed out again. `childId` and `topTitleBannerId` may be NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SupremeFirstRecommendChildRef` (" +
                    "`childId` INTEGER COLLATE NOCASE, " +
                    "`topTitleBannerId` TEXT COLLATE NOCASE, " +
                    "`indexInResponse` INTEGER NOT NULL, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                    ")"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SupremeFirstRecommendChildRef_childId` " +
                    "ON `SupremeFirstRecommendChildRef` (`childId`)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SupremeFirstRecommendTitleBanner` (" +
                    "`id` TEXT NOT NULL, " +
                    "`contact` INTEGER NOT NULL DEFAULT 0, " +
                    "`turn` INTEGER NOT NULL DEFAULT 0, " +
                    "`count` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SupremeFirstRecommendTitleBanner_id` " +
                    "ON `SupremeFirstRecommendTitleBanner` (`id`)"
        )
    }
}
