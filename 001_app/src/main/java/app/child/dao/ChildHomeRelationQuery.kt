/*
 * Builds one page of BeFavoriteChild items, each pairing a ChildSession read from a row with the
 * Child sharing its childId. A first pass over the rows gathers the childIds. loadChildren2 fills
 * them in one call, and after a reset a second pass builds the items. Each session needs its
 * Child, so one unresolved childId fails the whole page.
 */
package app.child.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.BeFavoriteChild
import app.child.Child
import child.room.ChildSession

internal class ChildHomeRelationQuery(
  private val query: RoomRawQuery,
  private val dao: ChildDaoImpl,
) : Function1<SQLiteConnection, List<BeFavoriteChild>> {
  override fun invoke(connection: SQLiteConnection): List<BeFavoriteChild> {
    val _stmt: SQLiteStatement = connection.prepare(query.sql)
    query.getBindingFunction().invoke(_stmt)
    try {
      // Read by position: the query must select childId, id, status, startTime and enabled in this
      // order.
      val _columnIndexOfChildId: Int = 0
      val _columnIndexOfId: Int = 1
      val _columnIndexOfStatus: Int = 2
      val _columnIndexOfStartTime: Int = 3
      val _columnIndexOfEnabled: Int = 4
      val _map: LongSparseArray<Child?> = LongSparseArray<Child?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfChildId)
        _map.put(_tmpKey, null)
      }
      _stmt.reset()
      // The map keys are unique, so a childId repeated across rows is loaded once.
      dao.loadChildren2(connection, _map)
      val _result: MutableList<BeFavoriteChild> = mutableListOf<BeFavoriteChild>()
      while (_stmt.step()) {
        val _item: BeFavoriteChild
        val _tmpParent: ChildSession
        val _tmpChildId: Long
        _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
        _tmpParent = ChildSession(_tmpChildId)
        _tmpParent.rowId = _stmt.getLong(_columnIndexOfId)
        _tmpParent.status = _stmt.getLong(_columnIndexOfStatus).toInt()
        _tmpParent.startTime = _stmt.getLong(_columnIndexOfStartTime)
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
        // enabled is stored as an integer and any nonzero value means true, so 2 gives true and 0
        // gives false.
        _tmpParent.enabled = _tmp != 0
        val _tmpRelation: Child?
        _tmpRelation = _map.get(_stmt.getLong(_columnIndexOfChildId))
        // error throws IllegalStateException, so a single Child the loader did not fill aborts the
        // page and returns no items.
        if (_tmpRelation == null) {
          error("Relationship item 'child' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
        }
        _item = BeFavoriteChild(_tmpParent, _tmpRelation)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
