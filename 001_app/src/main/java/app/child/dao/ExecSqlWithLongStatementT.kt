package app.child.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Executes a single SQL statement that does not return any result.
 *
 * @param sql The SQL statement to execute.
 * @param id The value bound to the statement's first argument.
 * @return A function that takes a SQLiteConnection and executes the SQL statement,
 *         without returning any result.
 */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class ExecSqlWithLongStatementT(
  private val sql: String,
  private val id: Long
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      // The id must be bound before step. Any placeholder beyond the first stays NULL.
      _stmt.bindLong(1, id)
      _stmt.step()
    } finally {
      // Closing in finally releases the statement even when binding or step throws.
      _stmt.close()
    }
  }
}
