/*
 * Moves the schema from 47 to 48 by hand. Three home tables are dropped, IMSession gains
 * userNameInfo, and HomeChildRefV2 is rebuilt by copying it into a new table. The create, copy,
 * drop and rename must run in that order, because the old table must still exist to be read and
 * its name must be free before the rename. The unique indexes are created after the rename so they
 * belong to the final table, and the paired spec's post-migrate step runs last.
 */
package app.db.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration47To48 : Migration(47, 48) {

    @JvmField
    val autoMigrationSpec: AutoMigrationSpec = AutoMigration47To48Spec()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `HomeTopBanner`")

        connection.execSQL("DROP TABLE `HomeNewUserRecommendBannerV2`")

        connection.execSQL("DROP TABLE `HomeAssistantV2`")

        connection.execSQL("ALTER TABLE `IMSession` ADD COLUMN `userNameInfo` TEXT DEFAULT NULL")

        // The new table's definition replaces the old one, including recommendTime's default of 0
        // and the added recommendCardIndexNo column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_HomeChildRefV2` (`homeIconEntrance` TEXT COLLATE NOCASE, `todayChildBannerId` TEXT COLLATE NOCASE, `todayChildId` INTEGER COLLATE NOCASE, `guideBanner` TEXT COLLATE NOCASE, `tomorrowInfoId` TEXT COLLATE NOCASE, `lockedChildBannerId` TEXT COLLATE NOCASE, `lockedChildId` INTEGER COLLATE NOCASE, `historyChildBannerId` TEXT COLLATE NOCASE, `supremePriorityChildBannerId` TEXT COLLATE NOCASE, `supremePriorityChildId` INTEGER COLLATE NOCASE, `recommendTime` INTEGER NOT NULL COLLATE NOCASE DEFAULT 0, `recommendCardIndexNo` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `indexInResponse` INTEGER NOT NULL)")

        // Both column lists are named, so the copy does not depend on column order.
        // recommendCardIndexNo is left out, so every copied row holds NULL in it, and the existing
        // id values are kept.
        connection.execSQL("INSERT INTO `_new_HomeChildRefV2` (`homeIconEntrance`,`todayChildBannerId`,`todayChildId`,`guideBanner`,`tomorrowInfoId`,`lockedChildBannerId`,`lockedChildId`,`historyChildBannerId`,`supremePriorityChildBannerId`,`supremePriorityChildId`,`recommendTime`,`id`,`indexInResponse`) SELECT `homeIconEntrance`,`todayChildBannerId`,`todayChildId`,`guideBanner`,`tomorrowInfoId`,`lockedChildBannerId`,`lockedChildId`,`historyChildBannerId`,`supremePriorityChildBannerId`,`supremePriorityChildId`,`recommendTime`,`id`,`indexInResponse` FROM `HomeChildRefV2`")

        // Dropping the old table also drops its indexes, which is why they are created again
        // below.
        connection.execSQL("DROP TABLE `HomeChildRefV2`")

        // After the rename, the rebuilt table takes the name the rest of the schema uses.
        connection.execSQL("ALTER TABLE `_new_HomeChildRefV2` RENAME TO `HomeChildRefV2`")

        // Each of these unique indexes fails to build if two copied rows share a non-null value,
        // compared without case under NOCASE; NULLs may repeat.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_todayChildBannerId` ON `HomeChildRefV2` (`todayChildBannerId`)")

        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_guideBanner` ON `HomeChildRefV2` (`guideBanner`)")

        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_supremePriorityChildBannerId` ON `HomeChildRefV2` (`supremePriorityChildBannerId`)")

        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_lockedChildBannerId` ON `HomeChildRefV2` (`lockedChildBannerId`)")

        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_historyChildBannerId` ON `HomeChildRefV2` (`historyChildBannerId`)")

        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_tomorrowInfoId` ON `HomeChildRefV2` (`tomorrowInfoId`)")

        // Runs after the rebuild and reindexing, so the spec works on the final HomeChildRefV2.
        autoMigrationSpec.onPostMigrate(connection)
    }
}
