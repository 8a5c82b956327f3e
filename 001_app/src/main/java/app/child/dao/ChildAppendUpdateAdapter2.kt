/*
 * Updates only childId and searchDemandLoginCurrent of the ChildAppend row whose childId matches,
 * taking the narrower SearchDemandLoginCurrentAppend entity so other columns stay untouched.
 */
package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend.SearchDemandLoginCurrentAppend

class ChildAppendUpdateAdapter2 : EntityDeleteOrUpdateAdapter<SearchDemandLoginCurrentAppend>() {
  public override fun createQuery(): String =
      "UPDATE `ChildAppend` SET `childId` = ?,`searchDemandLoginCurrent` = ? WHERE `childId` = ?"

  public override fun bind(statement: SQLiteStatement, entity: SearchDemandLoginCurrentAppend) {
    statement.bindLong(1, entity.childId)
    // The Int is widened to Long because SQLiteStatement binds integers only through bindLong.
    statement.bindLong(2, entity.searchDemandLoginCurrent.toLong())
    statement.bindLong(3, entity.childId)
  }
}
