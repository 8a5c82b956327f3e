/*
 * Writes visitsTotal back to the ChildAppend row with the same childId. The Int count is widened
 * to Long.
 */
package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend.VisitsTotalAppend

internal class ChildVisitsUpdateAdapter : EntityDeleteOrUpdateAdapter<VisitsTotalAppend>() {
  public override fun createQuery(): String =
      "UPDATE `ChildAppend` SET `childId` = ?,`visitsTotal` = ? WHERE `childId` = ?"

  public override fun bind(statement: SQLiteStatement, entity: VisitsTotalAppend) {
    statement.bindLong(1, entity.childId)
    statement.bindLong(2, entity.visitsTotal.toLong())
    // childId is bound again as the WHERE key. If no row matches, nothing is updated.
    statement.bindLong(3, entity.childId)
  }
}
