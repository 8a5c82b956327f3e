/*
 * Upgrades the Room database from schema version 26 to 27. It adds nullable and zero-defaulted
 * columns to HomeChildRef and Parent, creates two history tables, and rebuilds HomeLockChildRef
 * through a copy-and-rename. Room passes an open connection to migrate, and the statements run in
 * the listed order.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration26To27 : Migration(26, 27) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `historyGroupId` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `searchDemandBanner` TEXT DEFAULT NULL")
        // SQLite only allows a NOT NULL column to be added with a non-null default, so every
        // existing Parent row gets 0 in each of these three columns.
        connection.execSQL("ALTER TABLE `Parent` ADD COLUMN `signOutReason` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Parent` ADD COLUMN `signOutState` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Parent` ADD COLUMN `signOutTime` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeHistoryChildRef` " +
                    "(`indexInResponse` INTEGER NOT NULL, `groupId` TEXT NOT NULL, " +
                    "`childId` INTEGER NOT NULL, PRIMARY KEY(`indexInResponse`, " +
                    "`groupId`, `childId`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HomeHistoryGroupInfo` " +
                    "(`groupId` TEXT NOT NULL, PRIMARY KEY(`groupId`))"
        )
        // SQLite's ALTER TABLE cannot redefine an existing table's columns or key, so the table is
        // rebuilt: create the replacement, copy the rows, drop the old table, then rename.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_HomeLockChildRef` " +
                    "(`indexInResponse` INTEGER NOT NULL, `bannerId` TEXT NOT NULL, " +
                    "`childId` INTEGER NOT NULL, PRIMARY KEY(`indexInResponse`, " +
                    "`bannerId`, `childId`))"
        )
        // Only these three columns are copied, so any other column of the old table is lost. Old
        // rows must also be unique on all three, or the insert fails the composite primary key.
        connection.execSQL(
            "INSERT INTO `_new_HomeLockChildRef` (`indexInResponse`,`bannerId`,`childId`) " +
                    "SELECT `indexInResponse`,`bannerId`,`childId` FROM `HomeLockChildRef`"
        )
        connection.execSQL("DROP TABLE `HomeLockChildRef`")
        connection.execSQL("ALTER TABLE `_new_HomeLockChildRef` RENAME TO `HomeLockChildRef`")
    }
}
