/*
 * Runs SQL with one placeholder on the supplied connection: the Int value is widened to Long and
 * bound at index 1, the statement is stepped once, then closed in finally.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class BlockChildExecuteWithIntValue(
  private val sql: String,
  private val value: Int,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _stmt = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // SQLite indexes placeholders from 1, so the SQL must hold exactly this one parameter for
      // the value to land in it.
      _stmt.bindLong(_argIndex, value.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
