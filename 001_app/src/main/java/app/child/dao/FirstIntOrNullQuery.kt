/*
 * Runs a query with no bindings and returns its first row's first column as an Int. It returns
 * null when there is no row or that value is NULL. toInt keeps only the low 32 bits.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection

internal class FirstIntOrNullQuery(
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
