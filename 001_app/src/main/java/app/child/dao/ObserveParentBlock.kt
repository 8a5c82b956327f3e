/*
 * Reads the first Parent row and the SelfChild rows linked to it, and returns them as a
 * UserWithChildren, or null when there is no row. The statement is stepped through once to collect
 * parent ids into a map of empty lists. The statement is then reset, and the map goes to
 * ParentDaoImpl.loadSelfChildren, which fills those lists in place. Next the statement is stepped
 * again to build the ParentEntity from columns 0 to 16, and the list stored under its id is paired
 * with it.
 */
package app.child.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.profile.ParentEntity
import app.profile.SelfChild
import app.profile.UserWithChildren

/**
 * The sql text must select the seventeen Parent columns in the order read below, with id first,
 * because every column is read by position.
 */
internal class ObserveParentBlock(
  private val sql: String,
  private val parentDao: ParentDaoImpl,
) : (SQLiteConnection) -> UserWithChildren? {
  public override fun invoke(_connection: SQLiteConnection): UserWithChildren? {
    // use closes the statement when the block ends, whether by return or by exception.
    _connection.prepare(sql).use { _stmt ->
      // First pass: collect parent ids so their children can be loaded in one go.
      val _collectionChildren: LongSparseArray<MutableList<SelfChild>> = LongSparseArray<MutableList<SelfChild>>()
      while (_stmt.step()) {
        val _tmpKey: Long
        // Column 0 is the parent id, the key that children are grouped under.
        _tmpKey = _stmt.getLong(0)
        // A repeated id keeps the list already stored, so duplicate rows never create a second
        // list.
        if (!_collectionChildren.containsKey(_tmpKey)) {
          _collectionChildren.put(_tmpKey, mutableListOf<SelfChild>())
        }
      }
      // Rewinds the statement so the next step starts again at the first row.
      _stmt.reset()
      // This must run before the result is built, because it adds each matching child to the lists
      // in the map, and the result holds those same lists.
      parentDao.loadSelfChildren(_connection, _collectionChildren)
      val _result: UserWithChildren?
      if (_stmt.step()) {
        val _tmpParent: ParentEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(0)
        val _tmpAvatarMedium: String?
        if (_stmt.isNull(1)) {
          _tmpAvatarMedium = null
        } else {
          _tmpAvatarMedium = _stmt.getText(1)
        }
        val _tmpMobile: String?
        if (_stmt.isNull(2)) {
          _tmpMobile = null
        } else {
          _tmpMobile = _stmt.getText(2)
        }
        val _tmpNickname: String?
        if (_stmt.isNull(3)) {
          _tmpNickname = null
        } else {
          _tmpNickname = _stmt.getText(3)
        }
        val _tmpAvatarLarge: String?
        if (_stmt.isNull(4)) {
          _tmpAvatarLarge = null
        } else {
          _tmpAvatarLarge = _stmt.getText(4)
        }
        val _tmpPrefixUserId: String?
        if (_stmt.isNull(5)) {
          _tmpPrefixUserId = null
        } else {
          _tmpPrefixUserId = _stmt.getText(5)
        }
        val _tmpAvatarSmall: String?
        if (_stmt.isNull(6)) {
          _tmpAvatarSmall = null
        } else {
          _tmpAvatarSmall = _stmt.getText(6)
        }
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(7).toInt()
        val _tmpBindWechat: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(8)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(8).toInt()
        }
        // Null stays null, and any nonzero integer maps to true: 2 becomes true and 0 becomes
        // false.
        _tmpBindWechat = _tmp?.let { it != 0 }
        val _tmpWechatName: String?
        if (_stmt.isNull(9)) {
          _tmpWechatName = null
        } else {
          _tmpWechatName = _stmt.getText(9)
        }
        val _tmpFollowOfficial: Boolean?
        val _tmp_1: Int?
        if (_stmt.isNull(10)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(10).toInt()
        }
        _tmpFollowOfficial = _tmp_1?.let { it != 0 }
        val _tmpRegisterUploadPhotos: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(11).toInt()
        // Unlike the two nullable flags above, this column is read without a NULL check, so a NULL
        // reads as 0 and becomes false.
        _tmpRegisterUploadPhotos = _tmp_2 != 0
        val _tmpUserRegisterTime: Long
        _tmpUserRegisterTime = _stmt.getLong(12)
        val _tmpSignOutReason: Int
        _tmpSignOutReason = _stmt.getLong(13).toInt()
        val _tmpSignOutState: Int
        _tmpSignOutState = _stmt.getLong(14).toInt()
        val _tmpSignOutTime: Long
        _tmpSignOutTime = _stmt.getLong(15)
        val _tmpUserNumber: String?
        if (_stmt.isNull(16)) {
          _tmpUserNumber = null
        } else {
          _tmpUserNumber = _stmt.getText(16)
        }
        _tmpParent = ParentEntity(_tmpId,_tmpAvatarMedium,_tmpMobile,_tmpNickname,_tmpAvatarLarge,_tmpPrefixUserId,_tmpAvatarSmall,_tmpStatus,_tmpBindWechat,_tmpWechatName,_tmpFollowOfficial,_tmpRegisterUploadPhotos,_tmpUserRegisterTime,_tmpSignOutReason,_tmpSignOutState,_tmpSignOutTime,_tmpUserNumber)
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(0)
        // The same id was put in the map during the first pass, so this lookup finds the list that
        // loadSelfChildren filled. The list is empty when the parent has no children.
        val _tmpChildrenCollection: MutableList<SelfChild> = checkNotNull(_collectionChildren.get(_tmpKey_1))
        _result = UserWithChildren(_tmpParent,_tmpChildrenCollection)
      } else {
        // When Parent has no row, callers receive null.
        _result = null
      }
      return _result
    }
  }
}
