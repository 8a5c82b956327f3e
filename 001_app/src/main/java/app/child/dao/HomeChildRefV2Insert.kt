/*
 * Room insert adapter for HomeChildRefV2 rows, binding twenty placeholders whose order must match
 * the column list in createQuery. INSERT OR IGNORE skips a row that clashes with an existing key
 * or unique constraint and keeps the stored one. Banner fields and the tomorrow info id are
 * written as text, child ids and counters as integers. Adding or moving a column means changing
 * both the column list and every bind index after it.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import child.room.HomeChildRefV2

internal class HomeChildRefV2Insert : EntityInsertAdapter<HomeChildRefV2>() {
  /**
   * id and indexInResponse come last, after all the banner and child columns; id passes through
   * nullif, so an id of 0 is stored as NULL.
   */
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `HomeChildRefV2` (`homeIconEntrance`,`todayChildBannerId`,`todayChildId`,`guideBanner`,`tomorrowInfoId`,`lockedChildBannerId`,`lockedChildId`,`historyChildBannerId`,`historyChildId`,`wantContactChildBannerId`,`wantContactChildId`,`supremePriorityChildBannerId`,`supremePriorityChildId`,`pyqRecommendBanner`,`recommendTime`,`recommendCardIndexNo`,`supremePlusChildBannerId`,`supremePlusChildId`,`id`,`indexInResponse`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)"

  public override fun bind(statement: SQLiteStatement, entity: HomeChildRefV2) {
    // Each nullable field follows one pattern: bindNull at its index when the field is null,
    // otherwise bindText or bindLong at that same index.
    if (entity.homeIconEntrance == null) {
      statement.bindNull(1)
    } else {
      statement.bindText(1, entity.homeIconEntrance)
    }
    if (entity.todayChildBannerId == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, entity.todayChildBannerId)
    }
    if (entity.todayChildId == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, entity.todayChildId)
    }
    if (entity.guideBanner == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, entity.guideBanner)
    }
    if (entity.tomorrowInfoId == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, entity.tomorrowInfoId)
    }
    if (entity.lockedChildBannerId == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, entity.lockedChildBannerId)
    }
    if (entity.lockedChildId == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, entity.lockedChildId)
    }
    if (entity.historyChildBannerId == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, entity.historyChildBannerId)
    }
    if (entity.historyChildId == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, entity.historyChildId)
    }
    if (entity.wantContactChildBannerId == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, entity.wantContactChildBannerId)
    }
    if (entity.wantContactChildId == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, entity.wantContactChildId)
    }
    if (entity.supremePriorityChildBannerId == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, entity.supremePriorityChildBannerId)
    }
    if (entity.supremePriorityChildId == null) {
      statement.bindNull(13)
    } else {
      statement.bindLong(13, entity.supremePriorityChildId)
    }
    if (entity.pyqRecommendBanner == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, entity.pyqRecommendBanner)
    }
    // recommendTime is bound with no null check, so the field is a non-null Long and this column
    // always gets a value.
    statement.bindLong(15, entity.recommendTime)
    if (entity.recommendCardIndexNo == null) {
      statement.bindNull(16)
    } else {
      // recommendCardIndexNo is nullable and converted with toLong before the integer bind.
      statement.bindLong(16, entity.recommendCardIndexNo.toLong())
    }
    if (entity.supremePlusChildBannerId == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, entity.supremePlusChildBannerId)
    }
    if (entity.supremePlusChildId == null) {
      statement.bindNull(18)
    } else {
      statement.bindLong(18, entity.supremePlusChildId)
    }
    // Placeholder 19 is the nullif slot: an id of 0 becomes NULL, and a nonzero id is inserted as
    // given unless it clashes, in which case OR IGNORE drops the row.
    statement.bindLong(19, entity.id)
    // status fills the twentieth placeholder, the indexInResponse column.
    statement.bindLong(20, entity.status.toLong())
  }
}
