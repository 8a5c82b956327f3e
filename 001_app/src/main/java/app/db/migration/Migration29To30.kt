/*
 * Upgrades from version 29 to 30 by dropping seven of the tables that Migration28To29 created,
 * keeping JalveNixWrapperItem. It then runs the spec's onPostMigrate on the same connection.
 */
package app.db.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration29To30 : Migration(29, 30) {
    val callback: AutoMigrationSpec = Migration29To30Spec()

    override fun migrate(connection: SQLiteConnection) {
        // Each DROP lacks IF EXISTS, so a missing table throws and stops the migration before the
        // hook runs.
        connection.execSQL("DROP TABLE `SpringFestivalHomeRef`")
        connection.execSQL("DROP TABLE `SpringFestivalHomeBanner`")
        connection.execSQL("DROP TABLE `SpringFestivalCollectionRef`")
        connection.execSQL("DROP TABLE `SpringFestivalVideo`")
        connection.execSQL("DROP TABLE `SpringDetailRef`")
        connection.execSQL("DROP TABLE `WishItem`")
        connection.execSQL("DROP TABLE `LiveVideoInfo`")
        callback.onPostMigrate(connection)
    }
}
