/*
 * Moves the Room database from schema 48 to 49 in one migrate call. It appends three nullable
 * columns to HomeChildRefV2, rebuilds the Child table with the usual SQLite copy-and-swap, and
 * finally calls the attached AutoMigrationSpec's onPostMigrate hook. The rebuild runs as create
 * new table, copy rows, drop old, rename new, recreate index. Each step needs the one before it,
 * so the order cannot be shuffled. The spec is held as a field and invoked by hand at the end, on
 * the same connection as every statement before it.
 */
package app.db.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Declares the 48→49 version pair to Room, which uses this object whenever an installed database
 * at version 48 has to pass through 49.
 */
class Migration48To49() : Migration(48, 49) {
    /**
     * Built once per Migration48To49 instance. Its only use in this class is the onPostMigrate
     * call at the end of migrate, so any work the spec does runs after the Child rebuild.
     */
    val autoMigrationSpec: AutoMigrationSpec = Migration48To49Spec()

    /**
     * Runs the statements in source order; if one throws, the exception leaves migrate and the
     * later statements are not run. Room compares the resulting tables with the entities' expected
     * schema after migrating, so every column name, type, nullability, default and key written
     * here, including the full _new_Child definition, must match those entities.
     */
    override fun migrate(connection: SQLiteConnection) {
        // ALTER TABLE can only append columns. A nullable column with DEFAULT null leaves every
        // existing row holding NULL, so no backfill is needed. SQLite accepts ADD without the
        // COLUMN keyword, and adding a column the table already has fails with a duplicate column
        // error.
        connection.execSQL("""
            ALTER TABLE `HomeChildRefV2` add `historyChildId` INTEGER DEFAULT null
        """.trimIndent())
        // Each column gets its own statement because SQLite's ALTER TABLE adds exactly one column
        // per statement.
        connection.execSQL("""
            ALTER TABLE `HomeChildRefV2` add `wantContactChildBannerId` TEXT DEFAULT null
        """.trimIndent())
        connection.execSQL("""
            ALTER TABLE `HomeChildRefV2` add `wantContactChildId` INTEGER DEFAULT null
        """.trimIndent())
        //手动迁移重建 Child 表
        connection.execSQL("""
            CREATE TABLE IF NOT EXISTS `_new_Child` (
                `childId` INTEGER NOT NULL, 
                 `avatar` TEXT, 
                 `beFavorited` INTEGER NOT NULL DEFAULT 0, 
                 `birthday` TEXT, 
                 `car` INTEGER NOT NULL DEFAULT 0, 
                 `contacted` INTEGER NOT NULL DEFAULT 0, 
                 `contactTime` INTEGER NOT NULL DEFAULT 0, 
                 `diploma` INTEGER NOT NULL DEFAULT 0, 
                 `favoriteCtime` INTEGER NOT NULL DEFAULT 0, 
                 `gender` INTEGER NOT NULL DEFAULT 0, 
                 `height` INTEGER NOT NULL DEFAULT 0, 
                 `house` INTEGER NOT NULL DEFAULT 0, 
                 `hometownCountryName` TEXT, 
                 `hometownProvinceName` TEXT, 
                 `income` INTEGER NOT NULL DEFAULT 0, 
                 `info` TEXT, 
                 `job` TEXT, 
                 `mobile` TEXT, 
                 `nickname` TEXT, 
                 `parentId` INTEGER NOT NULL, 
                 `presentCityName` TEXT, 
                 `presentCountryName` TEXT, 
                 `presentProvinceName` TEXT, 
                 `registerCountryName` TEXT, 
                 `registerProvinceName` TEXT, 
                 `school` TEXT, 
                 `yearOfBirth` TEXT, 
                 `recReason` TEXT, 
                 `passiveFavCtime` INTEGER NOT NULL DEFAULT 0, 
                 `age` INTEGER NOT NULL DEFAULT 0, 
                 `birthdayLowerLimit` INTEGER, 
                 `birthdayTopLimit` INTEGER, 
                 `diplomaLowerLimit` INTEGER, 
                 `heightLowerLimit` INTEGER, 
                 `heightTopLimit` INTEGER, 
                 `passiveContacted` INTEGER NOT NULL DEFAULT 0, 
                 `passiveContactTime` INTEGER NOT NULL DEFAULT 0, 
                 `spouseMatch` TEXT, 
                 `finalPassiveContactTime` INTEGER NOT NULL DEFAULT 0, 
                 `recStamp` INTEGER NOT NULL DEFAULT 0, 
                 `vipLevel` INTEGER NOT NULL DEFAULT 0, 
                 `faceStatus` INTEGER NOT NULL DEFAULT 0, 
                 `marriage` INTEGER, 
                 `secondCity` INTEGER NOT NULL DEFAULT 0, 
                 `secondCityName` TEXT, 
                 `secondProvince` INTEGER NOT NULL DEFAULT 0, 
                 `secondProvinceName` TEXT, 
                 `contactOffsetTime` INTEGER NOT NULL DEFAULT 0, 
                 `presentDistrict` INTEGER NOT NULL DEFAULT 0, 
                 `presentDistrictName` TEXT, 
                 `hometownCity` INTEGER NOT NULL DEFAULT 0, 
                 `hometownCityName` TEXT, 
                 `hometownDistrict` INTEGER NOT NULL DEFAULT 0, 
                 `hometownDistrictName` TEXT, 
                 `registerCity` INTEGER NOT NULL DEFAULT 0, 
                 `registerCityName` TEXT, 
                 `marriageWill` INTEGER NOT NULL DEFAULT 0, 
                 `bodyType` INTEGER NOT NULL DEFAULT 0, 
                 `nation` INTEGER NOT NULL DEFAULT 0, 
                 `feedbackTime` INTEGER NOT NULL DEFAULT 0, 
                 `userPhotosList` TEXT, 
                 `userPhotoCover` TEXT, 
                 `forbiddenStatus` INTEGER NOT NULL DEFAULT 0, 
                 `recommendTime` INTEGER, 
                 `createTime` INTEGER NOT NULL DEFAULT 0, 
                 `demandMatch` TEXT, 
                 `contactFrom` INTEGER NOT NULL DEFAULT 0, 
                 `favoriteFrom` INTEGER NOT NULL DEFAULT 0, 
                 `userNumber` TEXT, 
                 `religion` INTEGER NOT NULL DEFAULT 0, 
                 `newSupremeVip` INTEGER NOT NULL DEFAULT 0, 
                 `unlockTime` INTEGER NOT NULL DEFAULT 0, 
                 `userPhotoCoverList` TEXT, 
                 `identity` INTEGER NOT NULL DEFAULT 0, 
                 `realCommit` INTEGER NOT NULL DEFAULT 0, 
                 `realCommitTime` INTEGER, 
                 `realCommitName` TEXT, 
                 `authentication` INTEGER NOT NULL DEFAULT 0, 
                 `displayPresentCityName` TEXT, 
                 `displayHometownCityName` TEXT, 
                 `displayRegisterCityName` TEXT, 
                 `recPriorityContact` INTEGER NOT NULL DEFAULT 0, 
                 `lastVisitTime` INTEGER NOT NULL DEFAULT 0, 
                 `imBlocked` INTEGER NOT NULL DEFAULT 0, 
                 `status` INTEGER NOT NULL DEFAULT 0, 
                 `free` INTEGER NOT NULL DEFAULT 0, 
                 `modifyInfo` INTEGER, 
                 `updateTime` INTEGER NOT NULL, 
                 PRIMARY KEY
            (
                `childId`
            )
                )
        """.trimIndent())
        // Copies every row with an explicit column list on both sides, so it does not depend on
        // column order in the old Child table. It does fail with "no such column" if old Child
        // lacks any listed name. The DEFAULT clauses in _new_Child do not apply here, because
        // values read from the old row are inserted as they are. A NULL in contactTime, for
        // example, meets NOT NULL and aborts the statement, and a NULL in childId, parentId or
        // updateTime fails the same way.
        connection.execSQL("""
            INSERT INTO `_new_Child` (
                `childId`, 
                `avatar`, 
                `beFavorited`, 
                `birthday`, 
                `car`, 
                `contacted`, 
                `contactTime`, 
                `diploma`, 
                `favoriteCtime`, 
                `gender`, 
                `height`, 
                `house`, 
                `hometownCountryName`, 
                `hometownProvinceName`, 
                `income`, 
                `info`, 
                `job`, 
                `mobile`, 
                `nickname`, 
                `parentId`, 
                `presentCityName`, 
                `presentCountryName`, 
                `presentProvinceName`, 
                `registerCountryName`, 
                `registerProvinceName`, 
                `school`, 
                `yearOfBirth`, 
                `recReason`, 
                `passiveFavCtime`, 
                `age`, 
                `birthdayLowerLimit`, 
                `birthdayTopLimit`, 
                `diplomaLowerLimit`, 
                `heightLowerLimit`, 
                `heightTopLimit`, 
                `passiveContacted`, 
                `passiveContactTime`, 
                `spouseMatch`, 
                `finalPassiveContactTime`, 
                `recStamp`, 
                `vipLevel`, 
                `faceStatus`, 
                `marriage`, 
                `secondCity`, 
                `secondCityName`, 
                `secondProvince`, 
                `secondProvinceName`, 
                `contactOffsetTime`, 
                `presentDistrict`, 
                `presentDistrictName`, 
                `hometownCity`, 
                `hometownCityName`, 
                `hometownDistrict`, 
                `hometownDistrictName`, 
                `registerCity`, 
                `registerCityName`, 
                `marriageWill`, 
                `bodyType`, 
                `nation`, 
                `feedbackTime`, 
                `userPhotosList`, 
                `userPhotoCover`, 
                `forbiddenStatus`, 
                `recommendTime`, 
                `createTime`, 
                `demandMatch`, 
                `contactFrom`, 
                `favoriteFrom`, 
                `userNumber`, 
                `religion`, 
                `newSupremeVip`, 
                `unlockTime`, 
                `userPhotoCoverList`, 
                `identity`, 
                `realCommit`, 
                `realCommitTime`, 
                `realCommitName`, 
                `authentication`, 
                `displayPresentCityName`, 
                `displayHometownCityName`, 
                `displayRegisterCityName`, 
                `recPriorityContact`, 
                `lastVisitTime`, 
                `imBlocked`, 
                `status`, 
                `free`, 
                `modifyInfo`, 
                `updateTime`
            ) 
            SELECT 
                `childId`, 
                `avatar`, 
                `beFavorited`, 
                `birthday`, 
                `car`, 
                `contacted`, 
                `contactTime`, 
                `diploma`, 
                `favoriteCtime`, 
                `gender`, 
                `height`, 
                `house`, 
                `hometownCountryName`, 
                `hometownProvinceName`, 
                `income`, 
                `info`, 
                `job`, 
                `mobile`, 
                `nickname`, 
                `parentId`, 
                `presentCityName`, 
                `presentCountryName`, 
                `presentProvinceName`, 
                `registerCountryName`, 
                `registerProvinceName`, 
                `school`, 
                `yearOfBirth`, 
                `recReason`, 
                `passiveFavCtime`, 
                `age`, 
                `birthdayLowerLimit`, 
                `birthdayTopLimit`, 
                `diplomaLowerLimit`, 
                `heightLowerLimit`, 
                `heightTopLimit`, 
                `passiveContacted`, 
                `passiveContactTime`, 
                `spouseMatch`, 
                `finalPassiveContactTime`, 
                `recStamp`, 
                `vipLevel`, 
                `faceStatus`, 
                `marriage`, 
                `secondCity`, 
                `secondCityName`, 
                `secondProvince`, 
                `secondProvinceName`, 
                `contactOffsetTime`, 
                `presentDistrict`, 
                `presentDistrictName`, 
                `hometownCity`, 
                `hometownCityName`, 
                `hometownDistrict`, 
                `hometownDistrictName`, 
                `registerCity`, 
                `registerCityName`, 
                `marriageWill`, 
                `bodyType`, 
                `nation`, 
                `feedbackTime`, 
                `userPhotosList`, 
                `userPhotoCover`, 
                `forbiddenStatus`, 
                `recommendTime`, 
                `createTime`, 
                `demandMatch`, 
                `contactFrom`, 
                `favoriteFrom`, 
                `userNumber`, 
                `religion`, 
                `newSupremeVip`, 
                `unlockTime`, 
                `userPhotoCoverList`, 
                `identity`, 
                `realCommit`, 
                `realCommitTime`, 
                `realCommitName`, 
                `authentication`, 
                `displayPresentCityName`, 
                `displayHometownCityName`, 
                `displayRegisterCityName`, 
                `recPriorityContact`, 
                `lastVisitTime`, 
                `imBlocked`, 
                `status`, 
                `free`, 
                `modifyInfo`, 
                `updateTime` 
            FROM `Child`
        """.trimIndent())
        // Dropped only after the copy has succeeded, so a failed INSERT above throws before the
        // original rows are removed. Dropping also removes every index defined on the old Child
        // table.
        connection.execSQL("""
            DROP TABLE `Child`
        """.trimIndent())
        // The rename has to follow the drop, because the name Child is taken until then. After it,
        // queries on Child reach the rebuilt table.
        connection.execSQL("""
            ALTER TABLE `_new_Child` RENAME TO `Child`
        """.trimIndent())
        // Recreated here because the DROP above removed the old index with its table. IF NOT
        // EXISTS keeps the statement from failing if an index of that name is already present.
        connection.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_Child_childId` ON `Child` (`childId`)
        """.trimIndent())
        // Called last, once Child and its index exist under their final names, so whatever the
        // spec runs sees the migrated schema on the same connection.
        autoMigrationSpec.onPostMigrate(connection)
    }
}
