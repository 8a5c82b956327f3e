/*
 * Room insert adapter for HomeHistoryInfoV2 that writes bannerId as text and count as an integer;
 * OR IGNORE keeps an existing clashing row and drops the new one.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.HomeHistoryInfoV2

internal class HomeHistoryInfoV2Insert : EntityInsertAdapter<HomeHistoryInfoV2>() {
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `HomeHistoryInfoV2` (`bannerId`,`count`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: HomeHistoryInfoV2) {
    // bannerId is bound with no null check, so it must be non-null.
    statement.bindText(1, entity.bannerId)
    statement.bindLong(2, entity.count.toLong())
  }
}
