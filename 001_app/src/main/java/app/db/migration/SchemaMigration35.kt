package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * The step from schema version 35 to 36. It changes no table.
 */
class SchemaMigration35 : Migration(35, 36) {
    override fun migrate(connection: SQLiteConnection) {
    }
}
