package app.child.dao

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.child.BannerCount
import app.child.BlockChild
import app.child.Child
import app.child.ChildAppend
import app.child.ContactChild
import app.child.FavoriteChild
import app.child.HomeChildRelation
import app.child.HomeFirstRecommendInfo
import app.child.HomeGuideBanner
import app.child.HomeHistoryInfo
import app.child.HomeLockChildInfoV2
import app.child.HomeSupremePlusBannerRef
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowData
import app.child.PhoneFeedback
import app.child.SearchDemandResultTag
import app.child.SimpleBeFavoriteChild
import app.child.SimpleChild
import app.child.SimpleContactChild
import app.child.SimpleRalviNiaChild
import app.child.SimpleFavoriteChild
import app.child.SimpleHomeChild
import app.child.SimpleNewUserChild
import app.child.SimpleRecommendHistoryChild
import app.child.SimpleSearchDemandChild
import app.child.SimpleSupremeChild
import app.child.SimpleVisitChild
import app.child.SupremeFirstRecommendTitleBanner
import child.room.BannerEntry
import child.room.BannerRef
import child.room.ChildAlarm
import child.room.ChildEntry
import child.room.ChildIdRef
import child.room.ChildLog
import child.room.ChildReminder
import child.room.ChildSession
import child.room.ChildSlot
import child.room.HomeChildRefV2
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [ChildDao]: the DAO methods that upsert, insert, delete
 * and query child rows.
 */
class ChildDaoImpl(database: RoomDatabase) : ChildDao {
  /**
   * Converts between stored text and the typed values in HomeChildRefV2 when reading rows.
   */
  private val __converters: Converters
  private val database: RoomDatabase
  private val childReminderInsertAdapter: EntityInsertAdapter<ChildReminder>
  private val homeTomorrowDataInsertAdapter: EntityInsertAdapter<HomeTomorrowData>
  private val homeHistoryInfoInsertAdapter: EntityInsertAdapter<HomeHistoryInfo>
  private val homeGuideBannerInsertAdapter: EntityInsertAdapter<HomeGuideBanner>
  private val homeTodayBannerInsertAdapter: EntityInsertAdapter<HomeTodayBannerV2>
  private val homeLockChildInfoInsertAdapter: EntityInsertAdapter<HomeLockChildInfoV2>
  private val homeSupremePlusBannerRefInsertAdapter: EntityInsertAdapter<HomeSupremePlusBannerRef>
  private val homeFirstRecommendInfoInsertAdapter: EntityInsertAdapter<HomeFirstRecommendInfo>
  private val simpleChildInsertAdapter: EntityInsertAdapter<SimpleChild>
  private val simpleContactChildInsertAdapter: EntityInsertAdapter<SimpleContactChild>
  private val simpleBeFavoriteChildInsertAdapter: EntityInsertAdapter<SimpleBeFavoriteChild>
  private val simpleFavoriteChildInsertAdapter: EntityInsertAdapter<SimpleFavoriteChild>
  private val childEntryInsertAdapter: EntityInsertAdapter<ChildEntry>
  private val bannerRefInsertAdapter: EntityInsertAdapter<BannerRef>
  private val childAlarmInsertAdapter: EntityInsertAdapter<ChildAlarm>
  private val homeChildRefInsertAdapter: EntityInsertAdapter<HomeChildRefV2>
  private val blockChildInsertAdapter: EntityInsertAdapter<BlockChild>
  private val childSessionInsertAdapter: EntityInsertAdapter<ChildSession>
  private val supremeFirstRecommendTitleBannerInsertAdapter: EntityInsertAdapter<SupremeFirstRecommendTitleBanner>
  private val childIdRefInsertAdapter: EntityInsertAdapter<ChildIdRef>
  private val bannerCountInsertAdapter: EntityInsertAdapter<BannerCount>
  private val childLogInsertAdapter: EntityInsertAdapter<ChildLog>
  private val bannerEntryInsertAdapter: EntityInsertAdapter<BannerEntry>
  private val searchDemandResultTagInsertAdapter: EntityInsertAdapter<SearchDemandResultTag>
  private val phoneFeedbackInsertAdapter: EntityInsertAdapter<PhoneFeedback>
  private val childInsertAdapter: EntityInsertAdapter<Child>
  private val childSlotInsertAdapter: EntityInsertAdapter<ChildSlot>
  private val childDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<Child>
  private val simpleChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<SimpleChild>
  private val simpleSearchDemandChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<SimpleSearchDemandChild>
  private val simpleFavoriteChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<SimpleFavoriteChild>
  private val simpleContactChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<SimpleContactChild>
  private val simpleBeFavoriteChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<SimpleBeFavoriteChild>
  private val blockChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<BlockChild>
  private val simpleVisitChildUpsertAdapter: EntityUpsertAdapter<SimpleVisitChild>
  private val simpleHomeChildUpsertAdapter: EntityUpsertAdapter<SimpleHomeChild>
  private val simpleSupremeChildUpsertAdapter: EntityUpsertAdapter<SimpleSupremeChild>
  private val newUserTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.NewUserTotalAppend>
  private val favoritesTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.FavoritesTotalAppend>
  private val contactsTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.ContactsTotalAppend>
  private val visitsTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.VisitsTotalAppend>
  private val beFavoritedTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.BeFavoritedTotalAppend>
  private val passiveContactsTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.PassiveContactsTotalAppend>
  private val ralviNiaTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.RalviNiaTotalAppend>
  private val simpleRecommendHistoryChildUpsertAdapter: EntityUpsertAdapter<SimpleRecommendHistoryChild>
  private val simpleRalviNiaChildUpsertAdapter: EntityUpsertAdapter<SimpleRalviNiaChild>
  private val simpleSearchDemandChildUpsertAdapter: EntityUpsertAdapter<SimpleSearchDemandChild>
  private val simpleNewUserChildUpsertAdapter: EntityUpsertAdapter<SimpleNewUserChild>

