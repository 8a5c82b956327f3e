/*
 * Runs the query and returns column 0 of the first row as an Int. When there is no row or the
 * value is SQL NULL it returns null, and the statement is always closed.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class HomeChildRefV2QueryInt(
  private val sql: String,
) : Function1<SQLiteConnection, Int?> {
  override fun invoke(_connection: SQLiteConnection): Int? {
    val _stmt = _connection.prepare(sql)
    try {
      val _result: Int?
      if (_stmt.step()) {
        _result = if (_stmt.isNull(0)) null else _stmt.getLong(0).toInt()
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
