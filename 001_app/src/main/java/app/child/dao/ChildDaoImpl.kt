package app.child.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend.SearchDemandLoginCurrentAppend
import app.child.ChildInfo
import app.child.FavoriteChild
import app.child.VisitChild
import child.room.ChildLog
import child.room.ChildReminder

public class ChildDaoImpl {
  public class ChildAppendInsertAdapter2 : EntityInsertAdapter<SearchDemandLoginCurrentAppend>() {
    protected override fun createQuery(): String =
        "INSERT INTO `ChildAppend` (`childId`,`searchDemandLoginCurrent`) VALUES (?,?)"

    protected override fun bind(
      statement: SQLiteStatement,
      entity: SearchDemandLoginCurrentAppend,
    ) {
      statement.bindLong(1, entity.childId)
      statement.bindLong(2, entity.searchDemandLoginCurrent.toLong())
    }
  }

  public class RawQueryPagingSource(
    query: RoomRawQuery,
    private val __childDao: ChildDaoImpl,
    db: RoomDatabase,
    vararg tables: String,
  ) : LimitOffsetPagingSource<VisitChild>(query, db, *tables) {
    protected override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<VisitChild>
        = performSuspending(__childDao.__db, true, false) { _connection ->
      val _sql: String = query.sql
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      query.getBindingFunction().invoke(_statement)
      val _result: MutableList<VisitChild> = mutableListOf()
      try {
        // First pass collects the parent keys so the related ChildInfo rows can be loaded at once
        val _stmtIndexMapTable: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
        while (_statement.step()) {
          val _key: Long = _statement.getLong(0)
          // Rows sharing a childId collapse to one map entry, so each related ChildInfo is looked
          // up once however many rows point at it.
          _stmtIndexMapTable.put(_key, null)
        }
        // Rewinding lets the second pass read the same rows again; SQLite keeps the bound
        // arguments across a reset, so the query is not rebound.
        _statement.reset()
        // Every collected key is in the map with a null value before this call, so any key still
        // null afterwards makes its row fail below.
        __childDao.invokeUpsertLongArrayD(_connection, _stmtIndexMapTable)
        while (_statement.step()) {
          val _tmpRefMapKey: Long = _statement.getLong(0)
          val _item: ChildLog = ChildLog(_tmpRefMapKey)
          _item.rowId = _statement.getLong(1)
          _item.status = _statement.getLong(2).toInt()
          _item.startTime = _statement.getLong(3)
          // The column holds an integer; any non-zero value reads as true.
          _item.enabled = (_statement.getLong(4).toInt() != 0)
          val _tmpKey: Long = _statement.getLong(0)
          val _tmpRelation: ChildInfo? = _stmtIndexMapTable.get(_tmpKey)
          // One missing ChildInfo throws for the whole result instead of skipping the row.
          if (_tmpRelation == null) {
            error("Relationship item 'childInfo' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
          }
          _result.add(VisitChild(_item, _tmpRelation))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  public class ChildRelationQuery(
    private val sql: String,
    private val __childDao: ChildDaoImpl,
  ) : Function1<SQLiteConnection, List<FavoriteChild>> {
    override operator fun invoke(_connection: SQLiteConnection): List<FavoriteChild> {
      val _sql: String = sql
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      val _result: MutableList<FavoriteChild> = mutableListOf()
      try {
        // First pass collects the parent keys so the related ChildInfo rows can be loaded at once
        val _stmtIndexMapTable: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
        while (_statement.step()) {
          val _key: Long = _statement.getLong(0)
          _stmtIndexMapTable.put(_key, null)
        }
        // Same rewind as the paging query; bindings and row order are unchanged for the second
        // pass.
        _statement.reset()
        __childDao.invokeUpsertLongArrayD(_connection, _stmtIndexMapTable)
        while (_statement.step()) {
          val _tmpRefMapKey: Long = _statement.getLong(0)
          val _item: ChildReminder = ChildReminder(_tmpRefMapKey)
          _item.rowId = _statement.getLong(1)
          _item.status = _statement.getLong(2).toInt()
          _item.startTime = _statement.getLong(3)
          // Any non-zero integer reads as true.
          _item.enabled = (_statement.getLong(4).toInt() != 0)
          val _tmpKey: Long = _statement.getLong(0)
          val _tmpRelation: ChildInfo? = _stmtIndexMapTable.get(_tmpKey)
          if (_tmpRelation == null) {
            error("Relationship item 'childInfo' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
          }
          _result.add(FavoriteChild(_item, _tmpRelation))
        }
        return _result
      } finally {
        _statement.close()
      }
    }
  }
}
