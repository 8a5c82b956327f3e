/*
 * Reads at most one ChildAppend row for a given childId, using a SQL string supplied by the
 * caller. When invoked with an open connection, it prepares the statement, binds childId to the
 * first placeholder, resolves each column index by name, steps once and maps that row into a
 * ChildAppend, returning null when the query yields no row. Nullable text and integer columns are
 * checked with isNull before they are read, and boolean columns are stored as integers. The
 * statement is closed whether mapping succeeds or throws.
 */
package app.child.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.ChildAppend

/**
 * Implements the function type, so an instance can be passed anywhere a (SQLiteConnection) ->
 * ChildAppend? block is expected; the first placeholder in query receives childId.
 */
class ChildButtonConfigQuery(private val query: String, private val childId: Long) :
    (SQLiteConnection) -> ChildAppend? {
  override fun invoke(connection: SQLiteConnection): ChildAppend? {
    val statement: SQLiteStatement = connection.prepare(query)
    try {
      var _argIndex: Int = 1
      statement.bindLong(_argIndex, childId)
      // Columns are looked up by name, so their order in the SELECT does not matter, but a column
      // missing from the result throws here before any row is read.
      val _columnIndexOfChildId: Int = getColumnIndexOrThrow(statement, "childId")
      val _columnIndexOfThreeMoreLockedBtnTitle: Int = getColumnIndexOrThrow(statement,
          "threeMoreLockedBtnTitle")
      val _columnIndexOfHistoryLockedBtnTitle: Int = getColumnIndexOrThrow(statement,
          "historyLockedBtnTitle")
      val _columnIndexOfFirstRecommendBtnTitle: Int = getColumnIndexOrThrow(statement,
          "firstRecommendBtnTitle")
      val _columnIndexOfVisitsTotal: Int = getColumnIndexOrThrow(statement, "visitsTotal")
      val _columnIndexOfHomeRecallId: Int = getColumnIndexOrThrow(statement, "homeRecallId")
      val _columnIndexOfSearchDemandLoginCurrent: Int = getColumnIndexOrThrow(statement,
          "searchDemandLoginCurrent")
      val _columnIndexOfHomeAiHitExtra: Int = getColumnIndexOrThrow(statement, "homeAiHitExtra")
      val _columnIndexOfSupremePlusBtnTitle: Int = getColumnIndexOrThrow(statement,
          "supremePlusBtnTitle")
      val _columnIndexOfIsLastChild: Int = getColumnIndexOrThrow(statement, "isLastChild")
      val _columnIndexOfIfTop: Int = getColumnIndexOrThrow(statement, "ifTop")
      val _result: ChildAppend?
      if (statement.step()) {
        val _tmp: ChildAppend
        val _tmpChildId: Long
        // childId is non-null in ChildAppend, so it is read without an isNull check.
        _tmpChildId = statement.getLong(_columnIndexOfChildId)
        val _tmpThreeMoreLockedBtnTitle: String?
        if (statement.isNull(_columnIndexOfThreeMoreLockedBtnTitle)) {
          _tmpThreeMoreLockedBtnTitle = null
        } else {
          _tmpThreeMoreLockedBtnTitle = statement.getText(_columnIndexOfThreeMoreLockedBtnTitle)
        }
        val _tmpHistoryLockedBtnTitle: String?
        if (statement.isNull(_columnIndexOfHistoryLockedBtnTitle)) {
          _tmpHistoryLockedBtnTitle = null
        } else {
          _tmpHistoryLockedBtnTitle = statement.getText(_columnIndexOfHistoryLockedBtnTitle)
        }
        val _tmpFirstRecommendBtnTitle: String?
        if (statement.isNull(_columnIndexOfFirstRecommendBtnTitle)) {
          _tmpFirstRecommendBtnTitle = null
        } else {
          _tmpFirstRecommendBtnTitle = statement.getText(_columnIndexOfFirstRecommendBtnTitle)
        }
        val _tmpVisitsTotal: Int?
        if (statement.isNull(_columnIndexOfVisitsTotal)) {
          _tmpVisitsTotal = null
        } else {
          // Integers come back as Long and are narrowed with toInt, which keeps only the low 32
          // bits; for example 4294967297 becomes 1.
          _tmpVisitsTotal = statement.getLong(_columnIndexOfVisitsTotal).toInt()
        }
        val _tmpHomeRecallId: String?
        if (statement.isNull(_columnIndexOfHomeRecallId)) {
          _tmpHomeRecallId = null
        } else {
          _tmpHomeRecallId = statement.getText(_columnIndexOfHomeRecallId)
        }
        val _tmpSearchDemandLoginCurrent: Int?
        if (statement.isNull(_columnIndexOfSearchDemandLoginCurrent)) {
          _tmpSearchDemandLoginCurrent = null
        } else {
          _tmpSearchDemandLoginCurrent =
              statement.getLong(_columnIndexOfSearchDemandLoginCurrent).toInt()
        }
        val _tmpHomeAiHitExtra: String?
        if (statement.isNull(_columnIndexOfHomeAiHitExtra)) {
          _tmpHomeAiHitExtra = null
        } else {
          _tmpHomeAiHitExtra = statement.getText(_columnIndexOfHomeAiHitExtra)
        }
        val _tmpSupremePlusBtnTitle: String?
        if (statement.isNull(_columnIndexOfSupremePlusBtnTitle)) {
          _tmpSupremePlusBtnTitle = null
        } else {
          _tmpSupremePlusBtnTitle = statement.getText(_columnIndexOfSupremePlusBtnTitle)
        }
        val _tmpIsLastChild: Boolean
        // isLastChild is non-null: any non-zero stored value, such as 1 or -1, maps to true, and 0
        // maps to false.
        _tmpIsLastChild = statement.getLong(_columnIndexOfIsLastChild).toInt() != 0
        val _tmpIfTop: Boolean?
        val _tmp_1: Int?
        if (statement.isNull(_columnIndexOfIfTop)) {
          _tmp_1 = null
        } else {
          _tmp_1 = statement.getLong(_columnIndexOfIfTop).toInt()
        }
        // ifTop keeps three states: NULL stays null, 0 becomes false and any other integer becomes
        // true.
        _tmpIfTop = _tmp_1?.let { it != 0 }
        // Arguments are positional and must follow ChildAppend's constructor order.
        _tmp = ChildAppend(_tmpChildId, _tmpThreeMoreLockedBtnTitle, _tmpHistoryLockedBtnTitle,
            _tmpFirstRecommendBtnTitle, _tmpVisitsTotal, _tmpHomeRecallId,
            _tmpSearchDemandLoginCurrent, _tmpHomeAiHitExtra, _tmpSupremePlusBtnTitle,
            _tmpIsLastChild, _tmpIfTop)
        _result = _tmp
      } else {
        // An empty result gives null rather than throwing, so callers must handle a childId with
        // no row.
        _result = null
      }
      return _result
    } finally {
      // Closing in finally releases the prepared statement even when a column lookup or conversion
      // throws.
      statement.close()
    }
  }
}
