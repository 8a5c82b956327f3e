/*
 * Binds a HomeLockChildInfoV2 to the four placeholders of an INSERT OR IGNORE. With OR IGNORE, a
 * row that breaks a uniqueness constraint is skipped silently instead of failing the statement.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.HomeLockChildInfoV2

/**
 * Insert adapter for the [HomeLockChildInfoV2] entity.
 */
class HomeLockChildInfoInsertAdapter : EntityInsertAdapter<HomeLockChildInfoV2>() {
   public override fun bind(statement: SQLiteStatement, entity: HomeLockChildInfoV2) {
      // bannerId, lockCount and updateTime are bound without null branches. Only lockedListTitle
      // may become SQL NULL.
      statement.bindText(1, entity.bannerId)
      // lockCount is widened from Int to Long, which keeps its value unchanged.
      statement.bindLong(2, entity.lockCount.toLong())
      val _tmpRawNodeContent: String? = entity.lockedListTitle
      if (_tmpRawNodeContent == null) {
         statement.bindNull(3)
      } else {
         statement.bindText(3, _tmpRawNodeContent)
      }
      statement.bindLong(4, entity.updateTime)
   }

   public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `HomeLockChildInfoV2` (`bannerId`,`lockCount`,`lockedListTitle`,`updateTime`) VALUES (?,?,?,?)"
}
