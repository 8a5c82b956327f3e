/*
 * Inserts a HomeFirstRecommendInfoV2 row from four non-null values. OR IGNORE skips the insert on
 * a constraint clash, so the stored row stays unchanged.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.HomeFirstRecommendInfoV2

internal class HomeFirstRecommendInfoInsertAdapter() :
    EntityInsertAdapter<HomeFirstRecommendInfoV2>() {
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `HomeFirstRecommendInfoV2` (`bannerId`,`childId`,`supremePrioritySeen`,`updateTime`) VALUES (?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: HomeFirstRecommendInfoV2) {
    statement.bindText(1, entity.bannerId)
    statement.bindLong(2, entity.childId)
    statement.bindLong(3, entity.supremePrioritySeen.toLong())
    // The entity's seenTime is the value that lands in the updateTime column.
    statement.bindLong(4, entity.seenTime)
  }
}
