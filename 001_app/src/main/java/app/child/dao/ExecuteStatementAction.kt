/*
 * Prepares the given SQL, binds id to its first placeholder, steps it once and closes it in
 * finally, even when the step fails.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection

internal class ExecuteStatementAction(
  private val sql: String,
  private val id: Long,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(connection: SQLiteConnection) {
    val statement = connection.prepare(sql)
    try {
      statement.bindLong(1, id)
      statement.step()
    } finally {
      statement.close()
    }
  }
}
