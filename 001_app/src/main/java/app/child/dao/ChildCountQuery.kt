/*
 * Runs a query that yields one integer and returns column 0 of the first row, narrowed with toInt,
 * or 0 when no row comes back.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class ChildCountQuery(
  private val sql: String
) : Function1<SQLiteConnection, Int> {
   override fun invoke(_connection: SQLiteConnection): Int {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
         val _result: Int
         if (_stmt.step()) {
            val _tmp: Int
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
         } else {
            _result = 0
         }
         return _result
      } finally {
         _stmt.close()
      }
   }
}
