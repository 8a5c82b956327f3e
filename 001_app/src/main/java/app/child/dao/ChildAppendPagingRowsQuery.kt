/*
 * Maps one page of a raw query into ChildInfoRef pairs in two passes over the same statement. The
 * first pass collects the non-null column-0 values as keys. After reset, childDao.loadChildren
 * fills them on the same connection. The second pass then builds a ChildSlot from columns 0 to 4
 * and attaches the ChildInfo found under its column-0 key. The RoomRawQuery's bindings are applied
 * once, before either pass. A row whose key is null, or whose key was left unfilled, gets a null
 * relation.
 */
package app.child.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.ChildInfo
import app.child.ChildInfoRef
import child.room.ChildSlot

class ChildAppendPagingRowsQuery(
  private val query: RoomRawQuery,
  private val childDao: ChildDaoImpl
) : Function1<SQLiteConnection, List<ChildInfoRef>> {
   override fun invoke(_connection: SQLiteConnection): List<ChildInfoRef> {
      val _sql: String = query.sql
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      query.getBindingFunction().invoke(_stmt)
      try {
         val _itemKeyIndex: Int = 0
         val _itemKeyIndex_1: Int = 0
         val _itemKeyIndex_2: Int = 0
         val _columnIndexOfChildId_1: Int = 1
         val _columnIndexOfStatus: Int = 2
         val _columnIndexOfRowId: Int = 4
         // Keys are put with null values only to reserve them, and duplicates collapse: rows keyed
         // 7, 7 and 9 leave just 7 and 9 to be loaded.
         val _tmpCast: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
         while (_stmt.step()) {
            var _tmpKey: Long?
            _tmpKey = if (_stmt.isNull(_itemKeyIndex)) null else _stmt.getLong(_itemKeyIndex)
            if (_tmpKey != null) {
               _tmpCast.put(_tmpKey, null)
            }
         }
         // reset rewinds the statement without clearing its bindings, so the second loop reads the
         // same rows again.
         _stmt.reset()
         // This call must run between the passes, because the second loop only reads _tmpCast and
         // issues no query of its own.
         childDao.loadChildren(_connection, _tmpCast)
         val _result: ArrayList<ChildInfoRef> = ArrayList<ChildInfoRef>()
         while (_stmt.step()) {
            val _tmpEntity: ChildSlot
            val _tmpChildId: Long?
            if (_stmt.isNull(_itemKeyIndex_1)) {
               _tmpChildId = null
            } else {
               _tmpChildId = _stmt.getLong(_itemKeyIndex_1)
            }
            val _tmpCacheKey: String?
            if (_stmt.isNull(_columnIndexOfChildId_1)) {
               _tmpCacheKey = null
            } else {
               _tmpCacheKey = _stmt.getText(_columnIndexOfChildId_1)
            }
            val _tmpStatus: Int?
            if (_stmt.isNull(_columnIndexOfStatus)) {
               _tmpStatus = null
            } else {
               _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            }
            val _tmpIndexInResponse: Int
            // Column 3 is read without a null check, so it is expected never to be NULL.
            _tmpIndexInResponse = _stmt.getLong(3).toInt()
            _tmpEntity = ChildSlot(_tmpChildId, _tmpCacheKey, _tmpStatus, _tmpIndexInResponse).apply {
               // The id comes from column 4 and is set after construction rather than passed to
               // the constructor.
               this.id = _stmt.getLong(_columnIndexOfRowId)
            }
            val _tmpKey_1: Long?
            if (_stmt.isNull(_itemKeyIndex_2)) {
               _tmpKey_1 = null
            } else {
               _tmpKey_1 = _stmt.getLong(_itemKeyIndex_2)
            }
            val _tmpRelation: ChildInfo?
            if (_tmpKey_1 != null) {
               // get returns null for a key that loadChildren did not fill, so the relation can be
               // null even when the key is not.
               _tmpRelation = _tmpCast.get(_tmpKey_1)
            } else {
               _tmpRelation = null
            }
            _result.add(ChildInfoRef(_tmpEntity, _tmpRelation))
         }
         return _result
      } finally {
         _stmt.close()
      }
   }
}
