/*
 * Runs the SQL with id bound to its first placeholder and steps it once. It returns the
 * changed-row count from getTotalChangedRows for this connection, and closes the statement in
 * finally.
 */
package app.child.dao

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

internal class ExecuteUpdateChangedRows(
  private val sql: String,
  private val id: Long,
) : Function1<SQLiteConnection, Int> {
  override fun invoke(connection: SQLiteConnection): Int {
    val statement = connection.prepare(sql)
    try {
      statement.bindLong(1, id)
      statement.step()
      return getTotalChangedRows(connection)
    } finally {
      statement.close()
    }
  }
}
