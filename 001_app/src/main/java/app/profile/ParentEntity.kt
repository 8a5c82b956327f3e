/*
 * Room entity for the "Parent" table holding one account's profile: three avatar sizes, mobile,
 * WeChat binding, registration time and sign-out fields. Columns marked with defaultValue get that
 * SQL default, and status is the only one defaulting to 1. The getter-only properties below have
 * no backing field, so Room stores no column for them; they only rename or blank out stored values
 * for callers.
 */
package app.profile

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 个人信息
 */
@Entity(tableName = "Parent", indices = [Index(value = ["id"])])
data class ParentEntity(
    @PrimaryKey val id: Long,
    val avatarMedium: String?,
    val mobile: String?,
    val nickname: String?,
    val avatarLarge: String?,
    val prefixUserId: String?,
    val avatarSmall: String?,
    @ColumnInfo(defaultValue = "1") val status: Int,
    @ColumnInfo(defaultValue = "0") val bindWechat: Boolean?,
    val wechatName: String?,
    @ColumnInfo(defaultValue = "0") val followOfficial: Boolean?,
    @ColumnInfo(defaultValue = "0") val registerUploadPhotos: Boolean,
    @ColumnInfo(defaultValue = "0") val userRegisterTime: Long,
    @ColumnInfo(defaultValue = "0") val signOutReason: Int,
    @ColumnInfo(defaultValue = "0") val signOutState: Int,
    @ColumnInfo(defaultValue = "0") val signOutTime: Long,
    val userNumber: String?,
) {
    /** The Parent table keeps no display name or user name, so name lookups fall back to nickname. */
    val displayName: String?
        get() = null

    /**
     * Like displayName, username always returns null, whatever the row holds.
     */
    val username: String?
        get() = null

    /** The avatar a child card shows: the medium one. */
    val avatar: String?
        get() = avatarMedium

    /**
     * Mirrors wechatName, so it is null whenever no WeChat name was stored.
     */
    val wechat: String?
        get() = wechatName

    /**
     * Replaces the data-class toString. It lists every stored column under the label "Parent" and
     * leaves out the computed properties.
     */
    override fun toString(): String {
        return "Parent(id=$id, avatarMedium=$avatarMedium, mobile=$mobile, nickname=$nickname, " +
                "avatarLarge=$avatarLarge, prefixUserId=$prefixUserId, avatarSmall=$avatarSmall, " +
                "status=$status, bindWechat=$bindWechat, wechatName=$wechatName, " +
                "followOfficial=$followOfficial, registerUploadPhotos=$registerUploadPhotos, " +
                "userRegisterTime=$userRegisterTime, signOutReason=$signOutReason, " +
                "signOutState=$signOutState, signOutTime=$signOutTime, userNumber=$userNumber)"
    }
}
