/*
 * Moves the schema from 20 to 21: Child gains four columns, Banner gains three, and two search
 * tables are created along with one index. Each added NOT NULL column has DEFAULT 0, because
 * SQLite refuses to add a non-null column without a default to a table that may already hold rows.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration20To21 : Migration(20, 21) {
    override fun migrate(connection: SQLiteConnection) {
        //增加 children 表 字段
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `createTime` INTEGER NOT NULL DEFAULT 0")

        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `demandMatch` TEXT DEFAULT NULL")

        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `contactFrom` INTEGER NOT NULL DEFAULT 0")

        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `favoriteFrom` INTEGER NOT NULL DEFAULT 0")

        connection.execSQL("ALTER TABLE `Banner` ADD COLUMN `hidePadding` INTEGER DEFAULT NULL")

        connection.execSQL("ALTER TABLE `Banner` ADD COLUMN `imageResource` INTEGER NOT NULL DEFAULT 0")

        connection.execSQL("ALTER TABLE `Banner` ADD COLUMN `bannerName` TEXT DEFAULT NULL")

        // childId and demandInfo may be NULL, and id comes from AUTOINCREMENT, so an insert can
        // leave it out.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchDemandResultChildRef` (`childId` INTEGER COLLATE NOCASE, `demandInfo` TEXT COLLATE NOCASE, `indexInResponse` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SearchDemandResultChildRef_childId` ON `SearchDemandResultChildRef` (`childId`)")

        // Rows are keyed by the text key, so a second insert with the same key conflicts instead
        // of adding a row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchDemandHistoryRef` (`key` TEXT NOT NULL, `showIndex` INTEGER NOT NULL, `time` INTEGER NOT NULL, `sortType` INTEGER NOT NULL, `demandInfo` TEXT COLLATE NOCASE, `isOpen` INTEGER NOT NULL, `childId` INTEGER COLLATE NOCASE, PRIMARY KEY(`key`))")
    }
}
