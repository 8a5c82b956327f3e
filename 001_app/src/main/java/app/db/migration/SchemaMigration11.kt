package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * The step from schema version 11 to 12. It changes no table.
 */
class SchemaMigration11 : Migration(11, 12) {
    override fun migrate(connection: SQLiteConnection) {
    }
}
