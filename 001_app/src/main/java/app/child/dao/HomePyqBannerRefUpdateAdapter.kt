/*
 * Rewrites the HomePyqBannerRef row whose bannerId equals the entity's, setting count and childId.
 * count is widened from Int to Long for binding.
 */
package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.child.HomePyqBannerRef

internal class HomePyqBannerRefUpdateAdapter() : EntityDeleteOrUpdateAdapter<HomePyqBannerRef>() {
  public override fun createQuery(): String =
      "UPDATE `HomePyqBannerRef` SET `bannerId` = ?,`count` = ?,`childId` = ? WHERE `bannerId` = ?"

  public override fun bind(statement: SQLiteStatement, entity: HomePyqBannerRef) {
    statement.bindText(1, entity.bannerId)
    statement.bindLong(2, entity.count.toLong())
    statement.bindLong(3, entity.childId)
    // Slot 4 is the WHERE key and is bound to the same bannerId as slot 1.
    statement.bindText(4, entity.bannerId)
  }
}
