/*
 * Upgrades from 52 to 53 by dropping two spring tables, using the SupportSQLiteDatabase overload
 * rather than SQLiteConnection.
 */
package app.db.migration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@StabilityInferred(parameters = 1)
class SpringDataCleanupMigration52To53 : Migration(52, 53) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF EXISTS keeps each drop from throwing when the table is absent.
        db.execSQL("DROP TABLE IF EXISTS `SpringChildRef`")
        db.execSQL("DROP TABLE IF EXISTS `Spring2024VideoItem`")
    }
}
