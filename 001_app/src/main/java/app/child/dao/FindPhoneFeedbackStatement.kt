package app.child.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.PhoneFeedback

/**
 * Function to find a PhoneFeedback by the given id.
 * @param sql The SQL query to execute.
 * @param id The value bound to the query's first argument.
 * @return The PhoneFeedback or null if not found.
 */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class FindPhoneFeedbackStatement(
  private val sql: String,
  private val id: Long
) : Function1<SQLiteConnection, PhoneFeedback?> {
  override fun invoke(_connection: SQLiteConnection): PhoneFeedback? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // The id fills the first placeholder. Any other placeholder in sql stays NULL.
      _stmt.bindLong(_argIndex, id)
      // Columns are found by name, so the select order may vary. A missing column throws before
      // any row is read.
      val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "childId")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _result: PhoneFeedback?
      if (_stmt.step()) {
        val _tmpChildId: Long
        _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        _result = PhoneFeedback(_tmpChildId, _tmpType).apply {
          // show and updateTime are not constructor arguments, so they are assigned after
          // construction.
          this.show = _stmt.getLong(_columnIndexOfShow).toInt()
          this.updateTime = _stmt.getLong(_columnIndexOfUpdateTime)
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
