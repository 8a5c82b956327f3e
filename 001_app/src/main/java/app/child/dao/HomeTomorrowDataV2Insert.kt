/*
 * Room insert adapter for HomeTomorrowDataV2 under OR IGNORE, which keeps an existing clashing
 * row. id is bound as text, time and updateTime as integers.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.HomeTomorrowDataV2

internal class HomeTomorrowDataV2Insert : EntityInsertAdapter<HomeTomorrowDataV2>() {
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `HomeTomorrowDataV2` (`id`,`time`,`list`,`updateTime`) VALUES (?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: HomeTomorrowDataV2) {
    statement.bindText(1, entity.id)
    statement.bindLong(2, entity.time.toLong())
    // list is the only nullable field, stored as SQL NULL when absent and as text otherwise.
    if (entity.list == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, entity.list)
    }
    statement.bindLong(4, entity.updateTime)
  }
}
