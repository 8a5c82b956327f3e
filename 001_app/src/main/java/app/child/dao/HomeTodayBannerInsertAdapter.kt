/*
 * Inserts a HomeTodayBannerV2 row of five non-null values, widening the Int counters to Long. OR
 * IGNORE drops the insert on a constraint clash, so a row already present keeps its old counts and
 * times.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.HomeTodayBannerV2

internal class HomeTodayBannerInsertAdapter() : EntityInsertAdapter<HomeTodayBannerV2>() {
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `HomeTodayBannerV2` (`bannerId`,`count`,`time`,`recommendTime`,`threeMoreCount`) VALUES (?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: HomeTodayBannerV2) {
    statement.bindText(1, entity.bannerId)
    statement.bindLong(2, entity.count.toLong())
    statement.bindLong(3, entity.time)
    statement.bindLong(4, entity.recommendTime)
    statement.bindLong(5, entity.threeMoreCount.toLong())
  }
}
