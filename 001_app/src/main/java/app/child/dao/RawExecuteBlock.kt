/*
 * Runs one SQL statement on a connection: prepares it, steps it once, then closes it.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection

internal class RawExecuteBlock(
  private val sql: String,
) : (SQLiteConnection) -> Unit {
  public override fun invoke(_connection: SQLiteConnection) {
    _connection.prepare(sql).use { _stmt ->
      _stmt.step()
    }
  }
}
