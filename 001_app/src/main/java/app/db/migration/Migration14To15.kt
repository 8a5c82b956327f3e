/*
 * Upgrades the Room database from schema version 14 to 15. It drops four tables, adds the same
 * location, marriage, body and nation columns to `Child` and `SelfChild`, and adds
 * `contactOffsetTime` and `feedbackTime` to `Child` only. It then passes the connection to an
 * `AutoMigrationSpec` as the final step, so whatever that spec runs sees the finished version 15
 * tables.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 0)
class Migration14To15 : Migration(14, 15) {
    /**
     * A new spec is created with each migration instance. It is used only at the end of migrate,
     * where its onPostMigrate is called by hand on the same connection.
     */
    val autoMigrationSpec: AutoMigrationSpec = AutoMigration14To15Spec()

    override fun migrate(connection: SQLiteConnection) {
        // 删除春节相关表
        connection.execSQL("DROP TABLE `SpringFestivalRef`")
        // These DROP TABLE statements have no IF EXISTS, so SQLite raises an error and the upgrade
        // stops if any of these tables is absent from a version 14 database.
        connection.execSQL("DROP TABLE `SpringFestivalHomeBanner`")
        connection.execSQL("DROP TABLE `SpringFestivalHomeBannerVideo`")
        connection.execSQL("DROP TABLE `SpringFestivalVideo`")
        // 列表孩子表新增字段
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `contactOffsetTime` INTEGER NOT NULL DEFAULT 0")
        // SQLite rejects adding a NOT NULL column without a non-null default, so each NOT NULL
        // column needs its DEFAULT. Existing rows get 0 in the number columns and NULL in the name
        // columns.
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `presentDistrict` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `presentDistrictName` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `hometownCity` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `hometownCityName` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `hometownDistrict` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `hometownDistrictName` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `registerCity` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `registerCityName` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `marriageWill` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `bodyType` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `nation` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `feedbackTime` INTEGER NOT NULL DEFAULT 0")
        // 我的孩子表新增字段
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `presentDistrict` INTEGER NOT NULL DEFAULT 0")
        // SelfChild gets the same columns as Child, except contactOffsetTime and feedbackTime.
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `presentDistrictName` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `hometownCity` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `hometownCityName` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `hometownDistrict` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `hometownDistrictName` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `registerCity` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `registerCityName` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `marriageWill` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `bodyType` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `nation` INTEGER NOT NULL DEFAULT 0")
        autoMigrationSpec.onPostMigrate(connection)
    }
}
