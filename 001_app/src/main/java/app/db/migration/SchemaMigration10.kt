package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * The step from schema version 10 to 11. It changes no table.
 */
class SchemaMigration10 : Migration(10, 11) {
    override fun migrate(connection: SQLiteConnection) {
    }
}
