/*
 * Turns a ChildAppend.SimpleFirstRecommendTitleAppend into a plain INSERT that fills only childId
 * and the two nullable text columns. Columns not listed get their schema defaults, and with no OR
 * clause a constraint clash makes the insert fail.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend

internal class ChildAppendFirstInsertAdapter() : EntityInsertAdapter<ChildAppend.SimpleFirstRecommendTitleAppend>() {
  public override fun createQuery(): String =
      "INSERT INTO `ChildAppend` (`childId`,`firstRecommendBtnTitle`,`homeAiHitExtra`) VALUES (?,?,?)"

  public override fun bind(statement: SQLiteStatement,
      entity: ChildAppend.SimpleFirstRecommendTitleAppend) {
    statement.bindLong(1, entity.childId)
    val _tmpFirstRecommendBtnTitle: String? = entity.firstRecommendBtnTitle
    // Nullable fields go through bindNull, since bindText takes only a non-null String.
    if (_tmpFirstRecommendBtnTitle == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpFirstRecommendBtnTitle)
    }
    val _tmpHomeAiHitExtra: String? = entity.homeAiHitExtra
    if (_tmpHomeAiHitExtra == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpHomeAiHitExtra)
    }
  }
}
