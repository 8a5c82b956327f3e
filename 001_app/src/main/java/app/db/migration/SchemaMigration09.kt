package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * The step from schema version 9 to 10. It changes no table.
 */
class SchemaMigration09 : Migration(9, 10) {
    override fun migrate(connection: SQLiteConnection) {
    }
}
