/*
 * Writes a ChildAppend.SimpleHistoryTitleAppend over the ChildAppend row that matches its childId.
 * It sets only childId and historyLockedBtnTitle and leaves the other columns unchanged.
 */
package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend

internal class ChildAppendUpdateAdapter3() : EntityDeleteOrUpdateAdapter<ChildAppend.SimpleHistoryTitleAppend>() {
  public override fun createQuery(): String =
      "UPDATE `ChildAppend` SET `childId` = ?,`historyLockedBtnTitle` = ? WHERE `childId` = ?"

  public override fun bind(statement: SQLiteStatement, entity: ChildAppend.SimpleHistoryTitleAppend) {
    statement.bindLong(1, entity.childId)
    val _tmpHistoryLockedBtnTitle: String? = entity.historyLockedBtnTitle
    if (_tmpHistoryLockedBtnTitle == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpHistoryLockedBtnTitle)
    }
    // The third slot is the WHERE key and repeats childId, so the childId SET leaves the matched
    // row's key as it was.
    statement.bindLong(3, entity.childId)
  }
}
