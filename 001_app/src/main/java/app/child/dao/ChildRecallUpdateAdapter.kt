/*
 * Writes a HomeRecallAppend back into the ChildAppend row with the same childId, setting
 * homeRecallId, homeAiHitExtra and ifTop, with nulls written as SQL NULL.
 */
package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend.HomeRecallAppend

internal class ChildRecallUpdateAdapter : EntityDeleteOrUpdateAdapter<HomeRecallAppend>() {
  public override fun createQuery(): String =
      "UPDATE `ChildAppend` SET `childId` = ?,`homeRecallId` = ?,`homeAiHitExtra` = ?,`ifTop` = ? WHERE `childId` = ?"

  public override fun bind(statement: SQLiteStatement, entity: HomeRecallAppend) {
    statement.bindLong(1, entity.childId)
    val _tmpText: String? = entity.homeRecallId
    if (_tmpText == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpText)
    }
    val _tmpText_1: String? = entity.homeAiHitExtra
    if (_tmpText_1 == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpText_1)
    }
    // True becomes 1, false becomes 0, and a null ifTop is stored as NULL rather than defaulting
    // to false.
    val _tmp: Int? = entity.ifTop?.let { if (it) 1 else 0 }
    if (_tmp == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmp.toLong())
    }
    // The fifth placeholder is the WHERE key, so the row is matched by the same childId that is
    // written in the SET list.
    statement.bindLong(5, entity.childId)
  }
}
