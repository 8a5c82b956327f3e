/*
 * Loads one page of SearchDemandHistoryV2 items for a LimitOffsetPagingSource, running the page
 * query inside performSuspending on childDao.__db. One statement is stepped twice. The first pass
 * collects the distinct bannerId and childId keys, then childDao fills one lookup map for each.
 * After a reset, the second pass builds each BannerEntry and pairs it with its looked-up
 * SearchDemandResultTag and ChildInfo. The column order is fixed as bannerId, childId,
 * indexInResponse, id.
 */
package app.child.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.child.ChildInfo
import app.child.SearchDemandHistoryV2
import app.child.SearchDemandResultTag
import child.room.BannerEntry

/**
 * Paging source for raw queries that return [SearchDemandHistoryWithChild] objects.
 *
 * @param query The raw query to execute.
 * @param childDao The DAO for accessing child information.
 * @param database The Room database instance.
 * @param tables The tables involved in the query.
 */
internal class RawQueryBannerPagingSource(
  query: RoomRawQuery,
  private val childDao: ChildDaoImpl,
  database: RoomDatabase,
  vararg tables: String,
) : LimitOffsetPagingSource<SearchDemandHistoryV2>(query, database, *tables) {
  public override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<SearchDemandHistoryV2> = performSuspending(childDao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // Binds the arguments of the limit/offset query to the statement before the first step.
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      // Values start as null placeholders, so each bannerId or childId is held once however many
      // rows share it, and each is looked up once.
      val _rawQueryResultMap: ArrayMap<String, SearchDemandResultTag?> = ArrayMap<String,
          SearchDemandResultTag?>()
      val _rawQueryResultMap_1: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(0)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(0)
        }
        // A row with a null bannerId adds no key here and later gets a null tag.
        if (_tmpKey != null) {
          _rawQueryResultMap.put(_tmpKey, null)
        }
        val _tmpKey_1: Long?
        if (_stmt.isNull(1)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(1)
        }
        if (_tmpKey_1 != null) {
          _rawQueryResultMap_1.put(_tmpKey_1, null)
        }
      }
      // reset rewinds the statement and keeps its bound arguments, so the second loop rereads the
      // same page rows.
      _stmt.reset()
      // Both lookups run on the same connection before the build pass, so every collected key has
      // been resolved before any item is made.
      childDao.loadSearchDemandResultTags(_connection,
          _rawQueryResultMap)
      childDao.loadChildren(_connection, _rawQueryResultMap_1)
      val _result: MutableList<SearchDemandHistoryV2> = mutableListOf()
      while (_stmt.step()) {
        val _item: SearchDemandHistoryV2
        val _tmpHistory: BannerEntry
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
        // id is not a constructor argument, so it is set afterwards from column 3.
        _tmpHistory = BannerEntry(_tmpBannerId, _tmpChildId, _tmpIndexInResponse).apply {
          this.id = _stmt.getLong(3)
        }
        val _tmpSearchDemandResultTag: SearchDemandResultTag?
        val _tmpKey_2: String?
        if (_stmt.isNull(0)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getText(0)
        }
        // Example: a row with bannerId "b1" and childId 5 gets the tag stored under "b1" and the
        // ChildInfo stored under 5, while a null key yields null.
        if (_tmpKey_2 != null) {
          _tmpSearchDemandResultTag = _rawQueryResultMap.get(_tmpKey_2)
        } else {
          _tmpSearchDemandResultTag = null
        }
        val _tmpChildInfo: ChildInfo?
        val _tmpKey_3: Long?
        if (_stmt.isNull(1)) {
          _tmpKey_3 = null
        } else {
          _tmpKey_3 = _stmt.getLong(1)
        }
        if (_tmpKey_3 != null) {
          _tmpChildInfo = _rawQueryResultMap_1.get(_tmpKey_3)
        } else {
          _tmpChildInfo = null
        }
        _item =
            SearchDemandHistoryV2(_tmpHistory, _tmpSearchDemandResultTag, _tmpChildInfo)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }
}
