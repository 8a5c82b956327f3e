/*
 * Writes a SimpleFirstRecommendTitleAppend back into the ChildAppend row with the same childId,
 * setting the recommend button title and the extra text, with either null value written as SQL
 * NULL.
 */
package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend.SimpleFirstRecommendTitleAppend

internal class ChildAppendTitleUpdateAdapter : EntityDeleteOrUpdateAdapter<SimpleFirstRecommendTitleAppend>() {
  public override fun createQuery(): String =
      "UPDATE `ChildAppend` SET `childId` = ?,`firstRecommendBtnTitle` = ?,`homeAiHitExtra` = ? WHERE `childId` = ?"

  public override fun bind(statement: SQLiteStatement, entity: SimpleFirstRecommendTitleAppend) {
    statement.bindLong(1, entity.childId)
    val _tmpText: String? = entity.firstRecommendBtnTitle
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
    // childId fills both the SET list and the WHERE clause, so the key never changes, and an
    // entity whose childId has no row updates nothing.
    statement.bindLong(4, entity.childId)
  }
}