  override suspend fun upsertChildAppends(childAppends: List<ChildAppend.VisitsTotalAppend>) {
    // Every write here passes isReadOnly = false and inTransaction = true, so each call commits as
    // a whole or not at all.
    performSuspending(database, false, true) { _connection ->
      visitsTotalAppendUpsertAdapter.upsert(_connection, childAppends)
    }
  }

  /**
   * Writes the three flags as the text '0' on every Child row and returns how many rows the update
   * changed. Those changed rows are read right after the step on the same connection.
   */
  override suspend fun resetChildFlags(): Int {
    val _result =
      performSuspending(database, false, true) { _connection ->
        val _sql: String =
            "update Child set beFavorited = '0', contacted = '0', passiveContacted = '0'"
        _connection.prepare(_sql).use { _stmt ->
          _stmt.step()
          getTotalChangedRows(_connection)
        }
      }
    return _result
  }

  override fun pageContactChildRefs(): PagingSource<Int, ContactChild> {
    val _sql: String =
        "SELECT `ContactChildRef`.`childId` AS `childId`, `ContactChildRef`.`id` AS `id`, `ContactChildRef`.`indexInResponse` AS `indexInResponse`, `ContactChildRef`.`contactTime` AS `contactTime`, `ContactChildRef`.`isUnread` AS `isUnread` FROM ContactChildRef ORDER BY indexInResponse ASC"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    // The source is tied to both the Child and ContactChildRef tables, so a write to either one
    // invalidates it and the pages are reloaded.
    return object : LimitOffsetPagingSource<ContactChild>(_rawQuery, database, "Child", "ContactChildRef") {
      // Reads run on a read-only connection without a transaction. The counting query and this
      // page query are separate, so a write between them can shift the page.
      override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<ContactChild> =
          performSuspending(database, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // The query passed in is the base SELECT wrapped with the page's limit and offset. This
        // binds those values before the first step.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // These fixed positions follow the column order of the SELECT above. Reordering or
          // adding columns there without updating these indexes would read the wrong fields.
          val _columnIndexOfChildid: Int = 0
          val _columnIndexOfId: Int = 1
          val _columnIndexOfIndexInResponse: Int = 2
          val _columnIndexOfContactTime: Int = 3
          val _columnIndexOfIsUnread: Int = 4
          val _result: MutableList<ContactChild> = mutableListOf()
          while (_stmt.step()) {
            val _item: ContactChild
            _item =
                ContactChild(_stmt.getLong(_columnIndexOfChildid),_stmt.getLong(_columnIndexOfId),_stmt.getLong(_columnIndexOfIndexInResponse),_stmt.getLong(_columnIndexOfContactTime)
                    ,_stmt.getBoolean(_columnIndexOfIsUnread))
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Reads all twenty columns by fixed position in one read transaction, in indexInResponse order.
   * Each row is wrapped as a HomeChildRelation around its HomeChildRefV2.
   */
  override suspend fun getHomeChildRefs(): List<HomeChildRelation> {
    val _result =
      performSuspending(database, true, true) { _connection ->
        val _sql: String =
            "SELECT `HomeChildRefV2`.`homeIconEntrance` AS `homeIconEntrance`, `HomeChildRefV2`.`todayChildBannerId` AS `todayChildBannerId`, `HomeChildRefV2`.`todayChildId` AS `todayChildId`, `HomeChildRefV2`.`guideBanner` AS `guideBanner`, `HomeChildRefV2`.`tomorrowInfoId` AS `tomorrowInfoId`, `HomeChildRefV2`.`lockedChildBannerId` AS `lockedChildBannerId`, `HomeChildRefV2`.`lockedChildId` AS `lockedChildId`, `HomeChildRefV2`.`historyChildBannerId` AS `historyChildBannerId`, `HomeChildRefV2`.`historyChildId` AS `historyChildId`, `HomeChildRefV2`.`wantContactChildBannerId` AS `wantContactChildBannerId`, `HomeChildRefV2`.`wantContactChildId` AS `wantContactChildId`, `HomeChildRefV2`.`supremePriorityChildBannerId` AS `supremePriorityChildBannerId`, `HomeChildRefV2`.`supremePriorityChildId` AS `supremePriorityChildId`, `HomeChildRefV2`.`pyqRecommendBanner` AS `pyqRecommendBanner`, `HomeChildRefV2`.`recommendTime` AS `recommendTime`, `HomeChildRefV2`.`recommendCardIndexNo` AS `recommendCardIndexNo`, `HomeChildRefV2`.`supremePlusChildBannerId` AS `supremePlusChildBannerId`, `HomeChildRefV2`.`supremePlusChildId` AS `supremePlusChildId`, `HomeChildRefV2`.`id` AS `id`, `HomeChildRefV2`.`indexInResponse` AS `indexInResponse` FROM HomeChildRefV2 ORDER BY indexInResponse ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result_1: MutableList<HomeChildRelation> = mutableListOf()
          while (_stmt.step()) {
            // Columns 0, 3 and 13 are stored as text and turned back into objects by the
            // converters. A change to how those converters parse text changes what is read here.
            val _tmpHomeIconEntrance = __converters.toHomeIconEntrance(_stmt.getText(0))
            val _tmpTodayChildBannerId: Long
            _tmpTodayChildBannerId = _stmt.getLong(1)
            val _tmpTodayChildId: Long
            _tmpTodayChildId = _stmt.getLong(2)
            val _tmpGuideBanner = __converters.toHomeGuideBanner(_stmt.getText(3))
            val _tmpTomorrowInfoId: Long
            _tmpTomorrowInfoId = _stmt.getLong(4)
            val _tmpLockedChildBannerId: Long
            _tmpLockedChildBannerId = _stmt.getLong(5)
            val _tmpLockedChildId: Long
            _tmpLockedChildId = _stmt.getLong(6)
            val _tmpHistoryChildBannerId: Long
            _tmpHistoryChildBannerId = _stmt.getLong(7)
            val _tmpHistoryChildId: Long
            _tmpHistoryChildId = _stmt.getLong(8)
            val _tmpWantContactChildBannerId: Long
            _tmpWantContactChildBannerId = _stmt.getLong(9)
            val _tmpWantContactChildId: Long
            _tmpWantContactChildId = _stmt.getLong(10)
            val _tmpSupremePriorityChildBannerId: Long
            _tmpSupremePriorityChildBannerId = _stmt.getLong(11)
            val _tmpSupremePriorityChildId: Long
            _tmpSupremePriorityChildId = _stmt.getLong(12)
            val _tmpPyqRecommendBanner = __converters.toFixBanner(_stmt.getText(13))
            val _tmpRecommendTime: Long?
            _tmpRecommendTime = if (_stmt.isNull(14)) null else _stmt.getLong(14)
            val _tmpRecommendCardIndexNo: Int
            // The stored 64-bit value is narrowed to Int, so anything outside the Int range keeps
            // only its low 32 bits.
            _tmpRecommendCardIndexNo = _stmt.getLong(15).toInt()
            val _tmpSupremePlusChildBannerId: Long
            _tmpSupremePlusChildBannerId = _stmt.getLong(16)
            val _tmpSupremePlusChildId: Long
            _tmpSupremePlusChildId = _stmt.getLong(17)
            val _tmpId: Long
            _tmpId = _stmt.getLong(18)
            val _tmpIndexInResponse: Long
            _tmpIndexInResponse = _stmt.getLong(19)
            // The arguments must stay in the HomeChildRefV2 constructor's parameter order. Many of
            // them are Long, so a swap would still compile.
            val _item: HomeChildRefV2 = HomeChildRefV2(_tmpHomeIconEntrance,_tmpTodayChildBannerId,_tmpTodayChildId,_tmpGuideBanner,_tmpTomorrowInfoId,_tmpLockedChildBannerId
                ,_tmpLockedChildId,_tmpHistoryChildBannerId,_tmpHistoryChildId,_tmpWantContactChildBannerId,_tmpWantContactChildId,_tmpSupremePriorityChildBannerId,_tmpSupremePriorityChildId
                ,_tmpPyqRecommendBanner,_tmpRecommendTime,_tmpRecommendCardIndexNo,_tmpSupremePlusChildBannerId,_tmpSupremePlusChildId,_tmpId,_tmpIndexInResponse)
            val _item_1: HomeChildRelation
            _item_1 = HomeChildRelation(_item)
            _result_1.add(_item_1)
          }
          _result_1
        } finally {
          _stmt.close()
        }
      }
    return _result
  }

  /**
   * Returns the row id of the inserted BlockChild row.
   */
  override suspend fun insertBlockChild(blockchild: BlockChild): Long = performSuspending(database, false,
      true) { _connection ->
    return@performSuspending blockChildInsertAdapter.insertAndReturnId(_connection, blockchild)
  }

  /**
   * Gives the index that follows the highest one in FavoriteChildRef. For example, a highest
   * indexInResponse of 4 returns 5. On an empty table MAX yields NULL, so this returns null and
   * the caller must pick the first index itself.
   */
  override suspend fun nextFavoriteIndex(): Int? {
    val _result =
      performSuspending(database, true, false) { _connection ->
        val _sql: String = "select MAX(indexInResponse) + 1 from FavoriteChildRef"
        _connection.prepare(_sql).use { _stmt ->
          var _result: Int?
          if (_stmt.step()) {
            val _tmp: Int?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(0).toInt()
            }
            _result = _tmp
          } else {
            _result = null
          }
          _result
        }
      }
    return _result
  }

  /**
   * Emits again whenever PhoneFeedback changes. The value is the single most recently updated row
   * with show = 0, or null when there is none.
   */
  override fun observePhoneFeedbacks(): Flow<PhoneFeedback?> {
    val _sql: String =
        "SELECT `PhoneFeedback`.`childId` AS `childId`, `PhoneFeedback`.`type` AS `type`, `PhoneFeedback`.`show` AS `show`, `PhoneFeedback`.`updateTime` AS `updateTime` FROM PhoneFeedback WHERE show in (0) ORDER BY updateTime DESC LIMIT 1"
    return createFlow(database, false, arrayOf("PhoneFeedback")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: PhoneFeedback?
        if (_stmt.step()) {
          val _tmp: PhoneFeedback
          if (_stmt.isNull(0)) {
            // A NULL in any non-null column throws inside the flow rather than emitting a partial
            // object, which ends collection with that error.
            error("Unexpected null value in column 'childId' for non-nullable type. Please check the column values in your database or consider marking the entity property as nullable.")
          }
          val _tmpChildId: Long
          _tmpChildId = _stmt.getLong(0)
          val _tmpType: String
          if (_stmt.isNull(1)) {
            error("Unexpected null value in column 'type' for non-nullable type. Please check the column values in your database or consider marking the entity property as nullable.")
          }
          _tmpType = _stmt.getText(1)
          val _tmpShow: Int
          if (_stmt.isNull(2)) {
            error("Unexpected null value in column 'show' for non-nullable type. Please check the column values in your database or consider marking the entity property as nullable.")
          }
          _tmpShow = _stmt.getLong(2).toInt()
          val _tmpUpdateTime: Long
          if (_stmt.isNull(3)) {
            error("Unexpected null value in column 'updateTime' for non-nullable type. Please check the column values in your database or consider marking the entity property as nullable.")
          }
          _tmpUpdateTime = _stmt.getLong(3)
          _tmp = PhoneFeedback(_tmpChildId,_tmpType,_tmpShow,_tmpUpdateTime)
          _result = _tmp
        } else {
          _result = null
        }
        return@use _result
      }
    }
  }

  /**
   * Removes every NewUserChildRef row; no filter is applied.
   */
  override suspend fun deleteNewUserChildRefs() {
    performSuspending(database, false, true) { _connection ->
      val _sql: String = "DELETE FROM NewUserChildRef"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Both inserts run in one transaction, so if the BannerCount insert fails, the ChildIdRef rows
   * inserted just before it are rolled back as well.
   */
  override suspend fun insertChildRefsBatchA(childIdRefs: List<ChildIdRef>, bannerCounts: List<BannerCount>) {
    performSuspending(database, false, true) { _connection ->
      childIdRefInsertAdapter.insert(_connection, childIdRefs)
      bannerCountInsertAdapter.insert(_connection, bannerCounts)
    }
  }

  /**
   * Stores a single ChildAlarm row despite the parameter's name.
   */
  override suspend fun insertContactChild(contactChild: ChildAlarm) {
    performSuspending(database, false, true) { _connection ->
      childAlarmInsertAdapter.insert(_connection, contactChild)
    }
  }

  override suspend fun insertChildRefsB(childRefs: List<ChildSlot>) {
    performSuspending(database, false, true) { _connection ->
      childSlotInsertAdapter.insert(_connection, childRefs)
    }
  }

  /**
   * Clears the whole SupremeFirstRecommendChildRef table.
   */
  override suspend fun deleteSupremeFirstRecommendChildRefs() {
    performSuspending(database, false, true) { _connection ->
      val _sql: String = "DELETE FROM SupremeFirstRecommendChildRef"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Returns favorites in indexInResponse order, the same order that nextFavoriteIndex extends.
   */
  override suspend fun getFavoriteChildRefs(): List<FavoriteChild> {
    val _result =
      performSuspending(database, true, true) { _connection ->
        val _sql: String =
            "SELECT `FavoriteChildRef`.`childId` AS `childId`, `FavoriteChildRef`.`id` AS `id`, `FavoriteChildRef`.`indexInResponse` AS `indexInResponse`, `FavoriteChildRef`.`favoriteCtime` AS `favoriteCtime`, `FavoriteChildRef`.`isUnread` AS `isUnread` FROM FavoriteChildRef ORDER BY indexInResponse ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: MutableList<FavoriteChild> = mutableListOf()
          while (_stmt.step()) {
            val _item_1: FavoriteChild
            _item_1 =
                FavoriteChild(_stmt.getLong(0),_stmt.getLong(1),_stmt.getLong(2),_stmt.getLong(3),_stmt.getBoolean(4))
            _result.add(_item_1)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    return _result
  }

  /**
   * Unlike the other writes, this one blocks the calling thread until the upsert transaction
   * finishes.
   */
  override fun upsertChildList(list: List<SimpleSearchDemandChild>) {
    performBlocking(database, false, true) { _connection ->
      simpleSearchDemandChildUpsertAdapter.upsert(_connection, list)
    }
  }

  /**
   * Returns the row ids of the inserted children in the same order as the input list.
   */
  override suspend fun insertChildIds(children: List<SimpleContactChild>): List<Long> =
      performSuspending(database, false, true) { _connection ->
    return@performSuspending simpleContactChildInsertAdapter.insertAndReturnIdsList(_connection, children)
  }

  /**
   * The rows written are BannerEntry entities, despite the method's name.
   */
  override suspend fun insertContactChildRefList(childRefs: List<BannerEntry>) {
    performSuspending(database, false, true) { _connection ->
      bannerEntryInsertAdapter.insert(_connection, childRefs)
    }
  }

  /**
   * Same query as the paged contact source, but loads every row at once inside a read transaction.
   */
  override suspend fun getContactChildRefs(): List<ContactChild> {
    val _result =
      performSuspending(database, true, true) { _connection ->
        val _sql: String =
            "SELECT `ContactChildRef`.`childId` AS `childId`, `ContactChildRef`.`id` AS `id`, `ContactChildRef`.`indexInResponse` AS `indexInResponse`, `ContactChildRef`.`contactTime` AS `contactTime`, `ContactChildRef`.`isUnread` AS `isUnread` FROM ContactChildRef ORDER BY indexInResponse ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: MutableList<ContactChild> = mutableListOf()
          while (_stmt.step()) {
            val _item: ContactChild
            _item =
                ContactChild(_stmt.getLong(0),_stmt.getLong(1),_stmt.getLong(2),_stmt.getLong(3),_stmt.getBoolean(4))
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    return _result
  }

  /**
   * Uses SELECT *, so column positions are looked up by name, and a missing column throws instead
   * of reading the wrong field. Only the first matching row is returned, and null when the id is
   * not blocked.
   */
  override suspend fun getBlockChild(childId: Long): BlockChild? {
    val _result =
      performSuspending(database, true, false) { _connection ->
        val _sql: String = "SELECT * FROM BlockChild WHERE childId in (?)"
        _connection.prepare(_sql).use { _stmt ->
          var _argIndex: Int = 1
          // Parameter indexes start at 1, matching the single placeholder in the IN list.
          _stmt.bindLong(_argIndex, childId)
          val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "childId")
          val _columnIndexOfRemarkName: Int = getColumnIndexOrThrow(_stmt, "remarkName")
          val _columnIndexOfRemarkPhone: Int = getColumnIndexOrThrow(_stmt, "remarkPhone")
          val _columnIndexOfLabels: Int = getColumnIndexOrThrow(_stmt, "labels")
          var _result: BlockChild?
          if (_stmt.step()) {
            val _tmpChidId: Long
            _tmpChidId = _stmt.getLong(_columnIndexOfChildId)
            val _tmpRemarkName: String?
            if (_stmt.isNull(_columnIndexOfRemarkName)) {
              _tmpRemarkName = null
            } else {
              _tmpRemarkName = _stmt.getText(_columnIndexOfRemarkName)
            }
            val _tmpRemarkPhone: String?
            if (_stmt.isNull(_columnIndexOfRemarkPhone)) {
              _tmpRemarkPhone = null
            } else {
              _tmpRemarkPhone = _stmt.getText(_columnIndexOfRemarkPhone)
            }
            val _tmpLabels: String?
            if (_stmt.isNull(_columnIndexOfLabels)) {
              _tmpLabels = null
            } else {
              _tmpLabels = _stmt.getText(_columnIndexOfLabels)
            }
            val _tmp: BlockChild
            _tmp = BlockChild(_tmpChidId,_tmpRemarkName,_tmpRemarkPhone,_tmpLabels)
            _result = _tmp
          } else {
            _result = null
          }
          _result
        }
      }
    return _result
  }

  /**
   * count(*) always yields one row, so on a table with no rows this emits 0 rather than null. It
   * emits again on every change to VisitChildRef.
   */
  override fun observeVisitCount(): Flow<Int?> {
    val _sql: String = "SELECT count(*) FROM VisitChildRef"
    return createFlow(database, false, arrayOf("VisitChildRef")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Updates the stored Child row whose primary key matches the given child. If no such row exists,
   * nothing changes.
   */
  override suspend fun updateChild(child: Child) {
    performSuspending(database, false, true) { _connection ->
      childDeleteOrUpdateAdapter.handle(_connection, child)
    }
  }

  /**
   * Clears the whole RecommendHistoryTopTitleBanner table.
   */
  override suspend fun deleteRecommendHistoryTopTitleBanners() {
    performSuspending(database, false, true) { _connection ->
      val _sql: String = "DELETE FROM RecommendHistoryTopTitleBanner"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }
}
