/*
 * Upgrades version 38 to 39 by rebuilding the `Child` and `Parent` tables, the usual SQLite way to
 * give a table a new definition while keeping its rows. Each rebuild creates a `_new_` table with
 * the target definition, copies the rows across with an explicit column list, drops the old table,
 * renames the copy and recreates its index. Both rebuilds run in sequence on one connection, and
 * an `AutoMigrationSpec` is called after them.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 0)
class Migration38To39 : Migration(38, 39) {
    /**
     * A new spec is created per migration instance and is used once, by the onPostMigrate call
     * after both tables are rebuilt.
     */
    val autoMigrationSpec: AutoMigrationSpec = BooleanStringFixSpec()

    /**
     * Child is rebuilt first and Parent second. The `_new_Child` definition must name the same
     * columns as the INSERT below, and Room compares the finished table with the Child entity, so
     * its types, NOT NULL flags and defaults must match that entity.
     */
    override fun migrate(connection: SQLiteConnection) {
        // 重建 Child 表
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_Child` (`childId` INTEGER NOT NULL, `avatar` TEXT, `beFavorited` INTEGER NOT NULL DEFAULT 0, `birthday` TEXT, `car` INTEGER NOT NULL DEFAULT 0, `contacted` INTEGER NOT NULL DEFAULT 0, `contactTime` INTEGER NOT NULL DEFAULT 0, `diploma` INTEGER NOT NULL DEFAULT 0, `favoriteCtime` INTEGER NOT NULL DEFAULT 0, `gender` INTEGER NOT NULL DEFAULT 0, `height` INTEGER NOT NULL DEFAULT 0, `house` INTEGER NOT NULL DEFAULT 0, `hometownCountryName` TEXT, `hometownProvinceName` TEXT, `income` INTEGER NOT NULL DEFAULT 0, `info` TEXT, `job` TEXT, `mobile` TEXT, `nickname` TEXT, `parentId` INTEGER NOT NULL, `presentCityName` TEXT, `presentCountryName` TEXT, `presentProvinceName` TEXT, `registerCountryName` TEXT, `registerProvinceName` TEXT, `school` TEXT, `yearOfBirth` TEXT, `recReason` TEXT, `passiveFavCtime` INTEGER NOT NULL DEFAULT 0, `age` INTEGER NOT NULL DEFAULT 0, `birthdayLowerLimit` INTEGER, `birthdayTopLimit` INTEGER, `diplomaLowerLimit` INTEGER, `heightLowerLimit` INTEGER, `heightTopLimit` INTEGER, `passiveContacted` INTEGER NOT NULL DEFAULT 0, `passiveContactTime` INTEGER NOT NULL DEFAULT 0, `showRedDots` INTEGER NOT NULL DEFAULT 0, `spouseMatch` TEXT, `finalPassiveContactTime` INTEGER NOT NULL DEFAULT 0, `recStamp` INTEGER NOT NULL DEFAULT 0, `vipLevel` INTEGER NOT NULL DEFAULT 0, `faceStatus` INTEGER NOT NULL DEFAULT 0, `marriage` INTEGER, `secondCity` INTEGER NOT NULL DEFAULT 0, `secondCityName` TEXT, `secondProvince` INTEGER NOT NULL DEFAULT 0, `secondProvinceName` TEXT, `contactOffsetTime` INTEGER NOT NULL DEFAULT 0, `presentDistrict` INTEGER NOT NULL DEFAULT 0, `presentDistrictName` TEXT, `hometownCity` INTEGER NOT NULL DEFAULT 0, `hometownCityName` TEXT, `hometownDistrict` INTEGER NOT NULL DEFAULT 0, `hometownDistrictName` TEXT, `registerCity` INTEGER NOT NULL DEFAULT 0, `registerCityName` TEXT, `marriageWill` INTEGER NOT NULL DEFAULT 0, `bodyType` INTEGER NOT NULL DEFAULT 0, `nation` INTEGER NOT NULL DEFAULT 0, `feedbackTime` INTEGER NOT NULL DEFAULT 0, `userPhotosList` TEXT, `userPhotoCover` TEXT, `forbiddenStatus` INTEGER NOT NULL DEFAULT 0, `recommendTime` INTEGER, `createTime` INTEGER NOT NULL DEFAULT 0, `demandMatch` TEXT, `contactFrom` INTEGER NOT NULL DEFAULT 0, `favoriteFrom` INTEGER NOT NULL DEFAULT 0, `userNumber` TEXT, `religion` INTEGER NOT NULL DEFAULT 0, `newSupremeVip` INTEGER NOT NULL DEFAULT 0, `unlockTime` INTEGER NOT NULL DEFAULT 0, `userPhotoCoverList` TEXT, `identity` INTEGER NOT NULL DEFAULT 0, `realCommit` INTEGER NOT NULL DEFAULT 0, `realCommitTime` INTEGER, `realCommitName` TEXT, `authentication` INTEGER NOT NULL DEFAULT 0, `displayPresentCityName` TEXT, `displayHometownCityName` TEXT, `displayRegisterCityName` TEXT, `recPriorityContact` INTEGER NOT NULL DEFAULT 0, `lastVisitTime` INTEGER NOT NULL DEFAULT 0, `imBlocked` INTEGER NOT NULL DEFAULT 0, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`childId`))")
        // Every column is named in both lists, so SQLite never applies the DEFAULT clauses to
        // copied rows. For example, an old row with NULL in beFavorited would put an explicit NULL
        // into a NOT NULL column and fail the whole statement, while a NULL marriage or avatar
        // copies over as NULL. The SELECT also needs each listed column to exist in the old table,
        // and two rows sharing a childId would break the new primary key. Old columns that are not
        // listed are not carried over.
        connection.execSQL("INSERT INTO `_new_Child` (`childId`,`avatar`,`beFavorited`,`birthday`,`car`,`contacted`,`contactTime`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`,`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`,`nickname`,`parentId`,`presentCityName`,`presentCountryName`,`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`,`yearOfBirth`,`recReason`,`passiveFavCtime`,`age`,`birthdayLowerLimit`,`birthdayTopLimit`,`diplomaLowerLimit`,`heightLowerLimit`,`heightTopLimit`,`passiveContacted`,`passiveContactTime`,`showRedDots`,`spouseMatch`,`finalPassiveContactTime`,`recStamp`,`vipLevel`,`faceStatus`,`marriage`,`secondCity`,`secondCityName`,`secondProvince`,`secondProvinceName`,`contactOffsetTime`,`presentDistrict`,`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`,`feedbackTime`,`userPhotosList`,`userPhotoCover`,`forbiddenStatus`,`recommendTime`,`createTime`,`demandMatch`,`contactFrom`,`favoriteFrom`,`userNumber`,`religion`,`newSupremeVip`,`unlockTime`,`userPhotoCoverList`,`identity`,`realCommit`,`realCommitTime`,`realCommitName`,`authentication`,`displayPresentCityName`,`displayHometownCityName`,`displayRegisterCityName`,`recPriorityContact`,`lastVisitTime`,`imBlocked`,`updateTime`) SELECT `childId`,`avatar`,`beFavorited`,`birthday`,`car`,`contacted`,`contactTime`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`,`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`,`nickname`,`parentId`,`presentCityName`,`presentCountryName`,`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`,`yearOfBirth`,`recReason`,`passiveFavCtime`,`age`,`birthdayLowerLimit`,`birthdayTopLimit`,`diplomaLowerLimit`,`heightLowerLimit`,`heightTopLimit`,`passiveContacted`,`passiveContactTime`,`showRedDots`,`spouseMatch`,`finalPassiveContactTime`,`recStamp`,`vipLevel`,`faceStatus`,`marriage`,`secondCity`,`secondCityName`,`secondProvince`,`secondProvinceName`,`contactOffsetTime`,`presentDistrict`,`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`,`feedbackTime`,`userPhotosList`,`userPhotoCover`,`forbiddenStatus`,`recommendTime`,`createTime`,`demandMatch`,`contactFrom`,`favoriteFrom`,`userNumber`,`religion`,`newSupremeVip`,`unlockTime`,`userPhotoCoverList`,`identity`,`realCommit`,`realCommitTime`,`realCommitName`,`authentication`,`displayPresentCityName`,`displayHometownCityName`,`displayRegisterCityName`,`recPriorityContact`,`lastVisitTime`,`imBlocked`,`updateTime` FROM `Child`")
        // Dropping the old table also drops its indexes, so index_Child_childId is created again
        // after the rename.
        connection.execSQL("DROP TABLE `Child`")
        // The rename has to come after the drop, because the name Child must be free first.
        connection.execSQL("ALTER TABLE `_new_Child` RENAME TO `Child`")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Child_childId` ON `Child` (`childId`)")
        // 重建 Parent 表
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_Parent` (`id` INTEGER NOT NULL, `avatarMedium` TEXT, `mobile` TEXT, `nickname` TEXT, `avatarLarge` TEXT, `prefixUserId` TEXT, `avatarSmall` TEXT, `status` INTEGER NOT NULL DEFAULT 1, `bindWechat` INTEGER DEFAULT 0, `wechatName` TEXT, `followOfficial` INTEGER DEFAULT 0, `registerUploadPhotos` INTEGER NOT NULL DEFAULT 0, `userRegisterTime` INTEGER NOT NULL DEFAULT 0, `signOutReason` INTEGER NOT NULL DEFAULT 0, `signOutState` INTEGER NOT NULL DEFAULT 0, `signOutTime` INTEGER NOT NULL DEFAULT 0, `userNumber` TEXT, PRIMARY KEY(`id`))")
        // Parent goes through the same create, copy, drop and rename steps. In its new definition
        // status defaults to 1 rather than 0, and bindWechat and followOfficial stay nullable with
        // a default of 0. As with Child, a NULL in an old NOT NULL column such as status or
        // signOutTime makes this copy fail instead of taking the default, while a NULL bindWechat
        // copies over unchanged.
        connection.execSQL("INSERT INTO `_new_Parent` (`id`,`avatarMedium`,`mobile`,`nickname`,`avatarLarge`,`prefixUserId`,`avatarSmall`,`status`,`bindWechat`,`wechatName`,`followOfficial`,`registerUploadPhotos`,`userRegisterTime`,`signOutReason`,`signOutState`,`signOutTime`,`userNumber`) SELECT `id`,`avatarMedium`,`mobile`,`nickname`,`avatarLarge`,`prefixUserId`,`avatarSmall`,`status`,`bindWechat`,`wechatName`,`followOfficial`,`registerUploadPhotos`,`userRegisterTime`,`signOutReason`,`signOutState`,`signOutTime`,`userNumber` FROM `Parent`")
        connection.execSQL("DROP TABLE `Parent`")
        connection.execSQL("ALTER TABLE `_new_Parent` RENAME TO `Parent`")
        // The DROP above removed the old index together with the Parent table, so it is recreated
        // here.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Parent_id` ON `Parent` (`id`)")
        // Runs after both rebuilds, so it sees only the renamed version 39 tables.
        autoMigrationSpec.onPostMigrate(connection)
    }
}
