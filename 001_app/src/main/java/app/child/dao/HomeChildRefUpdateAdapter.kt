/*
 * Writes every column of a HomeChildRefV2 back to the row with the same id, and aborts the
 * statement on a constraint conflict. Each nullable text or integer field is bound as NULL when
 * absent, and otherwise with bindText or bindLong. Placeholders 1 to 21 must therefore stay in the
 * same order as the SET list and WHERE clause of the query. status is written to the
 * indexInResponse column.
 */
package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import child.room.HomeChildRefV2

class HomeChildRefUpdateAdapter : EntityDeleteOrUpdateAdapter<HomeChildRefV2>() {
  /**
   * The SET list has 20 placeholders and the WHERE clause a 21st. Adding or reordering a column
   * means shifting every bind index that follows it.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `HomeChildRefV2` SET `homeIconEntrance` = ?,`todayChildBannerId` = ?,`todayChildId` = ?,`guideBanner` = ?,`tomorrowInfoId` = ?,`lockedChildBannerId` = ?,`lockedChildId` = ?,`historyChildBannerId` = ?,`historyChildId` = ?,`wantContactChildBannerId` = ?,`wantContactChildId` = ?,`supremePriorityChildBannerId` = ?,`supremePriorityChildId` = ?,`pyqRecommendBanner` = ?,`recommendTime` = ?,`recommendCardIndexNo` = ?,`supremePlusChildBannerId` = ?,`supremePlusChildId` = ?,`id` = ?,`indexInResponse` = ? WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: HomeChildRefV2) {
    // bindText and bindLong take non-null values, so an absent field has to be bound as an
    // explicit NULL instead.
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
    // recommendTime is non-null, so it is bound directly without a null branch.
    statement.bindLong(15, entity.recommendTime)
    if (entity.recommendCardIndexNo == null) {
      statement.bindNull(16)
    } else {
      // The Int card index is widened to Long for binding.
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
    // id is written into its own column and is also used at index 21 in WHERE. The SET therefore
    // keeps the row's id unchanged.
    statement.bindLong(19, entity.id)
    // status is stored in the indexInResponse column.
    statement.bindLong(20, entity.status.toLong())
    statement.bindLong(21, entity.id)
  }
}
