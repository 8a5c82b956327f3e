/*
 * Binds a SupremePlusTitleAppend to an UPDATE of ChildAppend that is matched by childId.
 * Placeholders 1 to 4 carry the new column values and placeholder 5 carries the WHERE key.
 */
package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend.SupremePlusTitleAppend

/**
 * Update adapter for the [SupremePlusTitleAppend] entity.
 */
class ChildAppendUpdateAdapter : EntityDeleteOrUpdateAdapter<SupremePlusTitleAppend>() {
   public override fun bind(statement: SQLiteStatement, entity: SupremePlusTitleAppend) {
      statement.bindLong(1, entity.childId)
      val _tmpRawNodeContent: String? = entity.supremePlusBtnTitle
      if (_tmpRawNodeContent == null) {
         statement.bindNull(2)
      } else {
         statement.bindText(2, _tmpRawNodeContent)
      }
      // isLastChild is written as 1 or 0.
      val _tmp: Int = if (entity.isLastChild) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      val _tmpAd: String? = entity.homeAiHitExtra
      if (_tmpAd == null) {
         statement.bindNull(4)
      } else {
         statement.bindText(4, _tmpAd)
      }
      // The WHERE key is the entity's own childId, so the matched row keeps that same childId. If
      // no row has that id, nothing is updated.
      statement.bindLong(5, entity.childId)
   }

   public override fun createQuery(): String =
      "UPDATE `ChildAppend` SET `childId` = ?,`supremePlusBtnTitle` = ?,`isLastChild` = ?,`homeAiHitExtra` = ? WHERE `childId` = ?"
}
