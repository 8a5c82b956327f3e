/*
 * Room insert adapter that writes a ChildIdRef into ContactChildFailedRef under OR REPLACE. label
 * goes to topTitleBannerId and status to indexInResponse; childId and label may be null.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import child.room.ChildIdRef

internal class ContactChildFailedRefInsert : EntityInsertAdapter<ChildIdRef>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `ContactChildFailedRef` (`childId`,`topTitleBannerId`,`indexInResponse`,`id`) VALUES (?,?,?,nullif(?, 0))"

  public override fun bind(statement: SQLiteStatement, entity: ChildIdRef) {
    if (entity.childId == null) {
      statement.bindNull(1)
    } else {
      statement.bindLong(1, entity.childId)
    }
    if (entity.label == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, entity.label)
    }
    statement.bindLong(3, entity.status.toLong())
    // The SQL wraps this value in nullif(?, 0): an id of 0 is stored as NULL, while a nonzero id
    // such as 42 is written as given and replaces any row it clashes with.
    statement.bindLong(4, entity.id)
  }
}
