/*
 * Upgrades from 13 to 14 in two parts. First it gives Child and SelfChild each a second city and a
 * second province, as an integer column defaulting to 0 plus a nullable text column. It then
 * creates four spring festival tables. Unlike the V2 home tables, none of these declares a foreign
 * key, so a row is never removed or checked because of a row in another table.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * 春节功能，Child、SelfChild 表各新增四个字段，并新建春节相关表
 */
@StabilityInferred(parameters = 1)
class SpringFestivalMigration13To14 : Migration(13, 14) {
    override fun migrate(connection: SQLiteConnection) {
        // The same four statements repeat for SelfChild so both tables gain identical columns;
        // Room checks the result against the entity schema after migrate returns.
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `secondCity` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `secondCityName` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `secondProvince` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `secondProvinceName` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `secondCity` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `secondCityName` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `secondProvince` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `secondProvinceName` TEXT DEFAULT NULL")

        // Reference table: id comes from AUTOINCREMENT and indexInResponse must be given on
        // insert, while every other column is nullable and may be left empty per row.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SpringFestivalRef` (" +
                    "`headBannerId` TEXT COLLATE NOCASE, " +
                    "`bannerId` TEXT COLLATE NOCASE, " +
                    "`homeVideoBannerId` TEXT COLLATE NOCASE, " +
                    "`childId` INTEGER COLLATE NOCASE, " +
                    "`videoTitle` TEXT COLLATE NOCASE, " +
                    "`video1Id` INTEGER COLLATE NOCASE, " +
                    "`video2Id` INTEGER COLLATE NOCASE, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`indexInResponse` INTEGER NOT NULL)"
        )

        // Not unique, so repeated (childId, video1Id, video2Id) triples are allowed; lookups by
        // childId alone can also use it, because childId is the leading column.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SpringFestivalRef_childId_video1Id_video2Id` " +
                    "ON `SpringFestivalRef` (`childId`, `video1Id`, `video2Id`)"
        )
        // Keyed by the text id; modifyHometown, recommendCount and updateTime have no defaults and
        // must be set on every insert.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SpringFestivalHomeBanner` (" +
                    "`id` TEXT NOT NULL, " +
                    "`title` TEXT, " +
                    "`time` TEXT, " +
                    "`modifyHometown` INTEGER NOT NULL, " +
                    "`recommendCount` INTEGER NOT NULL, " +
                    "`updateTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )
        // One row per bannerId; playEnd and forceClose are required integers, and videoData and
        // infoData may be NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SpringFestivalHomeBannerVideo` (" +
                    "`bannerId` TEXT NOT NULL, " +
                    "`videoData` TEXT, " +
                    "`infoData` TEXT, " +
                    "`playEnd` INTEGER NOT NULL, " +
                    "`forceClose` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`bannerId`))"
        )
        // videoId is a single INTEGER primary key, so it aliases the rowid and inserting a
        // repeated videoId conflicts; only matchMakerId has a default.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SpringFestivalVideo` (" +
                    "`videoId` INTEGER NOT NULL, " +
                    "`name` TEXT, " +
                    "`desc` TEXT, " +
                    "`avatar` TEXT, " +
                    "`url` TEXT, " +
                    "`cover` TEXT, " +
                    "`likeCount` INTEGER NOT NULL, " +
                    "`shareCover` TEXT, " +
                    "`playCount` INTEGER NOT NULL, " +
                    "`praised` INTEGER NOT NULL, " +
                    "`matchMakerAvatar` TEXT, " +
                    "`matchMakerId` INTEGER NOT NULL DEFAULT 0, " +
                    "`matchMakerName` TEXT, " +
                    "`updateTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`videoId`))"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SpringFestivalVideo_videoId` " +
                    "ON `SpringFestivalVideo` (`videoId`)"
        )
    }
}
