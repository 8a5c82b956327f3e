/*
 * Looks up at most one ChildAlarm. It binds childId to the statement's first placeholder, finds
 * each column by name, and maps only the first row that step returns; any further rows are
 * ignored, and with no row the result is null. The statement is closed in the finally block on
 * every path, including when a named column is missing.
 */
package app.child.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import child.room.ChildAlarm

class ChildAppendByIdQuery(
  private val sql: String,
  private val childId: Long
) : Function1<SQLiteConnection, ChildAlarm?> {
   override fun invoke(_connection: SQLiteConnection): ChildAlarm? {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
         val _argIndex: Int = 1
         _stmt.bindLong(_argIndex, childId)
         // Because columns are found by name, the SELECT order does not matter, but a missing name
         // throws before any row is read.
         val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "childId")
         val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "id")
         // status comes from the indexInResponse column and startTime from contactTime, so the SQL
         // must expose those exact names.
         val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "indexInResponse")
         val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "contactTime")
         val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "isUnread")
         val _result: ChildAlarm?
         if (_stmt.step()) {
            val _tmpChildId: Long = _stmt.getLong(_columnIndexOfChildId)
            _result = ChildAlarm(_tmpChildId).apply {
               this.rowId = _stmt.getLong(_columnIndexOfRowId)
               this.status = _stmt.getLong(_columnIndexOfStatus).toInt()
               this.startTime = _stmt.getLong(_columnIndexOfStartTime)
               // isUnread is stored as an integer, and any non-zero value sets enabled to true.
               val _tmpEnabled: Int = _stmt.getLong(_columnIndexOfEnabled).toInt()
               this.enabled = _tmpEnabled != 0
            }
         } else {
            _result = null
         }
         return _result
      } finally {
         _stmt.close()
      }
   }
}
