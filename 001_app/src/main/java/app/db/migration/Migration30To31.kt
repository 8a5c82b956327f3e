package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration30To31 : Migration(30, 31) {
    override fun migrate(connection: SQLiteConnection) {
        // Child 表添加 unlockTime
        connection.execSQL("ALTER TABLE `Child` ADD COLUMN `unlockTime` INTEGER NOT NULL DEFAULT 0")
        // FavoriteChildRef / ContactChildRef 添加 isUnread
        connection.execSQL("ALTER TABLE `FavoriteChildRef` ADD COLUMN `isUnread` INTEGER NOT NULL DEFAULT 0")
        // SQLite only lets ALTER TABLE add a NOT NULL column when it has a non-null default, so
        // these three columns need DEFAULT 0, and every existing row starts at 0.
        connection.execSQL("ALTER TABLE `ContactChildRef` ADD COLUMN `isUnread` INTEGER NOT NULL DEFAULT 0")
        // 新表: IMSession
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `IMSession` (" +
                "`avatar` TEXT, " +
                "`lastMsg` TEXT, " +
                "`lastMsgTime` INTEGER NOT NULL, " +
                "`name` TEXT, " +
                "`simpleInfo` TEXT, " +
                "`toId` INTEGER NOT NULL, " +
                "`toChildId` INTEGER NOT NULL, " +
                "`unReadCount` INTEGER NOT NULL, " +
                "`sessionType` INTEGER NOT NULL, " +
                "PRIMARY KEY(`toId`))"
        )
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_IMSession_toId` ON `IMSession` (`toId`)")
    }
}
