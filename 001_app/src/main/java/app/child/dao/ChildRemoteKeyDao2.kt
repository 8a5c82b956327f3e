/*
 * Stores and reads ChildRemoteKey rows in a Room database through three suspend operations. Each
 * call runs its SQL on a connection obtained from performSuspending. Insert and delete are flagged
 * as writes and wrapped in a transaction, while the lookup is read-only and runs without one.
 * Inserts go through a nested adapter that supplies the INSERT statement and binds an entity's
 * three fields in column order. Delete and lookup prepare their own statements and close them in
 * finally blocks. The entity's state property is written to, and read back from, the nextPage
 * column.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import child.room.ChildRemoteKey
import kotlin.reflect.KClass

@Suppress("RedundantVisibilityModifier", "REDUNDANT_VISIBILITY_MODIFIER")
internal class ChildRemoteKeyDao2(
  __db: RoomDatabase
) : ChildRemoteKeyDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert; it supplies both the SQL and the binding for a
   * single ChildRemoteKey.
   */
  private val __insertAdapterOfChildRemoteKey: EntityInsertAdapter<ChildRemoteKey>
  init {
    this.__db = __db
    this.__insertAdapterOfChildRemoteKey = ChildRemoteKeyInsertAdapter()
  }

  override suspend fun insert(key: ChildRemoteKey) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfChildRemoteKey.insert(_connection, key)
    }
  }

  override suspend fun deleteByRemoteKey(remoteKey: String) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM ChildRemoteKey WHERE remoteKey = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, remoteKey)
        // One step runs the DELETE; a remoteKey with no matching row deletes nothing and raises no
        // error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun findByRemoteKey(remoteKey: String): ChildRemoteKey? {
    val _sql: String = "SELECT * FROM ChildRemoteKey WHERE remoteKey = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, remoteKey)
        val _columnIndexOfRemoteKey: Int = getColumnIndexOrThrow(_stmt, "remoteKey")
        val _columnIndexOfTimeSign: Int = getColumnIndexOrThrow(_stmt, "timeSign")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "nextPage")
        val _result: ChildRemoteKey?
        if (_stmt.step()) {
          val _tmpRemoteKey: String
          _tmpRemoteKey = _stmt.getText(_columnIndexOfRemoteKey)
          val _tmpTimeSign: Long
          _tmpTimeSign = _stmt.getLong(_columnIndexOfTimeSign)
          _result = ChildRemoteKey(_tmpRemoteKey,_tmpTimeSign)
          // state is not a constructor argument, so it is assigned after construction; toInt keeps
          // only the low 32 bits of the stored Long.
          _result.state = _stmt.getLong(_columnIndexOfState).toInt()
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private class ChildRemoteKeyInsertAdapter : EntityInsertAdapter<ChildRemoteKey>() {
    /**
     * With OR REPLACE, an insert that conflicts on a unique or primary key overwrites the existing
     * row instead of failing.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ChildRemoteKey` (`remoteKey`,`timeSign`,`nextPage`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ChildRemoteKey) {
      statement.bindText(1, entity.remoteKey)
      statement.bindLong(2, entity.timeSign)
      statement.bindLong(3, entity.state.toLong())
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
