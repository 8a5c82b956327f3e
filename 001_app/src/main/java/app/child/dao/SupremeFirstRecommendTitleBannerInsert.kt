/*
 * Room insert adapter for SupremeFirstRecommendTitleBanner under OR REPLACE, so a clashing row is
 * overwritten. id is written as text; contact, turn and count as integers.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.SupremeFirstRecommendTitleBanner

internal class SupremeFirstRecommendTitleBannerInsert :
    EntityInsertAdapter<SupremeFirstRecommendTitleBanner>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `SupremeFirstRecommendTitleBanner` (`id`,`contact`,`turn`,`count`) VALUES (?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: SupremeFirstRecommendTitleBanner) {
    // id is bound with no null check, so it must be non-null; the other three fields are converted
    // with toLong for the integer binds.
    statement.bindText(1, entity.id)
    statement.bindLong(2, entity.contact.toLong())
    statement.bindLong(3, entity.turn.toLong())
    statement.bindLong(4, entity.count.toLong())
  }
}
