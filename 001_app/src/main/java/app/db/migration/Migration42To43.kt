/*
 * Moves the schema from 42 to 43 by dropping RecommendHistoryChildRef and
 * SingleDayHistoryChildRef, creating HistoryChildRefV2 with a unique index on bannerId, and then
 * running the paired spec's post-migrate step.
 */
package app.db.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration42To43 : Migration(42, 43) {

    @JvmField
    val autoMigrationSpec: AutoMigrationSpec = AutoMigration42To43Spec()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `RecommendHistoryChildRef`")

        connection.execSQL("DROP TABLE `SingleDayHistoryChildRef`")

        connection.execSQL("CREATE TABLE IF NOT EXISTS `HistoryChildRefV2` (`bannerId` TEXT COLLATE NOCASE, `childId` INTEGER COLLATE NOCASE, `indexInResponse` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

        // Because bannerId uses NOCASE, values such as 'A1' and 'a1' count as duplicates; NULL
        // bannerIds may repeat.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HistoryChildRefV2_bannerId` ON `HistoryChildRefV2` (`bannerId`)")

        autoMigrationSpec.onPostMigrate(connection)
    }
}
