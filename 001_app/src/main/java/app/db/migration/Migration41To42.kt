/*
 * Moves the schema from 41 to 42 by hand, then runs the paired spec's post-migrate hook on the
 * same connection. The two old search tables are dropped, Child and ChildAppend each gain a
 * column, and SearchDemandResultTag and SearchDemandHistoryRefV2 are created with their indexes.
 */
package app.db.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration41To42 : Migration(41, 42) {

    /**
     * Exposed as a plain Java field; migrate calls its onPostMigrate only after every schema
     * statement has run.
     */
    @JvmField
    val autoMigrationSpec: AutoMigrationSpec = AutoMigration41To42Spec()

    override fun migrate(connection: SQLiteConnection) {
        // There is no IF EXISTS here, so the migration throws if either table is absent.
        connection.execSQL("DROP TABLE `SearchDemandHistoryRef`")

        connection.execSQL("DROP TABLE `SearchDemandResultChildRef`")

        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `status` INTEGER NOT NULL DEFAULT 0")

        connection.execSQL("ALTER TABLE `ChildAppend` ADD COLUMN `searchDemandLoginCurrent` INTEGER DEFAULT 0")

        // The foreign key is deferred, so it is checked at commit. By then the referenced
        // SearchDemandHistoryRefV2 table has been created further down.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchDemandResultTag` (`id` TEXT NOT NULL, `conditionV2` TEXT, `allowUpdate` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `SearchDemandHistoryRefV2`(`bannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")

        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SearchDemandResultTag_id` ON `SearchDemandResultTag` (`id`)")

        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchDemandHistoryRefV2` (`bannerId` TEXT COLLATE NOCASE, `childId` INTEGER COLLATE NOCASE, `indexInResponse` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

        // The unique index on bannerId lets each tag id match at most one history row; several
        // rows may still hold NULL.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SearchDemandHistoryRefV2_bannerId` ON `SearchDemandHistoryRefV2` (`bannerId`)")

        // Runs last, so the spec sees the finished schema.
        autoMigrationSpec.onPostMigrate(connection)
    }
}
