/*
 * Inserts a ChildReminder into FavoriteChildRef with INSERT OR REPLACE, so a row that conflicts on
 * a unique key is replaced rather than rejected.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import child.room.ChildReminder

class FavoriteChildInsertAdapter : EntityInsertAdapter<ChildReminder>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `FavoriteChildRef` (`childId`,`id`,`indexInResponse`,`favoriteCtime`,`isUnread`) VALUES (?,nullif(?, 0),?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ChildReminder) {
    statement.bindLong(1, entity.childId)
    // nullif turns a rowId of 0 into NULL for the id column, so 0 is never written there.
    statement.bindLong(2, entity.rowId)
    statement.bindLong(3, entity.status.toLong())
    statement.bindLong(4, entity.startTime)
    // isEnabled is stored in isUnread as 1 for true and 0 for false.
    val _tmp: Int = if (entity.isEnabled) 1 else 0
    statement.bindLong(5, _tmp.toLong())
  }
}
