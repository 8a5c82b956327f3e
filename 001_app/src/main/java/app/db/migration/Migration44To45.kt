/*
 * Moves the version from 44 to 45 without changing any table.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

internal class Migration44To45 : Migration(44, 45) {
    override fun migrate(connection: SQLiteConnection) {
        //此版本无表结构变更
    }
}
