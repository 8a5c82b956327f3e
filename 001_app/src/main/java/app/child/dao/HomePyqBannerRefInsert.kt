/*
 * Plain INSERT of a HomePyqBannerRef: bannerId as text, count and childId as integers. With no
 * conflict clause, a row breaking a key or unique constraint fails the insert instead of being
 * skipped.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.HomePyqBannerRef

internal class HomePyqBannerRefInsert : EntityInsertAdapter<HomePyqBannerRef>() {
  public override fun createQuery(): String =
      "INSERT INTO `HomePyqBannerRef` (`bannerId`,`count`,`childId`) VALUES (?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: HomePyqBannerRef) {
    statement.bindText(1, entity.bannerId)
    statement.bindLong(2, entity.count.toLong())
    statement.bindLong(3, entity.childId)
  }
}
