/*
 * Moves the database from schema 49 to 50. It creates HomePyqBannerRef, whose bannerId points at
 * HomeChildRefV2.pyqRecommendBanner, then rebuilds HomeChildRefV2 by copy-and-swap so that table
 * gains the pyqRecommendBanner column. The unique indexes are recreated at the end, and the last
 * one gives the foreign key a unique parent column.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration49To50() : Migration(49, 50) {
    override fun migrate(connection: SQLiteConnection) {
        // DEFERRABLE INITIALLY DEFERRED makes SQLite check this foreign key when the transaction
        // commits, not after each statement. When foreign keys are enforced, ON DELETE CASCADE
        // removes a banner row once the HomeChildRefV2 row holding its bannerId is deleted.
        connection.execSQL("""
            CREATE TABLE IF NOT EXISTS `HomePyqBannerRef` (
                `bannerId` TEXT NOT NULL, 
                `count` INTEGER NOT NULL, 
                `childId` INTEGER NOT NULL, 
                PRIMARY KEY
            (
                `bannerId`
            ), 
                FOREIGN KEY
            (
                `bannerId`
            ) REFERENCES `HomeChildRefV2`
            (
                `pyqRecommendBanner`
            ) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED 
                )
        """.trimIndent())

        connection.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_HomePyqBannerRef_bannerId` ON `HomePyqBannerRef` (`bannerId`)
        """.trimIndent())

        // COLLATE NOCASE makes text comparisons, and the unique indexes built below, ignore ASCII
        // case, so 'Ab' and 'ab' in guideBanner count as the same value.
        connection.execSQL("""
            CREATE TABLE IF NOT EXISTS `_new_HomeChildRefV2` (
                `homeIconEntrance` TEXT COLLATE NOCASE, 
                `todayChildBannerId` TEXT COLLATE NOCASE, 
                `todayChildId` INTEGER COLLATE NOCASE, 
                `guideBanner` TEXT COLLATE NOCASE, 
                `tomorrowInfoId` TEXT COLLATE NOCASE, 
                `lockedChildBannerId` TEXT COLLATE NOCASE, 
                `lockedChildId` INTEGER COLLATE NOCASE, 
                `historyChildBannerId` TEXT COLLATE NOCASE, 
                `historyChildId` INTEGER COLLATE NOCASE, 
                `wantContactChildBannerId` TEXT COLLATE NOCASE, 
                `wantContactChildId` INTEGER COLLATE NOCASE, 
                `supremePriorityChildBannerId` TEXT COLLATE NOCASE, 
                `supremePriorityChildId` INTEGER COLLATE NOCASE, 
                `pyqRecommendBanner` TEXT COLLATE NOCASE, 
                `recommendTime` INTEGER NOT NULL COLLATE NOCASE DEFAULT 0, 
                `recommendCardIndexNo` INTEGER, 
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                `indexInResponse` INTEGER NOT NULL
                )
        """.trimIndent())

        // pyqRecommendBanner is left out of both lists, so every copied row gets NULL there. id
        // values are copied as they are, and with AUTOINCREMENT SQLite records the largest
        // inserted id, so new rows are numbered above it.
        connection.execSQL("""
            INSERT INTO `_new_HomeChildRefV2` (
                `homeIconEntrance`, 
                `todayChildBannerId`, 
                `todayChildId`, 
                `guideBanner`, 
                `tomorrowInfoId`, 
                `lockedChildBannerId`, 
                `lockedChildId`, 
                `historyChildBannerId`, 
                `historyChildId`, 
                `wantContactChildBannerId`, 
                `wantContactChildId`, 
                `supremePriorityChildBannerId`, 
                `supremePriorityChildId`, 
                `recommendTime`, 
                `recommendCardIndexNo`, 
                `id`, 
                `indexInResponse`
            ) 
            SELECT 
                `homeIconEntrance`, 
                `todayChildBannerId`, 
                `todayChildId`, 
                `guideBanner`, 
                `tomorrowInfoId`, 
                `lockedChildBannerId`, 
                `lockedChildId`, 
                `historyChildBannerId`, 
                `historyChildId`, 
                `wantContactChildBannerId`, 
                `wantContactChildId`, 
                `supremePriorityChildBannerId`, 
                `supremePriorityChildId`, 
                `recommendTime`, 
                `recommendCardIndexNo`, 
                `id`, 
                `indexInResponse` 
            FROM `HomeChildRefV2`
        """.trimIndent())

        // Runs only after the copy has succeeded. Dropping the old table also drops its indexes,
        // which is why every index is recreated below.
        connection.execSQL("""
            DROP TABLE `HomeChildRefV2`
        """.trimIndent())

        connection.execSQL("""
            ALTER TABLE `_new_HomeChildRefV2` RENAME TO `HomeChildRefV2`
        """.trimIndent())

        // Each unique index is built over the copied rows. Two rows sharing a non-NULL value, for
        // example todayChildBannerId 'x' twice, make the statement fail. Several NULLs are
        // allowed, because SQLite treats NULLs as distinct in a unique index.
        connection.execSQL("""
            CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_todayChildBannerId` ON `HomeChildRefV2` (`todayChildBannerId`)
        """.trimIndent())

        connection.execSQL("""
            CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_guideBanner` ON `HomeChildRefV2` (`guideBanner`)
        """.trimIndent())

        connection.execSQL("""
            CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_supremePriorityChildBannerId` ON `HomeChildRefV2` (`supremePriorityChildBannerId`)
        """.trimIndent())

        connection.execSQL("""
            CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_lockedChildBannerId` ON `HomeChildRefV2` (`lockedChildBannerId`)
        """.trimIndent())

        connection.execSQL("""
            CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_historyChildBannerId` ON `HomeChildRefV2` (`historyChildBannerId`)
        """.trimIndent())

        connection.execSQL("""
            CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_tomorrowInfoId` ON `HomeChildRefV2` (`tomorrowInfoId`)
        """.trimIndent())

        // SQLite requires a foreign key's parent column to be a primary key or to carry a unique
        // index. This index is what lets HomePyqBannerRef's foreign key resolve; without it,
        // operations that check that key report a foreign key mismatch.
        connection.execSQL("""
            CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_pyqRecommendBanner` ON `HomeChildRefV2` (`pyqRecommendBanner`)
        """.trimIndent())
    }
}
