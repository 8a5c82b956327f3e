/*
 * Binds a ChildSlot into an INSERT OR REPLACE on NewUserChildRef, so a row that clashes on a
 * unique key is replaced instead of failing. Null childId, name and count are written as SQL NULL.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import child.room.ChildSlot

internal class NewUserChildRefInsertAdapter : EntityInsertAdapter<ChildSlot>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `NewUserChildRef` (`childId`,`newUserTimeBanner`,`recommendCount`,`indexInResponse`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

  public override fun bind(statement: SQLiteStatement, entity: ChildSlot) {
    val _tmpChildId: Long? = entity.childId
    if (_tmpChildId == null) {
      statement.bindNull(1)
    } else {
      statement.bindLong(1, _tmpChildId)
    }
    // Values go by placeholder order: name fills newUserTimeBanner, count fills recommendCount and
    // status fills indexInResponse.
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpName)
    }
    val _tmpCount: Int? = entity.count
    if (_tmpCount == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpCount.toLong())
    }
    statement.bindLong(4, entity.status.toLong())
    // The SQL wraps this value in nullif(?, 0), so an id of 0 is stored as NULL while an id of 7
    // is stored as 7.
    statement.bindLong(5, entity.id)
  }
}
