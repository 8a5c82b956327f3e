/*
 * Loads one page of HistoryV2 items for a LimitOffsetPagingSource inside performSuspending on
 * childDao.__db. The page query is stepped twice on one statement. The first pass gathers the
 * distinct childId values from column 1, and childDao.loadChildren fills the ChildInfo map for
 * them. After a reset, the second pass builds a BannerRef from columns 0 to 3 and pairs it with
 * its ChildInfo.
 */
package app.child.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.child.ChildInfo
import app.child.HistoryV2
import child.room.BannerRef

/**
 * Paging source for querying history data with child information.
 *
 * @param query The raw query to execute.
 * @param childDao The DAO for accessing child information.
 * @param database The Room database instance.
 * @param tables The tables involved in the query.
 */
internal class RawQueryHistoryPagingSource(
  query: RoomRawQuery,
  private val childDao: ChildDaoImpl,
  database: RoomDatabase,
  vararg tables: String,
) : LimitOffsetPagingSource<HistoryV2>(query, database, *tables) {
  public override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<HistoryV2> = performSuspending(childDao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      // Keyed by childId with null placeholders, so a child shared by many rows is looked up only
      // once.
      val _rawQueryResultMap: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(1)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(1)
        }
        if (_tmpKey != null) {
          _rawQueryResultMap.put(_tmpKey, null)
        }
      }
      // reset keeps the bound arguments, so the second pass walks the same page rows as the first.
      _stmt.reset()
      childDao.loadChildren(_connection, _rawQueryResultMap)
      val _result: MutableList<HistoryV2> = mutableListOf()
      while (_stmt.step()) {
        val _item: HistoryV2
        val _tmpChild: BannerRef
        val _tmpBannerId: String?
        if (_stmt.isNull(0)) {
          _tmpBannerId = null
        } else {
          _tmpBannerId = _stmt.getText(0)
        }
        val _tmpChildId: Long?
        if (_stmt.isNull(1)) {
          _tmpChildId = null
        } else {
          _tmpChildId = _stmt.getLong(1)
        }
        val _tmpIndexInResponse: Int
        _tmpIndexInResponse = _stmt.getLong(2).toInt()
        _tmpChild = BannerRef(_tmpBannerId, _tmpChildId, _tmpIndexInResponse).apply {
          // id is not a constructor argument, so it is set after construction from column 3.
          this.id = _stmt.getLong(3)
        }
        val _tmpChildInfo: ChildInfo?
        val _tmpKey_1: Long?
        if (_stmt.isNull(1)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(1)
        }
        // A null childId skips the lookup, so a row with childId NULL yields HistoryV2(ref, null).
        if (_tmpKey_1 != null) {
          _tmpChildInfo = _rawQueryResultMap.get(_tmpKey_1)
        } else {
          _tmpChildInfo = null
        }
        _item = HistoryV2(_tmpChild, _tmpChildInfo)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }
}
