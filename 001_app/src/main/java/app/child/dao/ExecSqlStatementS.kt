package app.child.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Executes a single SQL statement that does not return any result.
 *
 * @param sql The SQL statement to execute.
 * @return A function that takes a SQLiteConnection and executes the SQL statement,
 *         without returning any result.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class ExecSqlStatementS(
  private val sql: String
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    // The statement is closed in finally, so it is released even when step throws. Any rows it
    // yields are ignored.
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
