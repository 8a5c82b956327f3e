/*
 * Writes a ParentEntity as one Parent row by binding its seventeen fields to the numbered
 * parameters of an INSERT OR REPLACE. ParentDaoImpl uses it in insertWithChildren before inserting
 * the children. Its column order is the same order that ObserveParentBlock reads back, so the
 * three must change together.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.profile.ParentEntity

class ParentInsertAdapter : EntityInsertAdapter<ParentEntity>() {
  /**
   * With OR REPLACE, a Parent row that conflicts on a unique or primary key is deleted and
   * replaced instead of causing a failure.
   */
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Parent` (`id`,`avatarMedium`,`mobile`,`nickname`,`avatarLarge`,`prefixUserId`,`avatarSmall`,`status`,`bindWechat`,`wechatName`,`followOfficial`,`registerUploadPhotos`,`userRegisterTime`,`signOutReason`,`signOutState`,`signOutTime`,`userNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Parameter n binds column n of the list above, starting at 1. Nullable text fields bind NULL
   * when absent.
   */
  protected override fun bind(statement: SQLiteStatement, entity: ParentEntity) {
    statement.bindLong(1, entity.id)
    val _tmpAvatarMedium: String? = entity.avatarMedium
    if (_tmpAvatarMedium == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatarMedium)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpNickname)
    }
    val _tmpAvatarLarge: String? = entity.avatarLarge
    if (_tmpAvatarLarge == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpAvatarLarge)
    }
    val _tmpPrefixUserId: String? = entity.prefixUserId
    if (_tmpPrefixUserId == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpPrefixUserId)
    }
    val _tmpAvatarSmall: String? = entity.avatarSmall
    if (_tmpAvatarSmall == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpAvatarSmall)
    }
    statement.bindLong(8, entity.status.toLong())
    // This flag has three states: null binds NULL, true binds 1 and false binds 0.
    // ObserveParentBlock maps them back to null, true and false.
    val _tmpBindWechat: Int? = entity.bindWechat?.let { if (it) 1 else 0 }
    if (_tmpBindWechat == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmpBindWechat.toLong())
    }
    val _tmpWechatName: String? = entity.wechatName
    if (_tmpWechatName == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpWechatName)
    }
    val _tmpFollowOfficial: Int? = entity.followOfficial?.let { if (it) 1 else 0 }
    if (_tmpFollowOfficial == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmpFollowOfficial.toLong())
    }
    // This flag is not nullable, so it always binds 1 or 0.
    val _tmp: Int = if (entity.registerUploadPhotos) 1 else 0
    statement.bindLong(12, _tmp.toLong())
    statement.bindLong(13, entity.userRegisterTime)
    statement.bindLong(14, entity.signOutReason.toLong())
    statement.bindLong(15, entity.signOutState.toLong())
    statement.bindLong(16, entity.signOutTime)
    val _tmpUserNumber: String? = entity.userNumber
    if (_tmpUserNumber == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpUserNumber)
    }
  }
}
