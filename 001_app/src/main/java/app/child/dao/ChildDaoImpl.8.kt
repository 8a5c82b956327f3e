package app.child.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.Child
import app.child.ChildAppend
import app.child.ChildInfo
import app.child.HomeFirstRecommendInfo
import app.child.HomeGuideBanner
import app.child.HomeHistoryInfo
import app.child.HomeLockChildInfoV2
import app.child.HomePyqBanner
import app.child.HomePyqBannerRef
import app.child.HomeSupremePlusBannerInfo
import app.child.HomeSupremePlusBannerRef
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowData
import app.child.SearchDemandConditionV2
import app.child.SearchDemandHistoryRefV2
import app.child.SearchDemandHistoryWithChild
import app.child.SearchDemandResultTag
import app.child.SimpleBeFavoriteChild
import app.child.SimpleChild
import app.child.SimpleContactChild
import app.child.SimpleRalviNiaChild
import app.child.SimpleFavoriteChild
import app.child.SimpleSupremeChild
import child.room.ChildAlarm
import child.room.ChildReminder
import child.room.ChildSession
import child.room.HomeChildRefV2

// Room DAO implementation: inserts, upserts, deletes and pages child and banner
// rows, and loads related banner and child rows into maps.
@Suppress("SpellCheckingInspection", "LocalVariableName", "RedundantVisibilityModifier")
public class ChildDaoImpl(
  __db: RoomDatabase,
) : ChildDao {
  private val __db: RoomDatabase

  /**
   * A single converter instance serves every row read through this DAO.
   */
  private val __converters: Converters = Converters()

  private val __insertAdapterOfChildSession: EntityInsertAdapter<ChildSession>

  private val __insertAdapterOfHomeGuideBanner: EntityInsertAdapter<HomeGuideBanner>

  private val __insertAdapterOfHomeFirstRecommendInfo:
      EntityInsertAdapter<HomeFirstRecommendInfo>

  private val __insertAdapterOfHomeLockChildInfoV2: EntityInsertAdapter<HomeLockChildInfoV2>

  private val __insertAdapterOfHomeHistoryInfo: EntityInsertAdapter<HomeHistoryInfo>

  private val __insertAdapterOfSimpleContactChild:
      EntityInsertAdapter<SimpleContactChild>

  private val __insertAdapterOfSimpleBeFavoriteChild:
      EntityInsertAdapter<SimpleBeFavoriteChild>

  private val __insertAdapterOfSimpleFavoriteChild: EntityInsertAdapter<SimpleFavoriteChild>

  private val __insertAdapterOfChildReminder: EntityInsertAdapter<ChildReminder>

  private val __insertAdapterOfSimpleSupremeChild: EntityInsertAdapter<SimpleSupremeChild>

  private val __insertAdapterOfChildAlarm: EntityInsertAdapter<ChildAlarm>

  private val __insertAdapterOfHomeChildRefV2: EntityInsertAdapter<HomeChildRefV2>

  /**
   * The upsert runs in one write transaction, so either every row in the list is written or none
   * is.
   */
  public override suspend fun upsertChildEntriesE(list: List<SimpleSupremeChild>) {
    return performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __upsertAdapterOfSimpleSupremeChild.upsert(_connection, list)
    }
  }

  public override suspend fun upsertChildEntriesF(list: List<SimpleRalviNiaChild>) {
    return performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __upsertAdapterOfSimpleRalviNiaChild.upsert(_connection, list)
    }
  }

  public override suspend fun upsertChildAppendsF(list: List<ChildAppend.SupremePlusTitleAppend>) {
    return performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __upsertAdapterOfSupremePlusTitleAppend.upsert(_connection, list)
    }
  }

  public override suspend fun upsertChildAppendsG(list: List<ChildAppend.HomeRecallAppend>) {
    return performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __upsertAdapterOfHomeRecallAppend.upsert(_connection, list)
    }
  }

  public override suspend fun insertRalviNiaRefs(list: List<ChildReminder>) {
    return performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __insertAdapterOfChildReminder.insert(_connection, list)
    }
  }

  /**
   * Returns the row ids in the same order as the input list.
   */
  public override suspend fun insertChildIdsE(list: List<SimpleChild>): List<Long> =
      performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __insertAdapterOfSimpleChild.insertAndReturnIdsList(_connection, list)
    }

  public override suspend fun insertChildRefsF(list: List<SimpleBeFavoriteChild>): List<Long> =
      performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __insertAdapterOfSimpleBeFavoriteChild.insertAndReturnIdsList(_connection, list)
    }

  public override suspend fun deleteBeFavoriteChildRefs(): Unit {
    // No WHERE clause is used, so every row in the table is removed. The same holds for the other
    // clear methods below.
    val _sql: String = "DELETE FROM BeFavoriteChildRef"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE yields no rows, so a single step() runs it to completion. close() in finally
        // releases the statement even if the step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteRalviNiaRefs(): Unit {
    val _sql: String = "DELETE FROM ContactChildFailedRef"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteBlockChildren(): Unit {
    val _sql: String = "DELETE FROM BlockChild"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteSearchDemandHistory(): Unit {
    val _sql: String = "DELETE FROM SearchDemandHistoryRefV2"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun saveChildRefsG(list: List<SimpleBeFavoriteChild>): Unit {
    // This delegates to the default implementation declared in ChildDao, which runs the actual
    // work.
    super.saveChildRefsG(list)
  }

  public override suspend fun markPhoneFeedbackShown(childId: Long): Unit {
    // The single placeholder makes IN act as equality on one childId. show is written as the text
    // value '1'.
    val _sql: String = "UPDATE PhoneFeedback SET show = '1' WHERE childId in (?)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, childId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun loadPyqBannerRefs(_connection: SQLiteConnection,
      _map: ArrayMap<String, HomePyqBanner?>) {
    // An empty key set would produce an IN () clause with no values, so the method returns before
    // building any SQL.
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    // SQLite accepts at most 999 bound parameters per statement here, so larger key sets are split
    // into batches of at most 999 keys and this method runs once per batch. For example, 2500 keys
    // give batches of 999, 999 and 502.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadPyqBannerRefs(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `bannerId`,`count`,`childId` FROM `HomePyqBannerRef` WHERE `bannerId` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Placeholders are numbered from 1, in the iteration order of the key set.
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "bannerId")
      // If the result has no bannerId column, no row can be matched to a key, so every map value
      // stays null.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes follow the column order of the SELECT above. Reordering that column
      // list requires changing them too.
      val _columnIndexOfBannerId: Int = 0
      val _columnIndexOfCount: Int = 1
      val _columnIndexOfChildId: Int = 2
      val _relationMap: LongSparseArray<Child?> = LongSparseArray<Child?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfChildId)
        // Only the key is recorded at this point. Duplicate childIds collapse to one entry, and
        // fetchChildren fills in the values.
        _relationMap.put(_tmpKey, null)
      }
      // The statement is read twice. The first pass gathers every childId so all children load in
      // one batched query. reset() rewinds to the first row and keeps the bound banner ids, so the
      // second pass sees the same rows.
      _stmt.reset()
      // When this call returns, each collected childId maps to its Child, or to null if none was
      // found.
      fetchChildren(_connection, _relationMap)
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Rows are only written back for keys the caller asked for. Keys with no matching row keep
        // their null value.
        if (_map.containsKey(_tmpKey)) {
          val _tmpPojo: HomePyqBannerRef
          val _tmpBannerId: String = _stmt.getText(_columnIndexOfBannerId)
          // toInt() keeps only the low 32 bits of the stored value. For example, 4294967297
          // becomes 1.
          val _tmpCount: Int = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpChildId: Long = _stmt.getLong(_columnIndexOfChildId)
          _tmpPojo = HomePyqBannerRef(
            bannerId = _tmpBannerId,
            count = _tmpCount,
            childId = _tmpChildId,
          )
          val _tmpRelationKey: Long = _stmt.getLong(_columnIndexOfChildId)
          // A childId with no Child row leaves child null here. Unlike the supreme-plus loader, a
          // missing child is allowed.
          val _tmpChild: Child? = _relationMap.get(_tmpRelationKey)
          _map[_tmpKey] = HomePyqBanner(
            ref = _tmpPojo,
            child = _tmpChild,
          )
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun loadSupremePlusBannerRefs(_connection: SQLiteConnection,
      _map: ArrayMap<String, HomeSupremePlusBannerInfo?>) {
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadSupremePlusBannerRefs(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `bannerId`,`childId`,`childCount` FROM `HomeSupremePlusBannerRef` WHERE `bannerId` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "bannerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfBannerId: Int = 0
      val _columnIndexOfChildId: Int = 1
      val _columnIndexOfChildCount: Int = 2
      val _relationMap: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfChildId)
        _relationMap.put(_tmpKey, null)
      }
      // Same two-pass read as the pyq loader: collect the childIds first, load the children, then
      // rewind and build.
      _stmt.reset()
      // When this call returns, each collected childId maps to its ChildInfo. Any id still null
      // fails the check below.
      loadChildren(_connection, _relationMap)
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpPojo: HomeSupremePlusBannerRef
          val _tmpBannerId: String = _stmt.getText(_columnIndexOfBannerId)
          val _tmpChildId: Long = _stmt.getLong(_columnIndexOfChildId)
          val _tmpChildCount: Int = _stmt.getLong(_columnIndexOfChildCount).toInt()
          _tmpPojo = HomeSupremePlusBannerRef(
            bannerId = _tmpBannerId,
            childId = _tmpChildId,
            childCount = _tmpChildCount,
          )
          val _tmpRelationKey: Long = _stmt.getLong(_columnIndexOfChildId)
          val _tmpChild: ChildInfo? = _relationMap.get(_tmpRelationKey)
          // This relation requires a child. A ref whose childId has no ChildInfo row throws
          // IllegalStateException and aborts the whole load.
          if (_tmpChild == null) {
            error("Relationship item 'child' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
          }
          _map[_tmpKey] = HomeSupremePlusBannerInfo(
            ref = _tmpPojo,
            child = _tmpChild,
          )
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun loadLockChildInfo(_connection: SQLiteConnection,
      _map: ArrayMap<String, HomeLockChildInfoV2?>) {
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadLockChildInfo(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `bannerId`,`lockCount`,`lockedListTitle`,`updateTime` FROM `HomeLockChildInfoV2` WHERE `bannerId` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "bannerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfBannerId: Int = 0
      val _columnIndexOfLockCount: Int = 1
      val _columnIndexOfLockedListTitle: Int = 2
      val _columnIndexOfUpdateTime: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          // updateTime is not a constructor parameter, so it is assigned after construction.
          _map[_tmpKey] = HomeLockChildInfoV2(
          bannerId = _stmt.getText(_columnIndexOfBannerId),
          lockCount = _stmt.getLong(_columnIndexOfLockCount).toInt(),
          lockedListTitle = if (_stmt.isNull(_columnIndexOfLockedListTitle)) null else _stmt.getText(_columnIndexOfLockedListTitle),
      ).apply {
            updateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun loadTodayBanners(_connection: SQLiteConnection,
      _map: ArrayMap<String, HomeTodayBannerV2?>) {
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadTodayBanners(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `bannerId`,`count`,`time`,`recommendTime`,`threeMoreCount` FROM `HomeTodayBannerV2` WHERE `bannerId` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "bannerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfBannerId: Int = 0
      val _columnIndexOfCount: Int = 1
      val _columnIndexOfTime: Int = 2
      val _columnIndexOfRecommendTime: Int = 3
      val _columnIndexOfThreeMoreCount: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          _map[_tmpKey] = HomeTodayBannerV2(
            bannerId = _stmt.getText(_columnIndexOfBannerId),
            count = _stmt.getLong(_columnIndexOfCount).toInt(),
            time = _stmt.getLong(_columnIndexOfTime),
            recommendTime = _stmt.getLong(_columnIndexOfRecommendTime),
            threeMoreCount = _stmt.getLong(_columnIndexOfThreeMoreCount).toInt(),
          )
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun loadTomorrowData(_connection: SQLiteConnection,
      _map: ArrayMap<String, HomeTomorrowData?>) {
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadTomorrowData(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `id`,`time`,`list`,`updateTime` FROM `HomeTomorrowDataV2` WHERE `id` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTime: Int = 1
      val _columnIndexOfList: Int = 2
      val _columnIndexOfUpdateTime: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          _map[_tmpKey] = HomeTomorrowData(
          id = _stmt.getText(_columnIndexOfId),
          time = _stmt.getLong(_columnIndexOfTime),
          list = if (_stmt.isNull(_columnIndexOfList)) null else _stmt.getText(_columnIndexOfList),
      ).apply {
            updateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun loadSearchDemandResultTags(_connection: SQLiteConnection,
      _map: ArrayMap<String, SearchDemandResultTag?>) {
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadSearchDemandResultTags(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `id`,`conditionV2`,`allowUpdate`,`time` FROM `SearchDemandResultTag` WHERE `id` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfConditionV2: Int = 1
      val _columnIndexOfAllowUpdate: Int = 2
      val _columnIndexOfTime: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpConditionV2Raw: String?
          if (_stmt.isNull(_columnIndexOfConditionV2)) {
            _tmpConditionV2Raw = null
          } else {
            _tmpConditionV2Raw = _stmt.getText(_columnIndexOfConditionV2)
          }
          // A NULL column reaches the converter as null. The converter must still return a
          // non-null SearchDemandConditionV2.
          val _tmpConditionV2: SearchDemandConditionV2 = __converters.fromJsonSettings(_tmpConditionV2Raw)
          _map[_tmpKey] = SearchDemandResultTag(
            id = _tmpId,
            conditionV2 = _tmpConditionV2,
            allowUpdate = _stmt.getLong(_columnIndexOfAllowUpdate).toInt() != 0,
            time = _stmt.getLong(_columnIndexOfTime),
          )
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public override fun pageSearchDemandHistory(): PagingSource<Int, SearchDemandHistoryWithChild> {
    val _sql: String = "SELECT `SearchDemandHistoryRefV2`.`bannerId` AS `bannerId`, `SearchDemandHistoryRefV2`.`childId` AS `childId`, `SearchDemandHistoryRefV2`.`indexInResponse` AS `indexInResponse`, `SearchDemandHistoryRefV2`.`id` AS `id` FROM SearchDemandHistoryRefV2 ORDER BY indexInResponse ASC"
    val _statement: RoomRawQuery = RoomRawQuery(_sql)
    // These table names are the ones whose changes invalidate the paging source. A write to any of
    // them makes the pager reload.
    return object : LimitOffsetPagingSource<SearchDemandHistoryWithChild>(_statement, __db,
        "SearchDemandResultTag", "ChildAppend", "Child", "SearchDemandHistoryRefV2") {
      // Each page is read inside one read-only transaction, so the refs, tags and children it
      // combines come from the same snapshot.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<SearchDemandHistoryWithChild> = performSuspending(__db, true, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfBannerId: Int = 0
          val _columnIndexOfChildId: Int = 1
          val _columnIndexOfIndexInResponse: Int = 2
          val _columnIndexOfId: Int = 3
          val _collectionResultTag: ArrayMap<String, SearchDemandResultTag?> =
              ArrayMap<String, SearchDemandResultTag?>()
          val _collectionChild: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
          // The first pass only collects keys. Repeated bannerIds or childIds within a page share
          // one map entry and are looked up once.
          while (_stmt.step()) {
            _collectionResultTag.put(_stmt.getText(_columnIndexOfBannerId), null)
            _collectionChild.put(_stmt.getLong(_columnIndexOfChildId), null)
          }
          // Tags and children are loaded for the whole page before any row is built. The rows are
          // then re-read in the same indexInResponse order.
          _stmt.reset()
          loadSearchDemandResultTags(_connection, _collectionResultTag)
          loadChildren(_connection, _collectionChild)
          val _result: MutableList<SearchDemandHistoryWithChild> = mutableListOf()
          while (_stmt.step()) {
            val _tmpRef: SearchDemandHistoryRefV2 = SearchDemandHistoryRefV2(
              _stmt.getText(_columnIndexOfBannerId),
              _stmt.getLong(_columnIndexOfChildId),
              _stmt.getLong(_columnIndexOfIndexInResponse).toInt(),
              _stmt.getLong(_columnIndexOfId),
            )
            // A bannerId with no SearchDemandResultTag row, or a childId with no ChildInfo row,
            // yields null here instead of dropping the history row.
            val _tmpResultTag: SearchDemandResultTag? =
                _collectionResultTag[_stmt.getText(_columnIndexOfBannerId)]
            val _tmpChild: ChildInfo? = _collectionChild.get(_stmt.getLong(_columnIndexOfChildId))
            // The result keeps the query order, so the list is sorted by indexInResponse
            // ascending, one entry per history row.
            _result.add(SearchDemandHistoryWithChild(_tmpRef, _tmpResultTag, _tmpChild))
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
