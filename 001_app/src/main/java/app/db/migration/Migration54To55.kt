package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration54To55 : Migration(54, 55) {
    override fun migrate(connection: SQLiteConnection) {
        // Child 添加 registerLabel, vipIconLevel
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `registerLabel` TEXT DEFAULT NULL")
        // Both columns are nullable with no other default, so rows already in Child read NULL for
        // them until rewritten.
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `vipIconLevel` INTEGER DEFAULT NULL")
        // IMSession 添加 vipIconLevel
        connection.execSQL("ALTER TABLE `IMSession` ADD COLUMN `vipIconLevel` INTEGER DEFAULT NULL")
        // HomeTodayBannerV2 添加 threeMoreCount
        connection.execSQL("ALTER TABLE `HomeTodayBannerV2` ADD COLUMN `threeMoreCount` INTEGER NOT NULL DEFAULT 0")
        // ChildAppend 添加 supremePlusBtnTitle, isLastChild, ifTop
        connection.execSQL("ALTER TABLE `ChildAppend` ADD COLUMN `supremePlusBtnTitle` TEXT DEFAULT NULL")
        // isLastChild is NOT NULL and so needs a non-null default, which gives existing
        // ChildAppend rows 0, while ifTop below stays NULL.
        connection.execSQL("ALTER TABLE `ChildAppend` ADD COLUMN `isLastChild` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `ChildAppend` ADD COLUMN `ifTop` INTEGER DEFAULT NULL")
        // 新表: HomeSupremePlusBannerRef
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeSupremePlusBannerRef` (" +
                "`bannerId` TEXT NOT NULL, " +
                "`childId` INTEGER NOT NULL DEFAULT 0, " +
                "`childCount` INTEGER NOT NULL, " +
                "PRIMARY KEY(`bannerId`), " +
                "FOREIGN KEY(`bannerId`) REFERENCES `HomeChildRefV2`(`supremePlusChildBannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )
        // The table above declares its foreign key DEFERRABLE INITIALLY DEFERRED, so the key is
        // checked at commit rather than per statement, and deleting a parent HomeChildRefV2 row
        // deletes the matching ref row. SQLite accepts the declaration even though HomeChildRefV2
        // has no supremePlusChildBannerId column until the rebuild below.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeSupremePlusBannerRef_bannerId` ON `HomeSupremePlusBannerRef` (`bannerId`)")
        // 新表: NewUserChildRef
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `NewUserChildRef` (" +
                "`childId` INTEGER COLLATE NOCASE, " +
                "`newUserTimeBanner` TEXT, " +
                "`recommendCount` INTEGER, " +
                "`indexInResponse` INTEGER NOT NULL, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
        // Rows get their own AUTOINCREMENT id, so several rows can share a childId, and this index
        // on childId is not unique.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_NewUserChildRef_childId` ON `NewUserChildRef` (`childId`)")
        // 重建 HomeChildRefV2 表（添加新列和新索引）
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_HomeChildRefV2` (" +
                "`homeIconEntrance` TEXT COLLATE NOCASE, " +
                "`todayChildBannerId` TEXT COLLATE NOCASE, " +
                "`todayChildId` INTEGER COLLATE NOCASE, " +
                "`guideBanner` TEXT COLLATE NOCASE, " +
                "`tomorrowInfoId` TEXT COLLATE NOCASE, " +
                "`lockedChildBannerId` TEXT COLLATE NOCASE, " +
                "`lockedChildId` INTEGER COLLATE NOCASE, " +
                "`historyChildBannerId` TEXT COLLATE NOCASE, " +
                "`historyChildId` INTEGER COLLATE NOCASE, " +
                "`wantContactChildBannerId` TEXT COLLATE NOCASE, " +
                "`wantContactChildId` INTEGER COLLATE NOCASE, " +
                "`supremePriorityChildBannerId` TEXT COLLATE NOCASE, " +
                "`supremePriorityChildId` INTEGER COLLATE NOCASE, " +
                "`pyqRecommendBanner` TEXT COLLATE NOCASE, " +
                "`recommendTime` INTEGER NOT NULL COLLATE NOCASE DEFAULT 0, " +
                "`recommendCardIndexNo` INTEGER, " +
                "`supremePlusChildBannerId` TEXT COLLATE NOCASE, " +
                "`supremePlusChildId` INTEGER COLLATE NOCASE, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`indexInResponse` INTEGER NOT NULL)"
        )
        // The copy names every old column except supremePlusChildBannerId and supremePlusChildId,
        // so migrated rows hold NULL in those two. id is copied as well, which keeps existing row
        // ids.
        connection.execSQL(
            "INSERT INTO `_new_HomeChildRefV2` (" +
                "`homeIconEntrance`,`todayChildBannerId`,`todayChildId`,`guideBanner`,`tomorrowInfoId`," +
                "`lockedChildBannerId`,`lockedChildId`,`historyChildBannerId`,`historyChildId`," +
                "`wantContactChildBannerId`,`wantContactChildId`,`supremePriorityChildBannerId`,`supremePriorityChildId`," +
                "`pyqRecommendBanner`,`recommendTime`,`recommendCardIndexNo`,`id`,`indexInResponse`" +
                ") SELECT " +
                "`homeIconEntrance`,`todayChildBannerId`,`todayChildId`,`guideBanner`,`tomorrowInfoId`," +
                "`lockedChildBannerId`,`lockedChildId`,`historyChildBannerId`,`historyChildId`," +
                "`wantContactChildBannerId`,`wantContactChildId`,`supremePriorityChildBannerId`,`supremePriorityChildId`," +
                "`pyqRecommendBanner`,`recommendTime`,`recommendCardIndexNo`,`id`,`indexInResponse` " +
                "FROM `HomeChildRefV2`"
        )
        // SQLite's ALTER TABLE cannot change column collations or constraints in place, hence the
        // create, copy, drop and rename steps. Dropping the old table also drops its indexes, so
        // they are recreated after the rename.
        connection.execSQL("DROP TABLE `HomeChildRefV2`")
        connection.execSQL("ALTER TABLE `_new_HomeChildRefV2` RENAME TO `HomeChildRefV2`")
        // 为 HomeChildRefV2 重建唯一索引
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_todayChildBannerId` ON `HomeChildRefV2` (`todayChildBannerId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_guideBanner` ON `HomeChildRefV2` (`guideBanner`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_supremePriorityChildBannerId` ON `HomeChildRefV2` (`supremePriorityChildBannerId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_lockedChildBannerId` ON `HomeChildRefV2` (`lockedChildBannerId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_historyChildBannerId` ON `HomeChildRefV2` (`historyChildBannerId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_tomorrowInfoId` ON `HomeChildRefV2` (`tomorrowInfoId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_pyqRecommendBanner` ON `HomeChildRefV2` (`pyqRecommendBanner`)")
        // This index makes supremePlusChildBannerId unique, which SQLite requires of a foreign
        // key's parent column. Without it, writes to HomeSupremePlusBannerRef fail with a foreign
        // key mismatch while enforcement is on. A repeated non-null value in any copied column
        // would make its CREATE UNIQUE INDEX fail, but NULLs may repeat.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_supremePlusChildBannerId` ON `HomeChildRefV2` (`supremePlusChildBannerId`)")
    }
}
