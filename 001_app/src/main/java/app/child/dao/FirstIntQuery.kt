/*
 * Reads the first column of the first row as an Int. If no row comes back or the value is NULL, it
 * returns null. The statement is closed in finally.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection

internal class FirstIntQuery(
  private val sql: String,
) : Function1<SQLiteConnection, Int?> {
  override fun invoke(connection: SQLiteConnection): Int? {
    val statement = connection.prepare(sql)
    try {
      return if (statement.step() && !statement.isNull(0)) {
        statement.getLong(0).toInt()
      } else  {
        null
      }
    } finally {
      statement.close()
    }
  }
}
