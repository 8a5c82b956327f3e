/*
 * Upgrades from version 27 to 28. It drops two reference tables, adds columns to Child,
 * HomeChildRef, HomeLockChildInfo and HomeHistoryGroupInfo, and creates SupremeItemRef with an
 * index on childId. After all SQL steps, migrate hands the same connection to the spec's
 * onPostMigrate, so that hook sees the finished schema.
 */
package app.db.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration27To28 : Migration(27, 28) {
    /**
     * Created with each migration instance; its post-migrate hook runs only after every table
     * change below.
     */
    val callback: AutoMigrationSpec = Migration27To28Spec()

    override fun migrate(connection: SQLiteConnection) {
        // DROP TABLE without IF EXISTS requires both tables to exist at version 27; otherwise the
        // statement throws and the migration stops.
        connection.execSQL("DROP TABLE `HomeLockChildRef`")
        connection.execSQL("DROP TABLE `HomeHistoryChildRef`")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `newSupremeVip` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `historyChildId` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `lockedChildId` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `homeTips` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `HomeLockChildInfo` ADD COLUMN `childId` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `HomeLockChildInfo` ADD COLUMN `lockCount` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `HomeHistoryGroupInfo` ADD COLUMN `homeHistoryCount` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `HomeHistoryGroupInfo` ADD COLUMN `childId` INTEGER NOT NULL DEFAULT 0")
        // id is the AUTOINCREMENT key, so new rows get ids above any id used before. Every other
        // column except indexInResponse may be null.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SupremeItemRef` " +
                    "(`indexInResponse` INTEGER NOT NULL, " +
                    "`firstChildId` INTEGER COLLATE NOCASE, `childId` INTEGER COLLATE NOCASE, " +
                    "`matchMakerVideoId` TEXT COLLATE NOCASE, " +
                    "`videoInfo` TEXT COLLATE NOCASE, `id` INTEGER PRIMARY KEY " +
                    "AUTOINCREMENT NOT NULL)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SupremeItemRef_childId` " +
                    "ON `SupremeItemRef` (`childId`)"
        )
        callback.onPostMigrate(connection)
    }
}
