package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * The step from schema version 34 to 35. It changes no table.
 */
class SchemaMigration34 : Migration(34, 35) {
    override fun migrate(connection: SQLiteConnection) {
    }
}
