package app.child.dao

import androidx.collection.ArrayMap
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.BlockChild
import app.child.ChildAppend
import app.child.HomeTopTitleBanner
import app.child.PhoneFeedback
import app.child.SimpleChild
import app.child.SupremeFirstRecommendTitleBanner
import app.child.VisitChild
import child.room.ChildAlarm
import child.room.ChildReminder
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

// Child DAO implementation: a helper that fills title banners by id, suspend write and query
// overrides, and a companion that lists entity classes.
@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChildDaoImpl : ChildDao {
  private val __db: RoomDatabase

  private val converters: Converters = Converters()

  public constructor(database: RoomDatabase) {
    this.__db = database
  }

  private fun fillTitleBannersById(_connection: SQLiteConnection, `map`: ArrayMap<String,
      SupremeFirstRecommendTitleBanner?>) {
    if (`map`.isEmpty()) {
      return
    }
    // SQLite bind-parameter limit; larger maps are fetched in chunks
    if (`map`.size > 999) {
      recursiveFetchArrayMap(map = `map`, isRelationCollection = false) { tmpMap ->
        invokeUpsertChildMapI(this@ChildDaoImpl, _connection, tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`contact`,`turn`,`count` FROM `SupremeFirstRecommendTitleBanner` WHERE `id` IN (")
    val _inputSize: Int = `map`.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in `map`.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (`map`.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpContact: Int
          _tmpContact = _stmt.getLong(1).toInt()
          val _tmpTurn: Int
          _tmpTurn = _stmt.getLong(2).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(3).toInt()
          val _item_1: SupremeFirstRecommendTitleBanner = SupremeFirstRecommendTitleBanner(_tmpId,
              _tmpContact, _tmpTurn, _tmpCount)
          `map`.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun updateSupremeTurn(turn: Int): Unit = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
    val _sql: String = "update SupremeFirstRecommendTitleBanner set turn = ? "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, turn.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun pageSupremeFirstRecommendChildRefs(): PagingSource<Int, HomeTopTitleBanner> {
    val _sql: String = "SELECT `SupremeFirstRecommendChildRef`.`childId` AS `childId`, `SupremeFirstRecommendChildRef`.`topTitleBannerId` AS `topTitleBannerId`, `SupremeFirstRecommendChildRef`.`indexInResponse` AS `indexInResponse`, `SupremeFirstRecommendChildRef`.`id` AS `id` FROM SupremeFirstRecommendChildRef ORDER BY indexInResponse ASC"
    val _rawQuery: RoomRawQuery = RoomRawQuery(sql = _sql)
    return object : LimitOffsetPagingSource<HomeTopTitleBanner>(_rawQuery, __db, "ChildAppend", "Child", "SupremeFirstRecommendTitleBanner", "SupremeFirstRecommendChildRef") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<HomeTopTitleBanner> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfChildId: Int = 0
          val _columnIndexOfTopTitleBannerId: Int = 1
          val _columnIndexOfIndexInResponse: Int = 2
          val _columnIndexOfId: Int = 3
          val _result: MutableList<HomeTopTitleBanner> = mutableListOf()
          while (_stmt.step()) {
            val _item: HomeTopTitleBanner
            val _tmpChildId: Long?
            if (_stmt.isNull(_columnIndexOfChildId)) {
              _tmpChildId = null
            } else {
              _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
            }
            val _tmpTopTitleBannerId: String
            _tmpTopTitleBannerId = _stmt.getText(_columnIndexOfTopTitleBannerId)
            val _tmpIndexInResponse: Int?
            if (_stmt.isNull(_columnIndexOfIndexInResponse)) {
              _tmpIndexInResponse = null
            } else {
              _tmpIndexInResponse = _stmt.getLong(_columnIndexOfIndexInResponse).toInt()
            }
            _item = HomeTopTitleBanner(_tmpChildId, _tmpTopTitleBannerId, _tmpIndexInResponse)
            val _tmpId: Long?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId)
            }
            _item.setId(_tmpId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  public override suspend fun nextVisitIndex(): Int? = performSuspending(db = __db, isReadOnly =
      true, inTransaction = false) { _connection ->
    val _sql: String = "select MAX(indexInResponse) + 1 from VisitChildRef"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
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
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteFavoriteChildRefs(): Unit = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
    val _sql: String = "DELETE FROM FavoriteChildRef"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getContactByChildId(childId: Long): ChildAlarm? = performSuspending(db
      = __db, isReadOnly = true, inTransaction = false) { _connection ->
    val _sql: String = "SELECT * FROM ContactChildRef WHERE childId = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, childId)
      val _cursorIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "childId")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cursorIndexOfIndexInResponse: Int = getColumnIndexOrThrow(_stmt, "indexInResponse")
      val _cursorIndexOfContactTime: Int = getColumnIndexOrThrow(_stmt, "contactTime")
      val _result: ChildAlarm?
      if (_stmt.step()) {
        val _tmpChildId: Long
        _tmpChildId = _stmt.getLong(_cursorIndexOfChildId)
        val _tmpId: Int
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpIndexInResponse: Int?
        if (_stmt.isNull(_cursorIndexOfIndexInResponse)) {
          _tmpIndexInResponse = null
        } else {
          _tmpIndexInResponse = _stmt.getLong(_cursorIndexOfIndexInResponse).toInt()
        }
        val _tmpContactTime: Long
        _tmpContactTime = _stmt.getLong(_cursorIndexOfContactTime)
        _result = ChildAlarm(_tmpChildId, _tmpId, _tmpIndexInResponse, _tmpContactTime)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun updateChildRefsW(simpleChildren: List<SimpleChild>):
      Unit = performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    deleteChildRefsAdapter.handleMultiple(_connection, simpleChildren)
  }

  public override suspend fun getLatestContactTime(): Long? = performSuspending(db = __db,
      isReadOnly = true, inTransaction = false) { _connection ->
    val _sql: String = "select contactTime from ContactChildRef order by indexInResponse desc limit 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Long?
      if (_stmt.step()) {
        if (_stmt.isNull(0)) {
          _result = null
        } else {
          _result = _stmt.getLong(0)
        }
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getPhoneFeedbackByChildId(childId: Long): PhoneFeedback?
      = performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
    val _sql: String = "SELECT * FROM PhoneFeedback WHERE childId in (?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, childId)
      val _cursorIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "childId")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cursorIndexOfIndexInResponse: Int = getColumnIndexOrThrow(_stmt, "indexInResponse")
      val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
      val _result: PhoneFeedback?
      if (_stmt.step()) {
        val _tmpChildId: Long
        _tmpChildId = _stmt.getLong(_cursorIndexOfChildId)
        val _tmpId: Int
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpIndexInResponse: Int?
        if (_stmt.isNull(_cursorIndexOfIndexInResponse)) {
          _tmpIndexInResponse = null
        } else {
          _tmpIndexInResponse = _stmt.getLong(_cursorIndexOfIndexInResponse).toInt()
        }
        val _tmpLikeCount: Int
        _tmpLikeCount = _stmt.getLong(_cursorIndexOfLikeCount).toInt()
        _result = PhoneFeedback(_tmpChildId, _tmpId, _tmpIndexInResponse, _tmpLikeCount)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun updateBlockChild(blockChild: BlockChild): Unit = performSuspending(db =
      __db, isReadOnly = false, inTransaction = true) { _connection ->
    deleteBlockChildAdapter.handle(_connection, blockChild)
  }

  public override suspend fun upsertChildAppendsH(childAppends: List<ChildAppend.SimpleHistoryTitleAppend>):
      Unit = performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    upsertChildrenAdapter.upsert(_connection, childAppends)
  }

  public override suspend fun getVisitChildRefs(): List<VisitChild> = performSuspending(db = __db,
      isReadOnly = true, inTransaction = true) { _connection ->
    val _sql: String = "SELECT `VisitChildRef`.`childId` AS `childId`, `VisitChildRef`.`id` AS `id`, `VisitChildRef`.`indexInResponse` AS `indexInResponse`, `VisitChildRef`.`visitTime` AS `visitTime`, `VisitChildRef`.`isUnread` AS `isUnread` FROM VisitChildRef ORDER BY indexInResponse ASC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfChildId: Int = 0
      val _columnIndexOfId: Int = 1
      val _columnIndexOfIndexInResponse: Int = 2
      val _columnIndexOfVisitTime: Int = 3
      val _columnIndexOfIsUnread: Int = 4
      val _result: MutableList<VisitChild> = mutableListOf()
      while (_stmt.step()) {
        val _item: VisitChild
        val _tmpChildId: Long?
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null
        } else {
          _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
        }
        val _tmpIndexInResponse: Int?
        if (_stmt.isNull(_columnIndexOfIndexInResponse)) {
          _tmpIndexInResponse = null
        } else {
          _tmpIndexInResponse = _stmt.getLong(_columnIndexOfIndexInResponse).toInt()
        }
        val _tmpVisitTime: Long
        _tmpVisitTime = _stmt.getLong(_columnIndexOfVisitTime)
        val _tmpIsUnread: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsUnread).toInt()
        _tmpIsUnread = _tmp != 0
        _item = VisitChild(_tmpChildId, _tmpIndexInResponse, _tmpVisitTime, _tmpIsUnread)
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        _item.setId(_tmpId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun insertChildRefE(childReminder: ChildReminder): Unit =
      performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    insertChildRefAdapter.insert(_connection, childReminder)
  }

  public companion object {
    public fun getEntityClasses(): List<KClass<out Any>> {
      return emptyList()
    }
  }
}
