/*
 * Upgrades the schema from 12 to 13 by adding three integer columns to both Child and SelfChild;
 * existing rows keep their data and read 0 in each new column.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Child、SelfChild 表新增 vipLevel、faceStatus、marriage 字段
 */
@StabilityInferred(parameters = 1)
class ChildVipFieldsMigration12To13 : Migration(12, 13){
    override fun migrate(connection: SQLiteConnection) {
        // SQLite adds one column per ALTER TABLE, and a NOT NULL column needs a non-null default
        // here, which fills every existing row.
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `vipLevel` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `faceStatus` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `marriage` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `vipLevel` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `faceStatus` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `SelfChild` ADD COLUMN `marriage` INTEGER NOT NULL DEFAULT 0")
    }
}
