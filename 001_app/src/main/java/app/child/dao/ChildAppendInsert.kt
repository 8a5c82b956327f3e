/*
 * Room insert adapter for SimpleThreeMoreTitleAppend rows in ChildAppend. The INSERT has no
 * conflict clause, so a row breaking a key or unique constraint makes the statement fail instead
 * of being ignored or replacing the stored one.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend.SimpleThreeMoreTitleAppend

internal class ChildAppendInsert : EntityInsertAdapter<SimpleThreeMoreTitleAppend>() {
  public override fun createQuery(): String =
      "INSERT INTO `ChildAppend` (`childId`,`threeMoreLockedBtnTitle`,`homeAiHitExtra`) VALUES (?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: SimpleThreeMoreTitleAppend) {
    statement.bindLong(1, entity.childId)
    // The two text columns are nullable: a null field is written as SQL NULL, otherwise as text at
    // the same index.
    if (entity.threeMoreLockedBtnTitle == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, entity.threeMoreLockedBtnTitle)
    }
    if (entity.homeAiHitExtra == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, entity.homeAiHitExtra)
    }
  }
}
