/*
 * Room update adapter for ChildAppend that rewrites all three columns of the row whose childId
 * equals the entity's childId. If no row matches, the statement changes nothing.
 */
package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend.SimpleThreeMoreTitleAppend

internal class ChildAppendUpdate : EntityDeleteOrUpdateAdapter<SimpleThreeMoreTitleAppend>() {
  public override fun createQuery(): String =
      "UPDATE `ChildAppend` SET `childId` = ?,`threeMoreLockedBtnTitle` = ?,`homeAiHitExtra` = ? WHERE `childId` = ?"

  public override fun bind(statement: SQLiteStatement, entity: SimpleThreeMoreTitleAppend) {
    statement.bindLong(1, entity.childId)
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
    // Placeholder 4 feeds the WHERE clause with the same childId bound at 1, so the key column is
    // set to the value it already holds and only the two text columns really change.
    statement.bindLong(4, entity.childId)
  }
}
