/*
 * Rewrites boolean columns that hold the text 'false' to the integer 0 after Room finishes an auto
 * migration, covering four flag columns of Child and two of Parent.
 */
package app.db.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

internal class BooleanStringFixSpec : AutoMigrationSpec {
    /**
     * Rows already storing 0 or 1 do not equal the text 'false', so they are left as they are.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        //子女主表
        db.execSQL("UPDATE Child SET beFavorited = 0 WHERE beFavorited == 'false'")

        db.execSQL("UPDATE Child SET contacted = 0 WHERE contacted == 'false'")

        db.execSQL("UPDATE Child SET passiveContacted = 0 WHERE passiveContacted == 'false'")

        db.execSQL("UPDATE Child SET showRedDots = 0 WHERE showRedDots == 'false'")

        //父母主表
        db.execSQL("UPDATE Parent SET bindWechat = 0 WHERE bindWechat == 'false'")

        db.execSQL("UPDATE Parent SET followOfficial = 0 WHERE followOfficial == 'false'")
    }
}
