package app.child.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.Child
import app.child.ContactChild
import child.room.ChildAlarm

/**
 * Builds one page of ContactChild items, each pairing a ChildAlarm read from a row with the Child
 * sharing its childId. A first pass over the rows gathers the childIds, loadChildren2 resolves
 * them together, and after a reset a second pass builds the items. Every ChildAlarm needs its
 * Child, so one childId with no loaded Child throws and no page is returned.
 */
internal class ChildRecommendRelationQuery(
  private val query: RoomRawQuery,
  private val dao: ChildDaoImpl,
) : Function1<SQLiteConnection, List<ContactChild>> {
  override fun invoke(connection: SQLiteConnection): List<ContactChild> {
    val _stmt: SQLiteStatement = connection.prepare(query.sql)
    query.getBindingFunction().invoke(_stmt)
    try {
      // The query's columns must come in the order childId, id, status, startTime, enabled, since
      // they are read by position.
      val _columnIndexOfChildId: Int = 0
      val _columnIndexOfId: Int = 1
      val _columnIndexOfStatus: Int = 2
      val _columnIndexOfStartTime: Int = 3
      val _columnIndexOfEnabled: Int = 4
      // Repeated childIds collapse to one map key, so each Child is requested once per page.
      val _map: LongSparseArray<Child?> = LongSparseArray<Child?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfChildId)
        _map.put(_tmpKey, null)
      }
      _stmt.reset()
      dao.loadChildren2(connection, _map)
      val _result: MutableList<ContactChild> = mutableListOf<ContactChild>()
      while (_stmt.step()) {
        val _item: ContactChild
        val _tmpParent: ChildAlarm
        val _tmpChildId: Long
        _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
        _tmpParent = ChildAlarm(_tmpChildId)
        _tmpParent.rowId = _stmt.getLong(_columnIndexOfId)
        _tmpParent.status = _stmt.getLong(_columnIndexOfStatus).toInt()
        _tmpParent.startTime = _stmt.getLong(_columnIndexOfStartTime)
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
        // Nonzero means enabled, so 3 gives true and 0 gives false.
        _tmpParent.enabled = _tmp != 0
        val _tmpRelation: Child?
        _tmpRelation = _map.get(_stmt.getLong(_columnIndexOfChildId))
        // error throws IllegalStateException, which ends this call and the page load.
        if (_tmpRelation == null) {
          error("Relationship item 'child' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
        }
        _item = ContactChild(_tmpParent, _tmpRelation)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
