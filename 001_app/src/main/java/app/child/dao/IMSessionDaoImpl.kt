/*
 * Maps IMSession objects to and from rows of the IMSession table, and offers suspending lookups,
 * deletes, a bulk upsert and a paging source ordered by newest message. The insert and the update
 * bind the same seventeen columns in the same order. Both row-reading paths rebuild an IMSession
 * by passing seventeen column values positionally to its constructor, so column order, constructor
 * order and bind indexes must change together. Booleans are stored as integers, nullable fields
 * become SQL NULL, and appExt passes through a Converters instance that turns a FilterValue into a
 * string and back. Reads run read-only outside a transaction, and writes run writable inside one.
 */
package app.child.dao

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dordenix.garvelor.data.im.IMSession
import im.message.FilterValue
import kotlin.reflect.KClass

/**
 * Implements IMSessionDao over the given RoomDatabase. One converter and one upsert adapter are
 * built in init and reused by every call for the lifetime of this object.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class IMSessionDaoImpl(
  __db: RoomDatabase,
) : IMSessionDao {
  /**
   * Every method runs its work against this database through performSuspending. It is assigned in
   * init from the constructor argument.
   */
  private val __db: RoomDatabase

  /**
   * Shared by the insert, the update and both row-reading paths for the appExt column. Its two
   * conversions decide what is stored in column 17 and what comes back from it.
   */
  private val __appExtConverter: Converters = Converters()

  /**
   * Pairs an insert adapter with an update adapter. An upsert tries the insert first, and when
   * that hits a uniqueness conflict it runs the update for that entity instead.
   */
  private val __upsertAdapterOfIMSession: EntityUpsertAdapter<IMSession>
  init {
    this.__db = __db
    // The insert adapter binds parameters 1 to 17 in the exact order of the column list in
    // createQuery. Adding or moving a column means editing both the SQL and every bind index.
    this.__upsertAdapterOfIMSession = EntityUpsertAdapter<IMSession>(object : EntityInsertAdapter<IMSession>() {
      // A plain INSERT with no conflict clause, so a duplicate key raises a constraint error,
      // which is what makes the upsert switch to the update.
      protected override fun createQuery(): String = "INSERT INTO `IMSession` (`avatar`,`lastMsg`,`lastMsgTime`,`name`,`simpleInfo`,`toId`,`toChildId`,`unReadCount`,`sessionType`,`vipLevel`,`imBlocked`,`passiveImBlocked`,`normalAvatar`,`userNameInfo`,`vipIconLevel`,`sessionLocked`,`appExt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IMSession) {
        // Nullable strings become SQL NULL rather than an empty string, so reads can tell an
        // absent value from a blank one.
        if (entity.avatar == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, entity.avatar!!)
        }
        if (entity.lastMsg == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.lastMsg!!)
        }
        // lastMsgTime, toId, toChildId and the Int counters are non-null and bound directly. The
        // Int fields widen to Long, so no value is lost on write.
        statement.bindLong(3, entity.lastMsgTime)
        if (entity.name == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.name!!)
        }
        if (entity.simpleInfo == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.simpleInfo!!)
        }
        statement.bindLong(6, entity.toId)
        statement.bindLong(7, entity.toChildId)
        statement.bindLong(8, entity.unReadCount.toLong())
        statement.bindLong(9, entity.sessionType.toLong())
        statement.bindLong(10, entity.vipLevel.toLong())
        // Booleans are stored as 1 or 0, and the read side treats any non-zero value as true.
        val _tmp: Int = if (entity.imBlocked) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmp_1: Int = if (entity.passiveImBlocked) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        if (entity.normalAvatar == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, entity.normalAvatar!!)
        }
        if (entity.userNameInfo == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, entity.userNameInfo!!)
        }
        if (entity.vipIconLevel == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, entity.vipIconLevel!!.toLong())
        }
        // This flag has three states: null is stored as NULL, true as 1 and false as 0, so reading
        // it back keeps all three apart.
        val _tmp_2: Int? = if (entity.sessionLocked == null) null else if (entity.sessionLocked!!) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_2.toLong())
        }
        // appExt is serialized by the converter. Whatever string it returns is stored, and a null
        // result is stored as NULL.
        val _tmp_3: String? = __appExtConverter.toJsonFilter(entity.appExt)
        if (_tmp_3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmp_3)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<IMSession>() {
      // The update has the same seventeen SET parameters as the insert plus an eighteenth for the
      // WHERE clause, so the row is matched by toId. toId is also rewritten with its own value.
      protected override fun createQuery(): String = "UPDATE `IMSession` SET `avatar` = ?,`lastMsg` = ?,`lastMsgTime` = ?,`name` = ?,`simpleInfo` = ?,`toId` = ?,`toChildId` = ?,`unReadCount` = ?,`sessionType` = ?,`vipLevel` = ?,`imBlocked` = ?,`passiveImBlocked` = ?,`normalAvatar` = ?,`userNameInfo` = ?,`vipIconLevel` = ?,`sessionLocked` = ?,`appExt` = ? WHERE `toId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: IMSession) {
        if (entity.avatar == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, entity.avatar!!)
        }
        if (entity.lastMsg == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.lastMsg!!)
        }
        statement.bindLong(3, entity.lastMsgTime)
        if (entity.name == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.name!!)
        }
        if (entity.simpleInfo == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.simpleInfo!!)
        }
        statement.bindLong(6, entity.toId)
        statement.bindLong(7, entity.toChildId)
        statement.bindLong(8, entity.unReadCount.toLong())
        statement.bindLong(9, entity.sessionType.toLong())
        statement.bindLong(10, entity.vipLevel.toLong())
        val _tmp: Int = if (entity.imBlocked) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmp_1: Int = if (entity.passiveImBlocked) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        if (entity.normalAvatar == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, entity.normalAvatar!!)
        }
        if (entity.userNameInfo == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, entity.userNameInfo!!)
        }
        if (entity.vipIconLevel == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, entity.vipIconLevel!!.toLong())
        }
        val _tmp_2: Int? = if (entity.sessionLocked == null) null else if (entity.sessionLocked!!) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_2.toLong())
        }
        val _tmp_3: String? = __appExtConverter.toJsonFilter(entity.appExt)
        if (_tmp_3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmp_3)
        }
        // Parameter 18 feeds WHERE toId = ?. Left unbound it would be NULL, which equals nothing,
        // so the update would change no row.
        statement.bindLong(18, entity.toId)
      }
    })
  }

  /**
   * Removes every session row in one writable transaction. The statement is stepped once, and use
   * closes it even if step throws.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM IMSession"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Returns the session whose toId matches, or null when none does. LIMIT 1 and a single step mean
   * at most one row is read.
   */
  public override suspend fun findByToId(toId: Long): IMSession? {
    val _sql: String = "SELECT * FROM IMSession WHERE toId = ? limit 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, toId)
        // Column positions are looked up by name because the query is SELECT *, so they follow the
        // table's own order. A missing column throws here, before any row is read.
        val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
        val _columnIndexOfLastMsg: Int = getColumnIndexOrThrow(_stmt, "lastMsg")
        val _columnIndexOfLastMsgTime: Int = getColumnIndexOrThrow(_stmt, "lastMsgTime")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSimpleInfo: Int = getColumnIndexOrThrow(_stmt, "simpleInfo")
        val _columnIndexOfToId: Int = getColumnIndexOrThrow(_stmt, "toId")
        val _columnIndexOfToChildId: Int = getColumnIndexOrThrow(_stmt, "toChildId")
        val _columnIndexOfUnReadCount: Int = getColumnIndexOrThrow(_stmt, "unReadCount")
        val _columnIndexOfSessionType: Int = getColumnIndexOrThrow(_stmt, "sessionType")
        val _columnIndexOfVipLevel: Int = getColumnIndexOrThrow(_stmt, "vipLevel")
        val _columnIndexOfImBlocked: Int = getColumnIndexOrThrow(_stmt, "imBlocked")
        val _columnIndexOfPassiveImBlocked: Int = getColumnIndexOrThrow(_stmt, "passiveImBlocked")
        val _columnIndexOfNormalAvatar: Int = getColumnIndexOrThrow(_stmt, "normalAvatar")
        val _columnIndexOfUserNameInfo: Int = getColumnIndexOrThrow(_stmt, "userNameInfo")
        val _columnIndexOfVipIconLevel: Int = getColumnIndexOrThrow(_stmt, "vipIconLevel")
        val _columnIndexOfSessionLocked: Int = getColumnIndexOrThrow(_stmt, "sessionLocked")
        val _columnIndexOfAppExt: Int = getColumnIndexOrThrow(_stmt, "appExt")
        val _result: IMSession?
        if (_stmt.step()) {
          val _tmpAvatar: String?
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _tmpAvatar = null
          } else {
            _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
          }
          val _tmpLastMsg: String?
          if (_stmt.isNull(_columnIndexOfLastMsg)) {
            _tmpLastMsg = null
          } else {
            _tmpLastMsg = _stmt.getText(_columnIndexOfLastMsg)
          }
          val _tmpLastMsgTime: Long
          _tmpLastMsgTime = _stmt.getLong(_columnIndexOfLastMsgTime)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpSimpleInfo: String?
          if (_stmt.isNull(_columnIndexOfSimpleInfo)) {
            _tmpSimpleInfo = null
          } else {
            _tmpSimpleInfo = _stmt.getText(_columnIndexOfSimpleInfo)
          }
          val _tmpToId: Long
          _tmpToId = _stmt.getLong(_columnIndexOfToId)
          val _tmpToChildId: Long
          _tmpToChildId = _stmt.getLong(_columnIndexOfToChildId)
          val _tmpUnReadCount: Int
          // Int columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits. For example, a stored 4294967301 (2^32 + 5) comes back as 5.
          _tmpUnReadCount = _stmt.getLong(_columnIndexOfUnReadCount).toInt()
          val _tmpSessionType: Int
          _tmpSessionType = _stmt.getLong(_columnIndexOfSessionType).toInt()
          val _tmpVipLevel: Int
          _tmpVipLevel = _stmt.getLong(_columnIndexOfVipLevel).toInt()
          val _tmpImBlocked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfImBlocked).toInt()
          // Any non-zero integer reads as true, so a stored 2 becomes true just like 1.
          _tmpImBlocked = _tmp != 0
          val _tmpPassiveImBlocked: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPassiveImBlocked).toInt()
          _tmpPassiveImBlocked = _tmp_1 != 0
          val _tmpNormalAvatar: String?
          if (_stmt.isNull(_columnIndexOfNormalAvatar)) {
            _tmpNormalAvatar = null
          } else {
            _tmpNormalAvatar = _stmt.getText(_columnIndexOfNormalAvatar)
          }
          val _tmpUserNameInfo: String?
          if (_stmt.isNull(_columnIndexOfUserNameInfo)) {
            _tmpUserNameInfo = null
          } else {
            _tmpUserNameInfo = _stmt.getText(_columnIndexOfUserNameInfo)
          }
          val _tmpVipIconLevel: Int?
          if (_stmt.isNull(_columnIndexOfVipIconLevel)) {
            _tmpVipIconLevel = null
          } else {
            _tmpVipIconLevel = _stmt.getLong(_columnIndexOfVipIconLevel).toInt()
          }
          val _tmpSessionLocked: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfSessionLocked)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfSessionLocked).toInt()
          }
          // NULL stays null, 0 becomes false and any other value becomes true, mirroring the
          // three-state write.
          _tmpSessionLocked = _tmp_2?.let { it != 0 }
          val _tmpAppExt: String?
          if (_stmt.isNull(_columnIndexOfAppExt)) {
            _tmpAppExt = null
          } else {
            _tmpAppExt = _stmt.getText(_columnIndexOfAppExt)
          }
          // The raw appExt text, possibly null, is handed to the converter, and its FilterValue
          // result goes straight into the constructor.
          val _tmp_3: FilterValue? = __appExtConverter.fromJsonFilter(_tmpAppExt)
          // Arguments are positional and must follow IMSession's constructor order, which matches
          // the column order used when writing.
          _result = IMSession(_tmpAvatar,_tmpLastMsg,_tmpLastMsgTime,_tmpName,_tmpSimpleInfo,_tmpToId,_tmpToChildId,_tmpUnReadCount,_tmpSessionType,_tmpVipLevel,_tmpImBlocked,_tmpPassiveImBlocked,_tmpNormalAvatar,_tmpUserNameInfo,_tmpVipIconLevel,_tmpSessionLocked,_tmp_3)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Returns the smallest lastMsgTime by sorting ascending and taking one row, and null when the
   * table is empty. For example, rows with times 300, 100 and 200 yield 100. SQLite sorts NULL
   * first in ascending order, so a single NULL value would make this return null.
   */
  public override suspend fun findOldestLastMsgTime(): Long? {
    val _sql: String = "select lastMsgTime from IMSession order by lastMsgTime asc limit 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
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
   * Deletes the row with this toId inside a writable transaction. A toId with no row deletes
   * nothing and raises no error.
   */
  public override suspend fun deleteByToId(toId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM IMSession WHERE toId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, toId)
      _stmt.step()
    }
  }

  /**
   * Writes all sessions in one transaction through the shared adapter. New toIds are inserted and
   * existing ones are updated in place.
   */
  public override suspend fun upsertAll(sessions: List<IMSession>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfIMSession.upsert(_connection, sessions)
  }

  /**
   * Builds a paging source over all sessions, newest lastMsgTime first. The tracked source is
   * given the IMSession table name, and each page is loaded through convertRows.
   */
  public override fun getAllSessions(): PagingSource<Int, IMSession> {
    // Columns are listed explicitly and in a fixed order because convertRows reads them by
    // position 0 to 16. Reordering this list without updating those indexes would put values into
    // the wrong fields.
    val _sql: String = "SELECT `IMSession`.`avatar` AS `avatar`, `IMSession`.`lastMsg` AS `lastMsg`, `IMSession`.`lastMsgTime` AS `lastMsgTime`, `IMSession`.`name` AS `name`, `IMSession`.`simpleInfo` AS `simpleInfo`, `IMSession`.`toId` AS `toId`, `IMSession`.`toChildId` AS `toChildId`, `IMSession`.`unReadCount` AS `unReadCount`, `IMSession`.`sessionType` AS `sessionType`, `IMSession`.`vipLevel` AS `vipLevel`, `IMSession`.`imBlocked` AS `imBlocked`, `IMSession`.`passiveImBlocked` AS `passiveImBlocked`, `IMSession`.`normalAvatar` AS `normalAvatar`, `IMSession`.`userNameInfo` AS `userNameInfo`, `IMSession`.`vipIconLevel` AS `vipIconLevel`, `IMSession`.`sessionLocked` AS `sessionLocked`, `IMSession`.`appExt` AS `appExt` FROM IMSession ORDER BY lastMsgTime DESC"
    val _statement: RoomRawQuery = RoomRawQuery(_sql)
    return object : TrackedPagingSource<IMSession>(_statement, __db, "IMSession") {
      // Loads one page by running the limited query it is given and turning each returned row into
      // an IMSession.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<IMSession> {
        // These fixed positions replace name lookups and are valid only while they match the
        // SELECT list above.
        val _cursorIndexOfAvatar: Int = 0
        val _cursorIndexOfLastMsg: Int = 1
        val _cursorIndexOfLastMsgTime: Int = 2
        val _cursorIndexOfName: Int = 3
        val _cursorIndexOfSimpleInfo: Int = 4
        val _cursorIndexOfToId: Int = 5
        val _cursorIndexOfToChildId: Int = 6
        val _cursorIndexOfUnReadCount: Int = 7
        val _cursorIndexOfSessionType: Int = 8
        val _cursorIndexOfVipLevel: Int = 9
        val _cursorIndexOfImBlocked: Int = 10
        val _cursorIndexOfPassiveImBlocked: Int = 11
        val _cursorIndexOfNormalAvatar: Int = 12
        val _cursorIndexOfUserNameInfo: Int = 13
        val _cursorIndexOfVipIconLevel: Int = 14
        val _cursorIndexOfSessionLocked: Int = 15
        val _cursorIndexOfAppExt: Int = 16
        // Each page read runs read-only outside a transaction.
        return performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
          // Applies the limited query's own argument bindings before the first step.
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            val _result: MutableList<IMSession> = mutableListOf()
            // Produces one IMSession per row in the order the query returns them, so the page
            // keeps the descending lastMsgTime order. A page past the last row yields an empty
            // list.
            while (_stmt.step()) {
              val _item: IMSession
              val _tmpAvatar: String?
              if (_stmt.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null
              } else {
                _tmpAvatar = _stmt.getText(_cursorIndexOfAvatar)
              }
              val _tmpLastMsg: String?
              if (_stmt.isNull(_cursorIndexOfLastMsg)) {
                _tmpLastMsg = null
              } else {
                _tmpLastMsg = _stmt.getText(_cursorIndexOfLastMsg)
              }
              val _tmpLastMsgTime: Long
              _tmpLastMsgTime = _stmt.getLong(_cursorIndexOfLastMsgTime)
              val _tmpName: String?
              if (_stmt.isNull(_cursorIndexOfName)) {
                _tmpName = null
              } else {
                _tmpName = _stmt.getText(_cursorIndexOfName)
              }
              val _tmpSimpleInfo: String?
              if (_stmt.isNull(_cursorIndexOfSimpleInfo)) {
                _tmpSimpleInfo = null
              } else {
                _tmpSimpleInfo = _stmt.getText(_cursorIndexOfSimpleInfo)
              }
              val _tmpToId: Long
              _tmpToId = _stmt.getLong(_cursorIndexOfToId)
              val _tmpToChildId: Long
              _tmpToChildId = _stmt.getLong(_cursorIndexOfToChildId)
              val _tmpUnReadCount: Int
              // Narrowed with toInt as in findByToId, so only the low 32 bits of a stored value
              // survive.
              _tmpUnReadCount = _stmt.getLong(_cursorIndexOfUnReadCount).toInt()
              val _tmpSessionType: Int
              _tmpSessionType = _stmt.getLong(_cursorIndexOfSessionType).toInt()
              val _tmpVipLevel: Int
              _tmpVipLevel = _stmt.getLong(_cursorIndexOfVipLevel).toInt()
              val _tmpImBlocked: Boolean
              val _tmp: Int
              _tmp = _stmt.getLong(_cursorIndexOfImBlocked).toInt()
              // Non-zero means true here as well, so both read paths give the same answer for the
              // same row.
              _tmpImBlocked = _tmp != 0
              val _tmpPassiveImBlocked: Boolean
              val _tmp_1: Int
              _tmp_1 = _stmt.getLong(_cursorIndexOfPassiveImBlocked).toInt()
              _tmpPassiveImBlocked = _tmp_1 != 0
              val _tmpNormalAvatar: String?
              if (_stmt.isNull(_cursorIndexOfNormalAvatar)) {
                _tmpNormalAvatar = null
              } else {
                _tmpNormalAvatar = _stmt.getText(_cursorIndexOfNormalAvatar)
              }
              val _tmpUserNameInfo: String?
              if (_stmt.isNull(_cursorIndexOfUserNameInfo)) {
                _tmpUserNameInfo = null
              } else {
                _tmpUserNameInfo = _stmt.getText(_cursorIndexOfUserNameInfo)
              }
              val _tmpVipIconLevel: Int?
              if (_stmt.isNull(_cursorIndexOfVipIconLevel)) {
                _tmpVipIconLevel = null
              } else {
                _tmpVipIconLevel = _stmt.getLong(_cursorIndexOfVipIconLevel).toInt()
              }
              val _tmpSessionLocked: Boolean?
              val _tmp_2: Int?
              if (_stmt.isNull(_cursorIndexOfSessionLocked)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _stmt.getLong(_cursorIndexOfSessionLocked).toInt()
              }
              _tmpSessionLocked = _tmp_2?.let { it != 0 }
              val _tmpAppExt: String?
              if (_stmt.isNull(_cursorIndexOfAppExt)) {
                _tmpAppExt = null
              } else {
                _tmpAppExt = _stmt.getText(_cursorIndexOfAppExt)
              }
              // Same conversion as the single-row lookup, so a session reads the same whether it
              // is fetched by toId or through paging.
              val _tmp_3: FilterValue? = __appExtConverter.fromJsonFilter(_tmpAppExt)
              _item = IMSession(_tmpAvatar,_tmpLastMsg,_tmpLastMsgTime,_tmpName,_tmpSimpleInfo,_tmpToId,_tmpToChildId,_tmpUnReadCount,_tmpSessionType,_tmpVipLevel,_tmpImBlocked,_tmpPassiveImBlocked,_tmpNormalAvatar,_tmpUserNameInfo,_tmpVipIconLevel,_tmpSessionLocked,_tmp_3)
              _result.add(_item)
            }
            _result
          } finally {
            _stmt.close()
          }
        }
      }
    }
  }

  /**
   * Reports no converter classes that must be supplied from outside. This class creates its
   * Converters instance itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
