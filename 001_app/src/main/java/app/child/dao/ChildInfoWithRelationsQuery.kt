/*
 * Maps a page of a raw query into HomeTopTitleBanner values, each made of a ChildEntry plus two
 * optional relations. A first pass collects column 0 as Long keys and column 1 as String keys.
 * childDao.loadChildren and childDao.fillTitleBannersById then fill both maps on the same
 * connection. After reset, a second pass builds each ChildEntry from columns 0 to 3 and looks up
 * both relations. A null key, or a key left unfilled, yields a null relation rather than an error.
 */
package app.child.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.ChildInfo
import app.child.HomeTopTitleBanner
import app.child.SupremeFirstRecommendTitleBanner
import child.room.ChildEntry

@Suppress("LocalVariableName")
class ChildInfoWithRelationsQuery(
  private val query: RoomRawQuery,
  private val childDao: ChildDaoImpl
) : Function1<SQLiteConnection, List<HomeTopTitleBanner>> {
    override fun invoke(_connection: SQLiteConnection): List<HomeTopTitleBanner> {
        val _sql: String = query.sql
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // The RoomRawQuery supplies its own binding function, which is applied once here and
        // remains in force for both passes.
        query.getBindingFunction().invoke(_stmt)
        try {
	    val _itemKeyIndex: Int = 0
	    val _itemKeyIndex_1: Int = 0
	    val _itemKeyIndex_2: Int = 1
	    val _itemKeyIndex_3: Int = 1
	    val _columnIndexOfChildId: Int = 0
	    val _columnIndexOfRowId: Int = 3
	    val _columnIndexOfNickName: Int = 1
	    // Column 0 serves both as the ChildEntry's child id and as the key for the ChildInfo
	    // relation.
	    val _tmpCast: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
	    // Keyed by the column-1 text, so identical strings collapse: rows with "a", "a" and "b"
	    // leave only two keys to fill.
	    val _tmpCast_1: ArrayMap<String, SupremeFirstRecommendTitleBanner?> = ArrayMap<String, SupremeFirstRecommendTitleBanner?>()
	    while (_stmt.step()) {
	        val _tmpKey: Long?
	        _tmpKey = if (_stmt.isNull(_itemKeyIndex)) null else _stmt.getLong(_itemKeyIndex)
	        if (_tmpKey != null) {
		    _tmpCast.put(_tmpKey, null)
	        }
	        val _tmpKey_: String?
	        _tmpKey_ = if (_stmt.isNull(_itemKeyIndex_3)) null else _stmt.getText(_itemKeyIndex_3)
	        if (_tmpKey_ != null) {
		    _tmpCast_1.put(_tmpKey_, null)
	        }
	    }
	    // reset rewinds the statement without dropping its bindings, so the second loop reads the
	    // same rows again.
	    _stmt.reset()
	    childDao.loadChildren(_connection, _tmpCast)
	    // Both fill calls must come before the second pass, which only reads the two maps and runs
	    // no query itself.
	    childDao.fillTitleBannersById(_connection, _tmpCast_1)
	    val _result: ArrayList<HomeTopTitleBanner> = ArrayList<HomeTopTitleBanner>()
	    while (_stmt.step()) {
	        val _tmpEntity: ChildEntry
	        val _tmpChildId: Long?
	        if (_stmt.isNull(_columnIndexOfChildId)) {
		    _tmpChildId = null
	        } else {
		    _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
	        }
	        val _tmpNickName: String?
	        if (_stmt.isNull(_columnIndexOfNickName)) {
		    _tmpNickName = null
	        } else {
		    _tmpNickName = _stmt.getText(_columnIndexOfNickName)
	        }
	        val _tmpIsPopup: Int
	        // Column 2 is read without a null check as the Int argument of ChildEntry.
	        _tmpIsPopup = _stmt.getLong(2).toInt()
	        _tmpEntity = ChildEntry(_tmpChildId, _tmpNickName, _tmpIsPopup).apply {
		    // The id comes from column 3 and is set after construction.
		    this.id = _stmt.getLong(_columnIndexOfRowId)
	        }
	        val _tmpKey_1: Long?
	        if (_stmt.isNull(_itemKeyIndex_1)) {
		    _tmpKey_1 = null
	        } else {
		    _tmpKey_1 = _stmt.getLong(_itemKeyIndex_1)
	        }
	        val _tmpRelation: ChildInfo?
	        if (_tmpKey_1 != null) {
		    _tmpRelation = _tmpCast.get(_tmpKey_1)
	        } else {
		    _tmpRelation = null
	        }
	        val _tmpKey_2: String?
	        if (_stmt.isNull(_itemKeyIndex_2)) {
		    _tmpKey_2 = null
	        } else {
		    _tmpKey_2 = _stmt.getText(_itemKeyIndex_2)
	        }
	        // Column 1 doubles as the ChildEntry nickname and as the banner key, so the same text
	        // drives both.
	        val _tmpRelation_: SupremeFirstRecommendTitleBanner?
	        if (_tmpKey_2 != null) {
		    _tmpRelation_ = _tmpCast_1.get(_tmpKey_2)
	        } else {
		    _tmpRelation_ = null
	        }
	        _result.add(HomeTopTitleBanner(_tmpEntity,_tmpRelation,_tmpRelation_))
	    }
	    return _result
        } finally {
            _stmt.close()
        }
    }
}
