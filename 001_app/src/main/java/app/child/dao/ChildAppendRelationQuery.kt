/*
 * Reads every row of a fixed query into a BeFavoriteChild, which pairs a ChildSession with its
 * required Child. A first pass gathers the column-0 ids into a LongSparseArray, and
 * childDao.loadChildren2 fills it on the same connection. After reset, a second pass builds each
 * ChildSession from columns 0 to 4 and looks up its Child. Unlike the nullable lookups in the
 * paging queries, a missing Child here aborts the whole call.
 */
package app.child.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.BeFavoriteChild
import app.child.Child
import child.room.ChildSession

class ChildAppendRelationQuery(
  private val sql: String,
  private val childDao: ChildDaoImpl
) : Function1<SQLiteConnection, List<BeFavoriteChild>> {
   override fun invoke(_connection: SQLiteConnection): List<BeFavoriteChild> {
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
         // reset rewinds the statement with its bindings intact, so the second pass sees the same
         // rows.
         _stmt.reset()
         childDao.loadChildren2(_connection, _tmpCast)
         val _result: ArrayList<BeFavoriteChild> = ArrayList<BeFavoriteChild>()
         while (_stmt.step()) {
            val _tmpEntity: ChildSession
            val _tmpChildId: Long
            _tmpChildId = _stmt.getLong(0)
            _tmpEntity = ChildSession(_tmpChildId).apply {
               this.rowId = _stmt.getLong(_columnIndexOfRowId)
               this.status = _stmt.getLong(_columnIndexOfStatus).toInt()
               this.startTime = _stmt.getLong(_columnIndexOfStartTime)
               // Any non-zero value in column 4 makes enabled true.
               val _tmpEnabled: Int = _stmt.getLong(_columnIndexOfEnabled).toInt()
               this.enabled = _tmpEnabled != 0
            }
            val _tmpKey_1: Long
            _tmpKey_1 = _stmt.getLong(_itemKeyIndex_1)
            val _tmpRelation: Child?
            _tmpRelation = _tmpCast.get(_tmpKey_1)
            // error throws IllegalStateException, so one row without a loaded Child discards every
            // row already mapped; the finally block still closes the statement.
            if (_tmpRelation == null) {
               error("Relationship item 'child' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
            }
            _result.add(BeFavoriteChild(_tmpEntity,_tmpRelation))
         }
         return _result
      } finally {
         _stmt.close()
      }
   }
}
