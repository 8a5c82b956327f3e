/*
 * Inserts a ChildAppend.SimpleHistoryTitleAppend by binding childId to slot 1 and the nullable
 * historyLockedBtnTitle to slot 2, as NULL when absent. With no OR clause, a constraint clash
 * makes the insert fail rather than replace the row.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend

internal class ChildAppendInsertAdapter3() : EntityInsertAdapter<ChildAppend.SimpleHistoryTitleAppend>() {
  public override fun createQuery(): String =
      "INSERT INTO `ChildAppend` (`childId`,`historyLockedBtnTitle`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ChildAppend.SimpleHistoryTitleAppend) {
    statement.bindLong(1, entity.childId)
    val _tmpHistoryLockedBtnTitle: String? = entity.historyLockedBtnTitle
    if (_tmpHistoryLockedBtnTitle == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpHistoryLockedBtnTitle)
    }
  }
}
