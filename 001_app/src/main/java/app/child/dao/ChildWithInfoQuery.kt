/*
 * Builds a query block that turns each result row into a VisitChild, pairing a ChildLog with its
 * ChildInfo. It runs the statement twice. The first pass gathers every childId from column 0 into
 * a key map, and dao.loadChildren fills that map in one batch. The second pass maps columns 0 to 4
 * into a ChildLog and looks up its ChildInfo by childId. A row whose ChildInfo is not found aborts
 * the whole read.
 */
package app.child.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import child.room.ChildLog
import app.child.ChildInfo
import app.child.VisitChild

fun childWithInfoQuery(query: String, dao: ChildDaoImpl): (SQLiteConnection) -> List<VisitChild?> = { _connection
    ->
  val _stmt: SQLiteStatement = _connection.prepare(query)
  try {
    // First pass collects the child ids, the related infos are then loaded in one go.
    val _stmtKeyMap: LongSparseArray<ChildInfo?> = LongSparseArray()
    while (_stmt.step()) {
      val _key: Long = _stmt.getLong(0)
      // Duplicate childIds collapse into one key, so each ChildInfo is fetched once even if
      // several rows share it.
      _stmtKeyMap.put(_key, null)
    }
    // reset rewinds the statement so the second loop sees the same rows again; without it the
    // second loop would read nothing.
    _stmt.reset()
    // The map must be filled before the second pass, because that pass only reads from it.
    dao.loadChildren(_connection, _stmtKeyMap)
    val _result: MutableList<VisitChild> = mutableListOf()
    while (_stmt.step()) {
      val _item: VisitChild
      val _tmpChildLog: ChildLog?
      val _tmp: ChildLog
      val _tmpChildId1: Long
      _tmpChildId1 = _stmt.getLong(0)
      _tmp = ChildLog(_tmpChildId1)
      val _tmpRowId: Long
      _tmpRowId = _stmt.getLong(1)
      // rowId, status, startTime and enabled are not constructor parameters, so they are assigned
      // after the ChildLog is built.
      _tmp.rowId = _tmpRowId
      val _tmpStatus: Int
      _tmpStatus = _stmt.getLong(2).toInt()
      _tmp.status = _tmpStatus
      val _tmpStartTime: Long
      _tmpStartTime = _stmt.getLong(3)
      _tmp.startTime = _tmpStartTime
      val _tmpEnabled: Boolean
      // Any non-zero integer in column 4 means enabled.
      _tmpEnabled = _stmt.getLong(4).toInt() != 0
      _tmp.enabled = _tmpEnabled
      _tmpChildLog = _tmp
      val _tmpChildInfoCollection: ChildInfo?
      val _tmpKey: Long?
      val _tmpChildId2: Long
      val _tmpChildId3: Long
      _tmpChildId3 = _stmt.getLong(0)
      _tmpChildId2 = _tmpChildId3
      _tmpKey = _tmpChildId2
      _tmpChildInfoCollection = if (_tmpKey != null) _stmtKeyMap.get(_tmpKey) else null
      // error throws IllegalStateException, so one missing ChildInfo fails the entire list instead
      // of leaving a null entry.
      if (_tmpChildInfoCollection == null) {
        error("Relationship item 'childInfo' was expected to be NON-NULL but is NULL in @Relation involving a parent column named '${"childId"}' and entityColumn named '${"childId"}'.")
      }
      _item = VisitChild(_tmpChildLog, _tmpChildInfoCollection)
      _result.add(_item)
    }
    _result
  } finally {
    _stmt.close()
  }
}
