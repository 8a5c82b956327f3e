/*
 * Inserts or replaces a PhoneFeedback row from four non-null values: childId and updateTime as
 * Long, with type and show widened from Int. On a constraint clash the old row gives way to this
 * one.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.PhoneFeedback

internal class PhoneFeedbackInsertAdapter() : EntityInsertAdapter<PhoneFeedback>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `PhoneFeedback` (`childId`,`type`,`show`,`updateTime`) VALUES (?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: PhoneFeedback) {
    statement.bindLong(1, entity.childId)
    statement.bindLong(2, entity.type.toLong())
    statement.bindLong(3, entity.show.toLong())
    statement.bindLong(4, entity.updateTime)
  }
}
