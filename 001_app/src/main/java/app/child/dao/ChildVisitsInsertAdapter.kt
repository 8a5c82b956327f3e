/*
 * Inserts a ChildAppend row holding only childId and visitsTotal. The Int count is widened to Long
 * for binding, and the other columns take their defaults.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend.VisitsTotalAppend

internal class ChildVisitsInsertAdapter : EntityInsertAdapter<VisitsTotalAppend>() {
  public override fun createQuery(): String =
      "INSERT INTO `ChildAppend` (`childId`,`visitsTotal`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: VisitsTotalAppend) {
    statement.bindLong(1, entity.childId)
    statement.bindLong(2, entity.visitsTotal.toLong())
  }
}
