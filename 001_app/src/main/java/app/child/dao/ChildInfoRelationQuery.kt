/*
 * Builds one page of FavoriteChild items, each pairing a ChildReminder read from a row with the
 * ChildInfo having the same childId. The rows are stepped once to collect the childIds, which
 * loadChildren resolves in a single call. After a reset, the rows are stepped again to build items
 * from the filled map. A childId with no loaded ChildInfo fails the page.
 */
package app.child.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.ChildInfo
import app.child.FavoriteChild
import child.room.ChildReminder

internal class ChildInfoRelationQuery(
  private val query: RoomRawQuery,
  private val dao: ChildDaoImpl,
) : Function1<SQLiteConnection, List<FavoriteChild>> {
  override fun invoke(connection: SQLiteConnection): List<FavoriteChild> {
    val _stmt: SQLiteStatement = connection.prepare(query.sql)
    query.getBindingFunction().invoke(_stmt)
    try {
      // Positions are fixed: the query must return childId, id, status, startTime and enabled in
      // this order.
      val _columnIndexOfChildId: Int = 0
      val _columnIndexOfId: Int = 1
      val _columnIndexOfStatus: Int = 2
      val _columnIndexOfStartTime: Int = 3
      val _columnIndexOfEnabled: Int = 4
      val _map: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfChildId)
        _map.put(_tmpKey, null)
      }
      _stmt.reset()
      // This uses loadChildren, not loadChildren2, because the map holds ChildInfo rather than
      // Child.
      dao.loadChildren(connection, _map)
      val _result: MutableList<FavoriteChild> = mutableListOf<FavoriteChild>()
      while (_stmt.step()) {
        val _item: FavoriteChild
        val _tmpParent: ChildReminder
        val _tmpChildId: Long
        _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
        _tmpParent = ChildReminder(_tmpChildId)
        _tmpParent.rowId = _stmt.getLong(_columnIndexOfId)
        _tmpParent.status = _stmt.getLong(_columnIndexOfStatus).toInt()
        _tmpParent.startTime = _stmt.getLong(_columnIndexOfStartTime)
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
        // Any nonzero stored value gives true. For example, 1 or 5 means enabled and 0 means
        // disabled.
        _tmpParent.enabled = _tmp != 0
        val _tmpRelation: ChildInfo?
        _tmpRelation = _map.get(_stmt.getLong(_columnIndexOfChildId))
        // error throws IllegalStateException, so one unmatched childId discards the whole page
        // instead of returning a partial list.
        if (_tmpRelation == null) {
          error("Relationship item 'childInfo' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
        }
        _item = FavoriteChild(_tmpParent, _tmpRelation)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
