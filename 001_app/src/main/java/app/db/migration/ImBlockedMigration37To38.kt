/*
 * Upgrades from 37 to 38. It adds block flag and avatar columns to Child and IMSession, adds a
 * title column to HomeLockChildInfoV2 and creates ChildAppend, keyed by child. It then rebuilds
 * HomeAssistantV2 so that its index covers (title, refId). The rebuild copies every row into a
 * fresh table, swaps it in by rename, and ends with a foreign key check on the result.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * 1，Child 表增加 imBlocked 字段
 * 2，IMSession 表增加 imBlocked、passiveImBlocked、normalAvatar 字段
 * 3，HomeLockChildInfoV2 表增加 lockedListTitle 字段，新建 ChildAppend 表，
 *    重建 HomeAssistantV2 表并改为 (title, refId) 索引
 */
@StabilityInferred(parameters = 1)
class ImBlockedMigration37To38 : Migration(37, 38){
    override fun migrate(connection: SQLiteConnection) {
        // The integer flags default to 0 and the two text columns to NULL, so existing rows read 0
        // and NULL respectively.
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `imBlocked` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `IMSession` ADD COLUMN `imBlocked` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `IMSession` ADD COLUMN `passiveImBlocked` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `IMSession` ADD COLUMN `normalAvatar` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `HomeLockChildInfoV2` ADD COLUMN `lockedListTitle` TEXT DEFAULT NULL")

        // This reference resolves only if childId is Child's primary key or uniquely indexed;
        // deleting a Child row cascades to its ChildAppend row.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `ChildAppend` (" +
                    "`childId` INTEGER NOT NULL, " +
                    "`threeMoreLockedBtnTitle` TEXT, " +
                    "`historyLockedBtnTitle` TEXT, " +
                    "`firstRecommendBtnTitle` TEXT, " +
                    "PRIMARY KEY(`childId`), FOREIGN KEY(`childId`) REFERENCES `Child`(`childId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ChildAppend_childId` ON `ChildAppend` (`childId`)")


        // Same columns and keys as the old table; only the name differs until the rename below.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_HomeAssistantV2` (" +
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
                    "`refId` TEXT NOT NULL, PRIMARY KEY(`title`), " +
                    "FOREIGN KEY(`refId`) REFERENCES `HomeChildRefV2`(`assistantId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        )
        connection.execSQL(
            "INSERT INTO `_new_HomeAssistantV2` (`appJumpUrl`,`bgImageUrl`,`btnBgColor`,`btnTitle`,`btnTitleColor`,`cardName`,`content`,`contentColor`,`title`,`titleColor`,`refId`) " +
                    "SELECT `appJumpUrl`,`bgImageUrl`,`btnBgColor`,`btnTitle`,`btnTitleColor`,`cardName`,`content`,`contentColor`,`title`,`titleColor`,`refId` FROM `HomeAssistantV2`"
        )
        // Dropping the old table also drops its index on title alone, which leaves only the
        // composite index created next.
        connection.execSQL("DROP TABLE `HomeAssistantV2`")
        connection.execSQL("ALTER TABLE `_new_HomeAssistantV2` RENAME TO `HomeAssistantV2`")
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HomeAssistantV2_title_refId` ON `HomeAssistantV2` (`title`, `refId`)"
        )

        // The rows were copied under a deferred foreign key, so this explicit check fails the
        // migration here if any refId lacks a matching assistantId in HomeChildRefV2.
        foreignKeyCheck(connection, "HomeAssistantV2")
    }
}
