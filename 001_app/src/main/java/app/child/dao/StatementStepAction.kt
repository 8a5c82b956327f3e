/*
 * Returns a block that prepares the query, steps it once for its side effect, ignores any row, and
 * closes the statement even if stepping throws.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

fun statementStepAction(query: String): (SQLiteConnection) -> Unit = { _connection ->
  val _stmt: SQLiteStatement = _connection.prepare(query)
  try {
    _stmt.step()
  } finally {
    _stmt.close()
  }
}
