/*
 * Moves the home screen storage from version 36 to 37 by discarding the old home tables outright
 * and building a V2 layout around one hub table. HomeChildRefV2 holds nullable ID columns, each
 * behind a unique index. Every other new table takes its primary key or its refId from exactly one
 * of those columns through a cascading, deferred foreign key. No rows are copied across, so every
 * home record stored at version 36 is lost. After the last index is created, the post-migrate hook
 * of the spec held in autoMigrationSpec runs on the same connection.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 0)
class HomeBannerMigration36To37 : Migration(36, 37) {
    /**
     * 之前版本数据直接删除，重建 V2 表
     */
    override fun migrate(connection: SQLiteConnection) {
        // None of these drops uses IF EXISTS, so each of the nine tables must exist at version 36;
        // a missing one throws and the whole migration fails. Dropping a table also removes its
        // indexes and every row it held.
        connection.execSQL("DROP TABLE `HomeChildRef`")
        connection.execSQL("DROP TABLE `HomeFirstRecommendInfo`")
        connection.execSQL("DROP TABLE `HomeLockChildInfo`")
        connection.execSQL("DROP TABLE `HomeHistoryGroupInfo`")
        connection.execSQL("DROP TABLE `HomeNewUserRecommendBanner`")
        connection.execSQL("DROP TABLE `HomeTodayBanner2`")
        connection.execSQL("DROP TABLE `HomeTodayBanner`")
        connection.execSQL("DROP TABLE `HomeTomorrowData2`")
        connection.execSQL("DROP TABLE `HomeTomorrowData`")

        // Hub table with one row per response entry: id is assigned by AUTOINCREMENT,
        // recommendTime falls back to 0, and indexInResponse has no default, so it must be given
        // on insert. Each nullable ID column names a row in one dependent table. For example, a
        // hub row with todayChildBannerId "b1" owns the HomeTodayBannerV2 row keyed "b1", while a
        // NULL leaves that slot empty.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeChildRefV2` (" +
                    "`bannerId` TEXT COLLATE NOCASE, " +
                    "`todayChildBannerId` TEXT COLLATE NOCASE, " +
                    "`todayChildId` INTEGER COLLATE NOCASE, " +
                    "`guideBanner` TEXT COLLATE NOCASE, " +
                    "`tomorrowInfoId` TEXT COLLATE NOCASE, " +
                    "`lockedChildBannerId` TEXT COLLATE NOCASE, " +
                    "`lockedChildId` INTEGER COLLATE NOCASE, " +
                    "`historyChildBannerId` TEXT COLLATE NOCASE, " +
                    "`historyChildId` INTEGER COLLATE NOCASE, " +
                    "`newUserRecommendBannerId` TEXT COLLATE NOCASE, " +
                    "`newUserSupplyChildId` INTEGER COLLATE NOCASE, " +
                    "`supremePriorityChildBannerId` TEXT COLLATE NOCASE, " +
                    "`supremePriorityChildId` INTEGER COLLATE NOCASE, " +
                    "`assistantId` TEXT COLLATE NOCASE, " +
                    "`recommendTime` INTEGER NOT NULL COLLATE NOCASE DEFAULT 0, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`indexInResponse` INTEGER NOT NULL)"
        )

        // The nine unique indexes that follow let these columns act as foreign key parents,
        // because SQLite rejects a foreign key whose parent columns are neither the primary key
        // nor covered by a unique index. They inherit NOCASE, so "A1" and "a1" collide as
        // duplicates, while any number of rows may hold NULL.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_bannerId` ON `HomeChildRefV2` (`bannerId`)"
        )

        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_todayChildBannerId` ON `HomeChildRefV2` (`todayChildBannerId`)"
        )

        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_guideBanner` ON `HomeChildRefV2` (`guideBanner`)"
        )

        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_assistantId` ON `HomeChildRefV2` (`assistantId`)"
        )

        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_newUserRecommendBannerId` ON `HomeChildRefV2` (`newUserRecommendBannerId`)"
        )

        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_supremePriorityChildBannerId` ON `HomeChildRefV2` (`supremePriorityChildBannerId`)"
        )

        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_lockedChildBannerId` ON `HomeChildRefV2` (`lockedChildBannerId`)"
        )

        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_historyChildBannerId` ON `HomeChildRefV2` (`historyChildBannerId`)"
        )

        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_tomorrowInfoId` ON `HomeChildRefV2` (`tomorrowInfoId`)"
        )

        // Every dependent table follows this pattern: its key column references a hub column with
        // ON DELETE CASCADE, so while foreign key enforcement is on, deleting a hub row removes
        // the matching row here. DEFERRABLE INITIALLY DEFERRED postpones the check until commit,
        // so inside a transaction a child row may be written before its hub row.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeTopBanner` (" +
                    "`id` TEXT NOT NULL, " +
                    "`bannerList` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `HomeChildRefV2`(`bannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )

        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HomeTopBanner_id` ON `HomeTopBanner` (`id`)"
        )

        // The primary key doubles as the foreign key, so a hub row and a today banner row pair up
        // one to one.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeTodayBannerV2` (" +
                    "`bannerId` TEXT NOT NULL, " +
                    "`count` INTEGER NOT NULL, " +
                    "`time` INTEGER NOT NULL, " +
                    "`recommendTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`bannerId`), FOREIGN KEY(`bannerId`) REFERENCES `HomeChildRefV2`(`todayChildBannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )

        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HomeTodayBannerV2_bannerId` ON `HomeTodayBannerV2` (`bannerId`)"
        )

        // Counts and sizes default to 0, so rows inserted without them still satisfy NOT NULL; the
        // text fields stay nullable.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeGuideBannerV2` (" +
                    "`id` TEXT NOT NULL, " +
                    "`bannerClassify` INTEGER NOT NULL DEFAULT 0, " +
                    "`bannerType` INTEGER NOT NULL DEFAULT 0, " +
                    "`buttonText` TEXT, " +
                    "`desc` TEXT, " +
                    "`height` INTEGER NOT NULL DEFAULT 0, " +
                    "`width` INTEGER NOT NULL DEFAULT 0, " +
                    "`imageUrl` TEXT, " +
                    "`jumpUrl` TEXT, " +
                    "`specificType` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `HomeChildRefV2`(`guideBanner`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )

        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HomeGuideBannerV2_id` ON `HomeGuideBannerV2` (`id`)"
        )

        // Unlike the other dependents, the key here is title and the link is refId. Several
        // assistant rows can therefore share one hub row, but each title must be unique across the
        // whole table.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeAssistantV2` (" +
                    "`appJumpUrl` TEXT, " +
                    "`bgImageUrl` TEXT, " +
                    "`btnBgColor` TEXT, " +
                    "`btnTitle` TEXT, " +
                    "`btnTitleColor` TEXT, " +
                    "`cardName` TEXT, " +
                    "`content` TEXT, " +
                    "`contentColor` TEXT, " +
                    "`title` TEXT NOT NULL, " +
                    "`titleColor` TEXT, " +
                    "`refId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`title`), FOREIGN KEY(`refId`) REFERENCES `HomeChildRefV2`(`assistantId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )

        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HomeAssistantV2_title` ON `HomeAssistantV2` (`title`)"
        )

        // As in HomeTodayBannerV2, count has no default, so every insert must supply it.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeNewUserRecommendBannerV2` (" +
                    "`id` TEXT NOT NULL, " +
                    "`count` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `HomeChildRefV2`(`newUserRecommendBannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )

        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HomeNewUserRecommendBannerV2_id` ON `HomeNewUserRecommendBannerV2` (`id`)"
        )

        // childId defaults to 0, while updateTime has no default and must be given on every
        // insert.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeFirstRecommendInfoV2` (" +
                    "`bannerId` TEXT NOT NULL, " +
                    "`childId` INTEGER NOT NULL DEFAULT 0, " +
                    "`updateTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`bannerId`), FOREIGN KEY(`bannerId`) REFERENCES `HomeChildRefV2`(`supremePriorityChildBannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )

        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HomeFirstRecommendInfoV2_bannerId` ON `HomeFirstRecommendInfoV2` (`bannerId`)"
        )

        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeLockChildInfoV2` (" +
                    "`bannerId` TEXT NOT NULL, " +
                    "`lockCount` INTEGER NOT NULL DEFAULT 0, " +
                    "`updateTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`bannerId`), FOREIGN KEY(`bannerId`) REFERENCES `HomeChildRefV2`(`lockedChildBannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )

        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HomeLockChildInfoV2_bannerId` ON `HomeLockChildInfoV2` (`bannerId`)"
        )

        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeHistoryInfoV2` (" +
                    "`bannerId` TEXT NOT NULL, " +
                    "`count` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`bannerId`), FOREIGN KEY(`bannerId`) REFERENCES `HomeChildRefV2`(`historyChildBannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )

        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HomeHistoryInfoV2_bannerId` ON `HomeHistoryInfoV2` (`bannerId`)"
        )

        // Only list may be NULL here; time and updateTime have no default.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeTomorrowDataV2` (" +
                    "`id` TEXT NOT NULL, " +
                    "`time` INTEGER NOT NULL, " +
                    "`list` TEXT, " +
                    "`updateTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `HomeChildRefV2`(`tomorrowInfoId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )

        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HomeTomorrowDataV2_id` ON `HomeTomorrowDataV2` (`id`)"
        )

        // Runs after every table and index above exists, on the same connection; moving it earlier
        // would hand the hook a schema that still lacks these tables.
        autoMigrationSpec.onPostMigrate(connection)
    }

    /**
     * Initialized when the migration object is constructed, so it is already set by the time
     * migrate runs, even though it is declared below that method.
     */
    val autoMigrationSpec: AutoMigrationSpec = HomeBannerAutoMigrationSpec()


}
