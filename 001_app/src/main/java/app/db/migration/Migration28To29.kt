/*
 * Upgrades from version 28 to 29. It adds videoWrapperId to SupremeItemRef and creates the
 * wrapper, spring-festival, wish and live-video tables, each with an index. It then rebuilds
 * SupremeItemRef without its matchMakerVideoId and videoInfo columns. Statements run strictly in
 * order, and the spec's onPostMigrate gets the connection last, after SupremeItemRef's index has
 * been recreated.
 */
package app.db.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration28To29 : Migration(28, 29) {
    /**
     * Post-migrate hook object, invoked once at the very end of migrate.
     */
    val callback: AutoMigrationSpec = Migration28To29Spec()

    override fun migrate(connection: SQLiteConnection) {
        // Every existing row holds NULL here. The rebuild below leaves it NULL as well, because
        // its copy step omits this column.
        connection.execSQL("ALTER TABLE `SupremeItemRef` ADD COLUMN `videoWrapperId` INTEGER DEFAULT NULL")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `JalveNixWrapperItem` " +
                    "(`id` INTEGER NOT NULL, `matchMakerVideos` TEXT, " +
                    "`liveVideos` TEXT, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_JalveNixWrapperItem_id` " +
                    "ON `JalveNixWrapperItem` (`id`)"
        )
        // Every column except indexInResponse and the autoincrement id is nullable, and
        // recommendTime becomes 0 when an insert omits it.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SpringFestivalHomeRef` " +
                    "(`bannerId` TEXT COLLATE NOCASE, `childId` INTEGER COLLATE NOCASE, " +
                    "`videoId` INTEGER COLLATE NOCASE, `liveId` TEXT COLLATE NOCASE, " +
                    "`recommendTime` INTEGER NOT NULL COLLATE NOCASE DEFAULT 0, " +
                    "`indexInResponse` INTEGER NOT NULL, `id` INTEGER PRIMARY " +
                    "KEY AUTOINCREMENT NOT NULL)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SpringFestivalHomeRef_childId` " +
                    "ON `SpringFestivalHomeRef` (`childId`)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SpringFestivalHomeBanner` " +
                    "(`id` TEXT NOT NULL, `time` TEXT, `cityName` TEXT, " +
                    "`count` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SpringFestivalHomeBanner_id` " +
                    "ON `SpringFestivalHomeBanner` (`id`)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SpringFestivalCollectionRef` " +
                    "(`id` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, " +
                    "`type` INTEGER NOT NULL, `selectVideoId` INTEGER, " +
                    "PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SpringFestivalCollectionRef_id` " +
                    "ON `SpringFestivalCollectionRef` (`id`)"
        )
        // Keyed on the pair (videoCollectId, id), so one video id may appear once per collection;
        // for example, id 7 in collections 1 and 2 forms two distinct rows.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SpringFestivalVideo` " +
                    "(`id` INTEGER NOT NULL, `articleTitle` TEXT, " +
                    "`articleUrl` TEXT, `playCount` INTEGER NOT NULL DEFAULT 0, " +
                    "`playStatus` INTEGER NOT NULL DEFAULT 0, " +
                    "`videoCover` TEXT, `videoTitle` TEXT, " +
                    "`videoUrl` TEXT, `videoCollectId` INTEGER NOT NULL " +
                    "DEFAULT 0, `indexInResponse` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`videoCollectId`, `id`))"
        )
        // The column order here is (id, videoCollectId), the reverse of the primary key, so
        // lookups by id alone can use this index.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SpringFestivalVideo_id_videoCollectId` " +
                    "ON `SpringFestivalVideo` (`id`, `videoCollectId`)"
        )
        // Rows are identified by the AUTOINCREMENT id, not by collectId or wishId, which may
        // repeat across rows.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SpringDetailRef` (`collectId` INTEGER NOT NULL, " +
                    "`indexInResponse` INTEGER NOT NULL, `wishId` INTEGER COLLATE NOCASE, " +
                    "`detailCollectHeader` INTEGER COLLATE NOCASE, " +
                    "`springWishHeader` TEXT COLLATE NOCASE, `id` INTEGER PRIMARY KEY " +
                    "AUTOINCREMENT NOT NULL)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SpringDetailRef_wishId` " +
                    "ON `SpringDetailRef` (`wishId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SpringDetailRef_detailCollectHeader` " +
                    "ON `SpringDetailRef` (`detailCollectHeader`)"
        )
        // time and collectId are NOT NULL with no default, so every insert must supply them.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `WishItem` (`id` INTEGER NOT NULL, `wish` TEXT, " +
                    "`avatar` TEXT, `name` TEXT, `time` INTEGER NOT NULL, " +
                    "`collectId` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WishItem_id` ON `WishItem` (`id`)")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `LiveVideoInfo` (`miniAppLive` TEXT NOT NULL, " +
                    "`liveImg` TEXT, `peopleDesc` TEXT, `liveDesc` TEXT, PRIMARY KEY(`miniAppLive`))"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_LiveVideoInfo_miniAppLive` " +
                    "ON `LiveVideoInfo` (`miniAppLive`)"
        )
        // SupremeItemRef is rebuilt to drop matchMakerVideoId and videoInfo: create the new shape,
        // copy the rows, drop the old table, then rename.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_SupremeItemRef` " +
                    "(`indexInResponse` INTEGER NOT NULL, " +
                    "`firstChildId` INTEGER COLLATE NOCASE, `childId` INTEGER COLLATE NOCASE, " +
                    "`videoWrapperId` INTEGER COLLATE NOCASE, `id` INTEGER PRIMARY KEY " +
                    "AUTOINCREMENT NOT NULL)"
        )
        // id is copied explicitly, so existing rows keep their ids. videoWrapperId is not in the
        // list, so it is NULL in every copied row.
        connection.execSQL(
            "INSERT INTO `_new_SupremeItemRef` (`indexInResponse`,`firstChildId`,`childId`,`id`) " +
                    "SELECT `indexInResponse`,`firstChildId`,`childId`,`id` FROM `SupremeItemRef`"
        )
        // Dropping the old table also drops index_SupremeItemRef_childId, which is why that index
        // is created again after the rename.
        connection.execSQL("DROP TABLE `SupremeItemRef`")
        connection.execSQL("ALTER TABLE `_new_SupremeItemRef` RENAME TO `SupremeItemRef`")
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_SupremeItemRef_childId` " +
                    "ON `SupremeItemRef` (`childId`)"
        )
        // Runs last, once the rebuilt table and its index are both in place.
        callback.onPostMigrate(connection)
    }
}
