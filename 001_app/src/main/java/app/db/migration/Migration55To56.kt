package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration55To56 : Migration(55, 56) {
    override fun migrate(connection: SQLiteConnection) {
        // Child 添加 sendImLimit
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `sendImLimit` INTEGER DEFAULT NULL")
        // IMSession 添加 sessionLocked, appExt
        connection.execSQL("ALTER TABLE `IMSession` ADD COLUMN `sessionLocked` INTEGER DEFAULT NULL")
        // IMSession must already exist here: Migration30To31 creates it, and ALTER TABLE fails on
        // a missing table.
        connection.execSQL("ALTER TABLE `IMSession` ADD COLUMN `appExt` TEXT DEFAULT NULL")
    }
}
