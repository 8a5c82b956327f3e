/*
 * Upgrades version 3 to 4. It adds birthday, diploma and height limit columns to `Child` and
 * `SelfChild`, plus single columns to `Child`, `Banner`, `HomeChildRef` and `SelfChild`. It also
 * creates three tables, `BeFavoriteChildRef`, `HomeLockChildInfo` and `HomeLockChildRef`, and an
 * index on the first of them, which must follow its CREATE TABLE.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 1)
class Migration3To4 : Migration(3, 4) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `passiveFavCtime` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `age` INTEGER NOT NULL DEFAULT 0")
        // The limit columns are nullable with DEFAULT NULL, so existing rows get NULL here, unlike
        // passiveFavCtime and age, which start at 0.
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `birthdayLowerLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `birthdayTopLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `diplomaLowerLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `heightLowerLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `heightTopLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Banner` ADD COLUMN `specificType` INTEGER NOT NULL DEFAULT 0")
        // Nullable TEXT with no value for existing rows, so every current HomeChildRef row holds
        // NULL in limitChildBannerId after the upgrade.
        connection.execSQL("ALTER TABLE `HomeChildRef` ADD COLUMN `limitChildBannerId` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `birthdayLowerLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `birthdayTopLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `diplomaLowerLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `heightLowerLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `heightTopLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `tagList` TEXT DEFAULT NULL")
        // With AUTOINCREMENT, SQLite gives each new row an id larger than any used before, so the
        // id of a deleted row is not handed out again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BeFavoriteChildRef` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `indexInResponse` INTEGER NOT NULL, `beFavoriteCtime` INTEGER NOT NULL, `isUnread` INTEGER NOT NULL, `childId` INTEGER NOT NULL COLLATE NOCASE)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_BeFavoriteChildRef_childId` ON `BeFavoriteChildRef` (`childId`)")
        // The table is keyed by bannerId, so each banner holds at most one lock row, and
        // lockStatus starts at 0 when an insert leaves it out.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeLockChildInfo` (`updateTime` INTEGER NOT NULL, `bannerId` TEXT NOT NULL, `lockStatus` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bannerId`))")
        // The composite key lets a child appear under many banners, but only once per banner.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeLockChildRef` (`indexInResponse` INTEGER NOT NULL, `bannerId` TEXT NOT NULL, `childId` INTEGER NOT NULL, PRIMARY KEY(`bannerId`, `childId`))")
    }
}
