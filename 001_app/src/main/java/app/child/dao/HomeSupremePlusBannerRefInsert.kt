/*
 * Room insert adapter for HomeSupremePlusBannerRef under OR IGNORE. bannerId is bound as text,
 * then childId and childCount as integers, and the bind order follows the column list in
 * createQuery.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.HomeSupremePlusBannerRef

internal class HomeSupremePlusBannerRefInsert : EntityInsertAdapter<HomeSupremePlusBannerRef>() {
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `HomeSupremePlusBannerRef` (`bannerId`,`childId`,`childCount`) VALUES (?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: HomeSupremePlusBannerRef) {
    statement.bindText(1, entity.bannerId)
    statement.bindLong(2, entity.childId)
    // childCount is converted with toLong because the integer bind takes a Long.
    statement.bindLong(3, entity.childCount.toLong())
  }
}
