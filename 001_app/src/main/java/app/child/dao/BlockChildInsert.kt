/*
 * Room insert adapter that writes a BlockChild as one row; with OR IGNORE, a row that clashes with
 * an existing key or unique constraint is skipped and the stored row is left as it was.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.BlockChild

internal class BlockChildInsert : EntityInsertAdapter<BlockChild>() {
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `BlockChild` (`childId`,`from`,`updateTime`) VALUES (?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: BlockChild) {
    statement.bindLong(1, entity.childId)
    // The integer bind takes a Long, so from is converted with toLong; childId and updateTime are
    // bound directly.
    statement.bindLong(2, entity.from.toLong())
    statement.bindLong(3, entity.updateTime)
  }
}
