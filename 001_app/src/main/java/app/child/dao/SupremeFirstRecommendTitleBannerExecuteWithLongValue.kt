/*
 * Runs SQL that has one placeholder: the Long value is bound at index 1 as it is, with no
 * conversion, the statement is stepped once, and it is closed in finally.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class SupremeFirstRecommendTitleBannerExecuteWithLongValue(
  private val sql: String,
  private val value: Long,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _stmt = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, value)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
