/*
 * Binds a HomeRecallAppend into an INSERT of a ChildAppend row. It fills only childId,
 * homeRecallId, homeAiHitExtra and ifTop, with null text written as SQL NULL.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend.HomeRecallAppend

internal class ChildRecallInsertAdapter : EntityInsertAdapter<HomeRecallAppend>() {
  public override fun createQuery(): String =
      "INSERT INTO `ChildAppend` (`childId`,`homeRecallId`,`homeAiHitExtra`,`ifTop`) VALUES (?,?,?,?)"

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
    // ifTop is a nullable Boolean stored as an integer. True binds 1, false binds 0 and null binds
    // NULL, so all three states are kept.
    val _tmp: Int? = entity.ifTop?.let { if (it) 1 else 0 }
    if (_tmp == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmp.toLong())
    }
  }
}
