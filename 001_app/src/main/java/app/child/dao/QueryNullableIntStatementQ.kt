package app.child.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Function to query a single nullable Int value from the database.
 *
 * @param sql The SQL query to execute.
 * @return The result of the query, or null if there is no row or the value is null.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class QueryNullableIntStatementQ(
  private val sql: String
) : Function1<SQLiteConnection, Int?> {
  override fun invoke(_connection: SQLiteConnection): Int? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      val _result: Int?
      if (_stmt.step()) {
        val _tmp: Int?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          // toInt keeps only the low 32 bits of the stored Long, so 4294967297 is returned as 1.
          _tmp = _stmt.getLong(0).toInt()
        }
        _result = _tmp
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
