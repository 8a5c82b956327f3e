/*
 * Moves the schema from 1 to 2 by adding a nullable text column recReason to Child, which is NULL
 * on existing rows.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration1To2 : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        //增加 children 表 字段
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `recReason` TEXT DEFAULT NULL")
    }
}
