/*
 * Reads every row of a fixed query into a ContactChild, which pairs a ChildAlarm with its required
 * Child. A first pass collects the column-0 ids into a LongSparseArray, and childDao.loadChildren2
 * fills them on the same connection. After reset, a second pass builds each ChildAlarm from
 * columns 0 to 4 and looks up the matching Child. A missing Child throws and ends the whole call.
 */
package app.child.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.Child
import app.child.ContactChild
import child.room.ChildAlarm

class HomeLockChildRelationQuery(
  private val sql: String,
  private val childDao: ChildDaoImpl
) : Function1<SQLiteConnection, List<ContactChild>> {
   override fun invoke(_connection: SQLiteConnection): List<ContactChild> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
         val _itemKeyIndex: Int = 0
         val _itemKeyIndex_1: Int = 0
         val _columnIndexOfRowId: Int = 1
         val _columnIndexOfStatus: Int = 2
         val _columnIndexOfStartTime: Int = 3
         val _columnIndexOfEnabled: Int = 4
         val _tmpCast: LongSparseArray<Child?> = LongSparseArray<Child?>()
         while (_stmt.step()) {
            // Column 0 is read without a null check, so every row must carry an id.
            val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
            _tmpCast.put(_tmpKey, null)
         }
         // reset rewinds the statement while keeping its bindings, so both passes walk the same
         // rows.
         _stmt.reset()
         childDao.loadChildren2(_connection, _tmpCast)
         val _result: ArrayList<ContactChild> = ArrayList<ContactChild>()
         while (_stmt.step()) {
            val _tmpEntity: ChildAlarm
            val _tmpContactId: Long
            _tmpContactId = _stmt.getLong(0)
            _tmpEntity = ChildAlarm(_tmpContactId).apply {
               this.rowId = _stmt.getLong(_columnIndexOfRowId)
               this.status = _stmt.getLong(_columnIndexOfStatus).toInt()
               this.startTime = _stmt.getLong(_columnIndexOfStartTime)
               // Column 4 sets enabled to true for any non-zero value.
               val _tmpIsOwner: Int = _stmt.getLong(_columnIndexOfEnabled).toInt()
               this.enabled = _tmpIsOwner != 0
            }
            val _tmpKey_1: Long
            _tmpKey_1 = _stmt.getLong(_itemKeyIndex_1)
            val _tmpRelation: Child?
            _tmpRelation = _tmpCast.get(_tmpKey_1)
            // error throws IllegalStateException, so rows mapped before the failing one are
            // discarded with it; the finally block still closes the statement.
            if (_tmpRelation == null) {
               error("Relationship item 'child' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
            }
            _result.add(ContactChild(_tmpEntity,_tmpRelation))
         }
         return _result
      } finally {
         _stmt.close()
      }
   }
}
