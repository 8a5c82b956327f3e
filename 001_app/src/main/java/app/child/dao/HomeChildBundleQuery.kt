/*
 * Builds a query block that maps each row of a HomeChildRefV2 result into a HomeChildV2 with up to
 * fourteen related objects attached. The statement is stepped twice. The first pass reads the
 * foreign-key columns and records each non-null key in one of fourteen maps, and the dao loaders
 * then fill every map in batches. After reset, the second pass reads all twenty columns into a
 * HomeChildRefV2 and takes each related object from its map. Unlike childWithInfoQuery, a missing
 * relation stays null instead of failing the read.
 */
package app.child.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import child.room.HomeChildRefV2
import app.child.ChildInfo
import app.child.HomeFirstRecommendDataV2
import app.child.HomeChildV2
import app.child.HomeGuideBannerV2
import app.child.HomeHistoryInfoV2
import app.child.HomeLockChildInfoV2
import app.child.HomePyqBanner
import app.child.HomeSupremePlusBannerInfo
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowDataV2

/**
 * query must return twenty columns at fixed positions 0 to 19, in the order HomeChildRefV2 takes
 * them, because rows are read by index rather than by name.
 */
fun homeChildBundleQuery(query: String, dao: ChildDaoImpl): (SQLiteConnection) -> List<HomeChildV2?> = {
                                                                                     _connection ->
  val _stmt: SQLiteStatement = _connection.prepare(query)
  try {
    // First pass collects the keys of every relation, then each relation is loaded in one go.
    val _stmtKeyMap: ArrayMap<String, HomeTodayBannerV2?> = ArrayMap()
    // String-keyed relations use ArrayMap and Long-keyed ChildInfo relations use LongSparseArray.
    // The six ChildInfo maps (1, 4, 6, 8, 9 and 12) are kept separate, one per child id column, so
    // each is filled by its own loadChildren call.
    val _stmtKeyMap_1: LongSparseArray<ChildInfo?> = LongSparseArray()
    val _stmtKeyMap_2: ArrayMap<String, HomeGuideBannerV2?> = ArrayMap()
    val _stmtKeyMap_3: ArrayMap<String, HomeFirstRecommendDataV2?> = ArrayMap()
    val _stmtKeyMap_4: LongSparseArray<ChildInfo?> = LongSparseArray()
    val _stmtKeyMap_5: ArrayMap<String, HomeLockChildInfoV2?> = ArrayMap()
    val _stmtKeyMap_6: LongSparseArray<ChildInfo?> = LongSparseArray()
    val _stmtKeyMap_7: ArrayMap<String, HomeHistoryInfoV2?> = ArrayMap()
    val _stmtKeyMap_8: LongSparseArray<ChildInfo?> = LongSparseArray()
    val _stmtKeyMap_9: LongSparseArray<ChildInfo?> = LongSparseArray()
    val _stmtKeyMap_10: ArrayMap<String, HomeTomorrowDataV2?> = ArrayMap()
    val _stmtKeyMap_11: ArrayMap<String, HomePyqBanner?> = ArrayMap()
    val _stmtKeyMap_12: LongSparseArray<ChildInfo?> = LongSparseArray()
    val _stmtKeyMap_13: ArrayMap<String, HomeSupremePlusBannerInfo?> = ArrayMap()
    // Each key is stored with a null value as a placeholder for the loaders to replace. The same
    // key seen on several rows collapses into one entry, so it is fetched once.
    while (_stmt.step()) {
      val _key: String?
      val _tmpTodayChildBannerId: String?
      if (_stmt.isNull(1)) {
        _tmpTodayChildBannerId = null
      } else {
        _tmpTodayChildBannerId = _stmt.getText(1)
      }
      _key = _tmpTodayChildBannerId
      // NULL keys are skipped, so a row with no today banner adds nothing to this map.
      if (_key != null) {
        _stmtKeyMap.put(_key, null)
      }
      val _key_1: Long?
      val _tmpTodayChildId: Long?
      if (_stmt.isNull(2)) {
        _tmpTodayChildId = null
      } else {
        _tmpTodayChildId = _stmt.getLong(2)
      }
      _key_1 = _tmpTodayChildId
      if (_key_1 != null) {
        _stmtKeyMap_1.put(_key_1, null)
      }
      val _key_2: String?
      val _tmpGuideBanner: String?
      if (_stmt.isNull(3)) {
        _tmpGuideBanner = null
      } else {
        _tmpGuideBanner = _stmt.getText(3)
      }
      _key_2 = _tmpGuideBanner
      if (_key_2 != null) {
        _stmtKeyMap_2.put(_key_2, null)
      }
      val _key_3: String?
      val _tmpSupremePriorityChildBannerId: String?
      if (_stmt.isNull(11)) {
        _tmpSupremePriorityChildBannerId = null
      } else {
        _tmpSupremePriorityChildBannerId = _stmt.getText(11)
      }
      _key_3 = _tmpSupremePriorityChildBannerId
      if (_key_3 != null) {
        _stmtKeyMap_3.put(_key_3, null)
      }
      val _key_4: Long?
      val _tmpSupremePriorityChildId: Long?
      if (_stmt.isNull(12)) {
        _tmpSupremePriorityChildId = null
      } else {
        _tmpSupremePriorityChildId = _stmt.getLong(12)
      }
      _key_4 = _tmpSupremePriorityChildId
      if (_key_4 != null) {
        _stmtKeyMap_4.put(_key_4, null)
      }
      val _key_5: String?
      val _tmpLockedChildBannerId: String?
      if (_stmt.isNull(5)) {
        _tmpLockedChildBannerId = null
      } else {
        _tmpLockedChildBannerId = _stmt.getText(5)
      }
      _key_5 = _tmpLockedChildBannerId
      if (_key_5 != null) {
        _stmtKeyMap_5.put(_key_5, null)
      }
      val _key_6: Long?
      val _tmpLockedChildId: Long?
      if (_stmt.isNull(6)) {
        _tmpLockedChildId = null
      } else {
        _tmpLockedChildId = _stmt.getLong(6)
      }
      _key_6 = _tmpLockedChildId
      if (_key_6 != null) {
        _stmtKeyMap_6.put(_key_6, null)
      }
      val _key_7: String?
      val _tmpHistoryChildBannerId: String?
      if (_stmt.isNull(7)) {
        _tmpHistoryChildBannerId = null
      } else {
        _tmpHistoryChildBannerId = _stmt.getText(7)
      }
      _key_7 = _tmpHistoryChildBannerId
      if (_key_7 != null) {
        _stmtKeyMap_7.put(_key_7, null)
      }
      val _key_8: Long?
      val _tmpHistoryChildId: Long?
      if (_stmt.isNull(8)) {
        _tmpHistoryChildId = null
      } else {
        _tmpHistoryChildId = _stmt.getLong(8)
      }
      _key_8 = _tmpHistoryChildId
      if (_key_8 != null) {
        _stmtKeyMap_8.put(_key_8, null)
      }
      // Column 9, wantContactChildBannerId, is not collected: only the want-contact child id at
      // column 10 gets a relation.
      val _key_9: Long?
      val _tmpWantContactChildId: Long?
      if (_stmt.isNull(10)) {
        _tmpWantContactChildId = null
      } else {
        _tmpWantContactChildId = _stmt.getLong(10)
      }
      _key_9 = _tmpWantContactChildId
      if (_key_9 != null) {
        _stmtKeyMap_9.put(_key_9, null)
      }
      val _key_10: String?
      val _tmpTomorrowInfoId: String?
      if (_stmt.isNull(4)) {
        _tmpTomorrowInfoId = null
      } else {
        _tmpTomorrowInfoId = _stmt.getText(4)
      }
      _key_10 = _tmpTomorrowInfoId
      if (_key_10 != null) {
        _stmtKeyMap_10.put(_key_10, null)
      }
      val _key_11: String?
      val _tmpPyqRecommendBanner: String?
      if (_stmt.isNull(13)) {
        _tmpPyqRecommendBanner = null
      } else {
        _tmpPyqRecommendBanner = _stmt.getText(13)
      }
      _key_11 = _tmpPyqRecommendBanner
      if (_key_11 != null) {
        _stmtKeyMap_11.put(_key_11, null)
      }
      val _key_12: Long?
      val _tmpSupremePlusChildId: Long?
      if (_stmt.isNull(17)) {
        _tmpSupremePlusChildId = null
      } else {
        _tmpSupremePlusChildId = _stmt.getLong(17)
      }
      _key_12 = _tmpSupremePlusChildId
      if (_key_12 != null) {
        _stmtKeyMap_12.put(_key_12, null)
      }
      val _key_13: String?
      val _tmpSupremePlusChildBannerId: String?
      if (_stmt.isNull(16)) {
        _tmpSupremePlusChildBannerId = null
      } else {
        _tmpSupremePlusChildBannerId = _stmt.getText(16)
      }
      _key_13 = _tmpSupremePlusChildBannerId
      if (_key_13 != null) {
        _stmtKeyMap_13.put(_key_13, null)
      }
    }
    // reset rewinds to the first row so the second pass reads the same rows. The maps must be
    // loaded between the passes, because the second pass only reads from them.
    _stmt.reset()
    // Each loader fills its map in place. A key still mapped to null after loading produces a null
    // relation in the second pass.
    dao.loadTodayBanners(_connection, _stmtKeyMap)
    // loadChildren runs once per ChildInfo map. For example, a child id that appears as both today
    // child and history child is fetched twice, once into map 1 and once into map 8.
    dao.loadChildren(_connection, _stmtKeyMap_1)
    dao.loadHomeGuideBanners(_connection, _stmtKeyMap_2)
    dao.loadHomeFirstRecommendInfos(_connection, _stmtKeyMap_3)
    dao.loadChildren(_connection, _stmtKeyMap_4)
    dao.loadLockChildInfo(_connection, _stmtKeyMap_5)
    dao.loadChildren(_connection, _stmtKeyMap_6)
    dao.loadHomeHistoryInfos(_connection, _stmtKeyMap_7)
    dao.loadChildren(_connection, _stmtKeyMap_8)
    dao.loadChildren(_connection, _stmtKeyMap_9)
    dao.loadTomorrowData(_connection, _stmtKeyMap_10)
    dao.loadPyqBannerRefs(_connection, _stmtKeyMap_11)
    dao.loadChildren(_connection, _stmtKeyMap_12)
    dao.loadSupremePlusBannerRefs(_connection, _stmtKeyMap_13)
    val _result: MutableList<HomeChildV2> = mutableListOf()
    // Every column is read again here rather than reused from the first pass, which kept only the
    // keys.
    while (_stmt.step()) {
      val _item: HomeChildV2
      val _tmpHomeIconEntrance: String?
      if (_stmt.isNull(0)) {
        _tmpHomeIconEntrance = null
      } else {
        _tmpHomeIconEntrance = _stmt.getText(0)
      }
      val _tmpTodayChildBannerId: String?
      if (_stmt.isNull(1)) {
        _tmpTodayChildBannerId = null
      } else {
        _tmpTodayChildBannerId = _stmt.getText(1)
      }
      val _tmpTodayChildId: Long?
      if (_stmt.isNull(2)) {
        _tmpTodayChildId = null
      } else {
        _tmpTodayChildId = _stmt.getLong(2)
      }
      val _tmpGuideBanner: String?
      if (_stmt.isNull(3)) {
        _tmpGuideBanner = null
      } else {
        _tmpGuideBanner = _stmt.getText(3)
      }
      val _tmpTomorrowInfoId: String?
      if (_stmt.isNull(4)) {
        _tmpTomorrowInfoId = null
      } else {
        _tmpTomorrowInfoId = _stmt.getText(4)
      }
      val _tmpLockedChildBannerId: String?
      if (_stmt.isNull(5)) {
        _tmpLockedChildBannerId = null
      } else {
        _tmpLockedChildBannerId = _stmt.getText(5)
      }
      val _tmpLockedChildId: Long?
      if (_stmt.isNull(6)) {
        _tmpLockedChildId = null
      } else {
        _tmpLockedChildId = _stmt.getLong(6)
      }
      val _tmpHistoryChildBannerId: String?
      if (_stmt.isNull(7)) {
        _tmpHistoryChildBannerId = null
      } else {
        _tmpHistoryChildBannerId = _stmt.getText(7)
      }
      val _tmpHistoryChildId: Long?
      if (_stmt.isNull(8)) {
        _tmpHistoryChildId = null
      } else {
        _tmpHistoryChildId = _stmt.getLong(8)
      }
      val _tmpWantContactChildBannerId: String?
      if (_stmt.isNull(9)) {
        _tmpWantContactChildBannerId = null
      } else {
        _tmpWantContactChildBannerId = _stmt.getText(9)
      }
      val _tmpWantContactChildId: Long?
      if (_stmt.isNull(10)) {
        _tmpWantContactChildId = null
      } else {
        _tmpWantContactChildId = _stmt.getLong(10)
      }
      val _tmpSupremePriorityChildBannerId: String?
      if (_stmt.isNull(11)) {
        _tmpSupremePriorityChildBannerId = null
      } else {
        _tmpSupremePriorityChildBannerId = _stmt.getText(11)
      }
      val _tmpSupremePriorityChildId: Long?
      if (_stmt.isNull(12)) {
        _tmpSupremePriorityChildId = null
      } else {
        _tmpSupremePriorityChildId = _stmt.getLong(12)
      }
      val _tmpPyqRecommendBanner: String?
      if (_stmt.isNull(13)) {
        _tmpPyqRecommendBanner = null
      } else {
        _tmpPyqRecommendBanner = _stmt.getText(13)
      }
      val _tmpRecommendTime: Long
      // recommendTime at column 14 is non-null and is read without an isNull check.
      _tmpRecommendTime = _stmt.getLong(14)
      val _tmpRecommendCardIndexNo: Int?
      if (_stmt.isNull(15)) {
        _tmpRecommendCardIndexNo = null
      } else {
        // toInt keeps only the low 32 bits of the stored integer.
        _tmpRecommendCardIndexNo = _stmt.getLong(15).toInt()
      }
      val _tmpSupremePlusChildBannerId: String?
      if (_stmt.isNull(16)) {
        _tmpSupremePlusChildBannerId = null
      } else {
        _tmpSupremePlusChildBannerId = _stmt.getText(16)
      }
      val _tmpSupremePlusChildId: Long?
      if (_stmt.isNull(17)) {
        _tmpSupremePlusChildId = null
      } else {
        _tmpSupremePlusChildId = _stmt.getLong(17)
      }
      val _tmpId: Long
      // id (column 18) and status (column 19) are not constructor parameters, so they are assigned
      // on the ref after construction.
      _tmpId = _stmt.getLong(18)
      val _tmpStatus: Int
      _tmpStatus = _stmt.getLong(19).toInt()
      val _tmpChildRef: HomeChildRefV2
      _tmpChildRef = HomeChildRefV2(_tmpHomeIconEntrance, _tmpTodayChildBannerId, _tmpTodayChildId,
          _tmpGuideBanner, _tmpTomorrowInfoId, _tmpLockedChildBannerId, _tmpLockedChildId,
          _tmpHistoryChildBannerId, _tmpHistoryChildId, _tmpWantContactChildBannerId,
          _tmpWantContactChildId, _tmpSupremePriorityChildBannerId, _tmpSupremePriorityChildId,
          _tmpPyqRecommendBanner, _tmpRecommendTime, _tmpRecommendCardIndexNo,
          _tmpSupremePlusChildBannerId, _tmpSupremePlusChildId)
      _tmpChildRef.id = _tmpId
      _tmpChildRef.status = _tmpStatus
      val _tmpTodayBannerCollection: HomeTodayBannerV2?
      val _tmpKey: String?
      if (_tmpTodayChildBannerId != null) {
        _tmpKey = _tmpTodayChildBannerId
      } else {
        _tmpKey = null
      }
      _tmpTodayBannerCollection = if (_tmpKey != null) _stmtKeyMap.get(_tmpKey) else null
      val _tmpTodayChildInfoCollection: ChildInfo?
      val _tmpKey_1: Long?
      if (_tmpTodayChildId != null) {
        _tmpKey_1 = _tmpTodayChildId
      } else {
        _tmpKey_1 = null
      }
      _tmpTodayChildInfoCollection = if (_tmpKey_1 != null) _stmtKeyMap_1.get(_tmpKey_1) else null
      val _tmpGuideBannerCollection: HomeGuideBannerV2?
      val _tmpKey_2: String?
      if (_tmpGuideBanner != null) {
        _tmpKey_2 = _tmpGuideBanner
      } else {
        _tmpKey_2 = null
      }
      _tmpGuideBannerCollection = if (_tmpKey_2 != null) _stmtKeyMap_2.get(_tmpKey_2) else null
      val _tmpFirstRecommendCollection: HomeFirstRecommendDataV2?
      val _tmpKey_3: String?
      if (_tmpSupremePriorityChildBannerId != null) {
        _tmpKey_3 = _tmpSupremePriorityChildBannerId
      } else {
        _tmpKey_3 = null
      }
      _tmpFirstRecommendCollection = if (_tmpKey_3 != null) _stmtKeyMap_3.get(_tmpKey_3) else null
      val _tmpSupremePriorityChildInfoCollection: ChildInfo?
      val _tmpKey_4: Long?
      if (_tmpSupremePriorityChildId != null) {
        _tmpKey_4 = _tmpSupremePriorityChildId
      } else {
        _tmpKey_4 = null
      }
      _tmpSupremePriorityChildInfoCollection =
          if (_tmpKey_4 != null) _stmtKeyMap_4.get(_tmpKey_4) else null
      val _tmpLockChildInfoCollection: HomeLockChildInfoV2?
      val _tmpKey_5: String?
      if (_tmpLockedChildBannerId != null) {
        _tmpKey_5 = _tmpLockedChildBannerId
      } else {
        _tmpKey_5 = null
      }
      _tmpLockChildInfoCollection = if (_tmpKey_5 != null) _stmtKeyMap_5.get(_tmpKey_5) else null
      val _tmpLockedChildInfoCollection: ChildInfo?
      val _tmpKey_6: Long?
      if (_tmpLockedChildId != null) {
        _tmpKey_6 = _tmpLockedChildId
      } else {
        _tmpKey_6 = null
      }
      _tmpLockedChildInfoCollection = if (_tmpKey_6 != null) _stmtKeyMap_6.get(_tmpKey_6) else null
      val _tmpHistoryInfoCollection: HomeHistoryInfoV2?
      val _tmpKey_7: String?
      if (_tmpHistoryChildBannerId != null) {
        _tmpKey_7 = _tmpHistoryChildBannerId
      } else {
        _tmpKey_7 = null
      }
      _tmpHistoryInfoCollection = if (_tmpKey_7 != null) _stmtKeyMap_7.get(_tmpKey_7) else null
      val _tmpHistoryChildInfoCollection: ChildInfo?
      val _tmpKey_8: Long?
      if (_tmpHistoryChildId != null) {
        _tmpKey_8 = _tmpHistoryChildId
      } else {
        _tmpKey_8 = null
      }
      _tmpHistoryChildInfoCollection =
          if (_tmpKey_8 != null) _stmtKeyMap_8.get(_tmpKey_8) else null
      val _tmpWantContactChildInfoCollection: ChildInfo?
      val _tmpKey_9: Long?
      if (_tmpWantContactChildId != null) {
        _tmpKey_9 = _tmpWantContactChildId
      } else {
        _tmpKey_9 = null
      }
      _tmpWantContactChildInfoCollection =
          if (_tmpKey_9 != null) _stmtKeyMap_9.get(_tmpKey_9) else null
      val _tmpTomorrowDataCollection: HomeTomorrowDataV2?
      val _tmpKey_10: String?
      if (_tmpTomorrowInfoId != null) {
        _tmpKey_10 = _tmpTomorrowInfoId
      } else {
        _tmpKey_10 = null
      }
      _tmpTomorrowDataCollection = if (_tmpKey_10 != null) _stmtKeyMap_10.get(_tmpKey_10) else null
      val _tmpPyqRecommendCollection: HomePyqBanner?
      val _tmpKey_11: String?
      if (_tmpPyqRecommendBanner != null) {
        _tmpKey_11 = _tmpPyqRecommendBanner
      } else {
        _tmpKey_11 = null
      }
      _tmpPyqRecommendCollection = if (_tmpKey_11 != null) _stmtKeyMap_11.get(_tmpKey_11) else null
      val _tmpSupremePlusChildInfoCollection: ChildInfo?
      val _tmpKey_12: Long?
      if (_tmpSupremePlusChildId != null) {
        _tmpKey_12 = _tmpSupremePlusChildId
      } else {
        _tmpKey_12 = null
      }
      _tmpSupremePlusChildInfoCollection =
          if (_tmpKey_12 != null) _stmtKeyMap_12.get(_tmpKey_12) else null
      val _tmpSupremePlusCollection: HomeSupremePlusBannerInfo?
      val _tmpKey_13: String?
      if (_tmpSupremePlusChildBannerId != null) {
        _tmpKey_13 = _tmpSupremePlusChildBannerId
      } else {
        _tmpKey_13 = null
      }
      _tmpSupremePlusCollection =
          if (_tmpKey_13 != null) _stmtKeyMap_13.get(_tmpKey_13) else null
      // Arguments are positional. After the ref, the fourteen relations follow the order of their
      // key maps, 0 to 13, so changing the HomeChildV2 constructor means reordering them here.
      _item = HomeChildV2(_tmpChildRef, _tmpTodayBannerCollection, _tmpTodayChildInfoCollection,
          _tmpGuideBannerCollection, _tmpFirstRecommendCollection,
          _tmpSupremePriorityChildInfoCollection, _tmpLockChildInfoCollection,
          _tmpLockedChildInfoCollection, _tmpHistoryInfoCollection, _tmpHistoryChildInfoCollection,
          _tmpWantContactChildInfoCollection, _tmpTomorrowDataCollection, _tmpPyqRecommendCollection,
          _tmpSupremePlusChildInfoCollection, _tmpSupremePlusCollection)
      // The list keeps the query's row order and never holds null entries, even though the
      // declared element type is nullable.
      _result.add(_item)
    }
    _result
  } finally {
    // Closing in finally releases the statement even if a loader or a column read throws.
    _stmt.close()
  }
}
