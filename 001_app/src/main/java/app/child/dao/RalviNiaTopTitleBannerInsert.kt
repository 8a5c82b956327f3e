/*
 * Room insert adapter for RalviNiaTopTitleBanner: id as text, count as an integer. OR REPLACE
 * means a row with a clashing key is overwritten by the new values.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.RalviNiaTopTitleBanner

internal class RalviNiaTopTitleBannerInsert : EntityInsertAdapter<RalviNiaTopTitleBanner>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `RalviNiaTopTitleBanner` (`id`,`count`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: RalviNiaTopTitleBanner) {
    statement.bindText(1, entity.id)
    statement.bindLong(2, entity.count.toLong())
  }
}
