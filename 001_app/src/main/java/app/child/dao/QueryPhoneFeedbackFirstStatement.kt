/*
 * Runs a fixed query and builds a PhoneFeedback from the first row only, or returns null when
 * there is no row. Any further rows are ignored, and the statement is closed whether the read
 * succeeds or throws.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.PhoneFeedback

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class QueryPhoneFeedbackFirstStatement(
  private val sql: String
) : Function1<SQLiteConnection, PhoneFeedback?> {
  override fun invoke(_connection: SQLiteConnection): PhoneFeedback? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      val _result: PhoneFeedback?
      if (_stmt.step()) {
        val _tmpChildId: Long
        // Columns are read by position, so the query must return childId, type, show and
        // updateTime at positions 0 to 3 in that order.
        _tmpChildId = _stmt.getLong(0)
        val _tmpType: Int
        _tmpType = _stmt.getLong(1).toInt()
        _result = PhoneFeedback(_tmpChildId, _tmpType).apply {
          this.show = _stmt.getLong(2).toInt()
          this.updateTime = _stmt.getLong(3)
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
