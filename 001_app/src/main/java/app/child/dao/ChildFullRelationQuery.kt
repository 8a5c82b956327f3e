/*
 * Turns each row of one page into a ChildTopTitleBanner: a ChildIdRef read from the row plus its
 * related Child and RalviNiaTopTitleBanner. The statement is stepped twice. The first pass
 * collects the non-null childId and topShow keys, and the two dao loaders fill those maps in bulk.
 * After a reset, the second pass builds the items and takes each relation from the maps.
 */
package app.child.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.Child
import app.child.ChildTopTitleBanner
import app.child.RalviNiaTopTitleBanner
import child.room.ChildIdRef

internal class ChildFullRelationQuery(
  private val query: RoomRawQuery,
  private val dao: ChildDaoImpl,
) : Function1<SQLiteConnection, List<ChildTopTitleBanner>> {
  override fun invoke(connection: SQLiteConnection): List<ChildTopTitleBanner> {
    val _stmt: SQLiteStatement = connection.prepare(query.sql)
    query.getBindingFunction().invoke(_stmt)
    try {
      // Columns are read by position, so the page query must select childId, topShow, status and
      // id in exactly this order.
      val _columnIndexOfChildId: Int = 0
      val _columnIndexOfTopShow: Int = 1
      val _columnIndexOfStatus: Int = 2
      val _columnIndexOfId: Int = 3
      // Both maps start with null values. A key seen on many rows stays a single entry, so the
      // loaders get each key once.
      val _map: LongSparseArray<Child?> = LongSparseArray<Child?>()
      val _map_1: ArrayMap<String, RalviNiaTopTitleBanner?> = ArrayMap<String, RalviNiaTopTitleBanner?>()
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_columnIndexOfChildId)
        }
        if (_tmpKey != null) {
          _map.put(_tmpKey, null)
        }
        val _tmpKey_1: String?
        if (_stmt.isNull(_columnIndexOfTopShow)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfTopShow)
        }
        if (_tmpKey_1 != null) {
          _map_1.put(_tmpKey_1, null)
        }
      }
      // Rewinds to the first row so the second loop reads the same result rows after the relations
      // are loaded.
      _stmt.reset()
      dao.loadChildren2(connection, _map)
      dao.loadRalviNiaTopTitleBanners(connection, _map_1)
      val _result: MutableList<ChildTopTitleBanner> = mutableListOf<ChildTopTitleBanner>()
      while (_stmt.step()) {
        val _item: ChildTopTitleBanner
        val _tmpEntity: ChildIdRef
        val _tmpChildId: Long?
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null
        } else {
          _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
        }
        val _tmpTopShow: String?
        if (_stmt.isNull(_columnIndexOfTopShow)) {
          _tmpTopShow = null
        } else {
          _tmpTopShow = _stmt.getText(_columnIndexOfTopShow)
        }
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
        _tmpEntity = ChildIdRef(_tmpChildId, _tmpTopShow, _tmpStatus)
        _tmpEntity.id = _stmt.getLong(_columnIndexOfId)
        // A missing relation is allowed here. A null key, or a key the loader left null, gives a
        // null field instead of an error.
        val _tmpRelation: Child?
        if (_tmpChildId != null) {
          _tmpRelation = _map.get(_tmpChildId)
        } else {
          _tmpRelation = null
        }
        val _tmpRelation_1: RalviNiaTopTitleBanner?
        if (_tmpTopShow != null) {
          _tmpRelation_1 = _map_1.get(_tmpTopShow)
        } else {
          _tmpRelation_1 = null
        }
        _item = ChildTopTitleBanner(_tmpEntity, _tmpRelation, _tmpRelation_1)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
