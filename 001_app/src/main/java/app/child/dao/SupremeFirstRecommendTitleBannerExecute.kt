/*
 * Prepares the given SQL, steps it once with no parameters, and closes the statement in finally
 * even if the step throws.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class SupremeFirstRecommendTitleBannerExecute(
  private val sql: String,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _stmt = _connection.prepare(sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
