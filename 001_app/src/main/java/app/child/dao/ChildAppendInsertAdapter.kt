/*
 * Binds a SupremePlusTitleAppend to the four placeholders of a plain INSERT into ChildAppend, in
 * the column order that createQuery lists.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend.SupremePlusTitleAppend

/**
 * Insert adapter for the [SupremePlusTitleAppend] entity.
 */
class ChildAppendInsertAdapter : EntityInsertAdapter<SupremePlusTitleAppend>() {
   public override fun bind(statement: SQLiteStatement, entity: SupremePlusTitleAppend) {
      statement.bindLong(1, entity.childId)
      val _tmpRawNodeContent = entity.supremePlusBtnTitle
      // Absent strings are bound as SQL NULL rather than as text.
      if (_tmpRawNodeContent == null) {
         statement.bindNull(2)
      } else {
         statement.bindText(2, _tmpRawNodeContent)
      }
      // isLastChild is stored as 1 or 0.
      val _tmp: Int = if (entity.isLastChild) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      val _tmpAd = entity.homeAiHitExtra
      if (_tmpAd == null) {
         statement.bindNull(4)
      } else {
         statement.bindText(4, _tmpAd)
      }
   }

   /**
    * The INSERT has no conflict clause, so any constraint violation fails the statement.
    */
   public override fun createQuery(): String =
      "INSERT INTO `ChildAppend` (`childId`,`supremePlusBtnTitle`,`isLastChild`,`homeAiHitExtra`) VALUES (?,?,?,?)"
}
