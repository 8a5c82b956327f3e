package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * The step from schema version 8 to 9. It changes no table.
 */
class SchemaMigration08 : Migration(8, 9) {
    override fun migrate(connection: SQLiteConnection) {
    }
}
