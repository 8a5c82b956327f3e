/*
 * Binds a BlockChild into an UPDATE OR ABORT statement that rewrites childId, from and updateTime
 * on the row whose childId matches. childId is bound twice, at index 1 for SET and index 4 for
 * WHERE.
 */
package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.child.BlockChild

class BlockChildUpdateAdapter : EntityDeleteOrUpdateAdapter<BlockChild>() {
  public override fun createQuery(): String =
      "UPDATE OR ABORT `BlockChild` SET `childId` = ?,`from` = ?,`updateTime` = ? WHERE `childId` = ?"

  public override fun bind(statement: SQLiteStatement, entity: BlockChild) {
    statement.bindLong(1, entity.childId)
    statement.bindLong(2, entity.from.toLong())
    statement.bindLong(3, entity.updateTime)
    statement.bindLong(4, entity.childId)
  }
}
