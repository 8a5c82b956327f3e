/*
 * Holds a user record as it arrives, with nested photo and account-closure data, and turns it into
 * a parent entity plus a list of children. mapTo copies the user's own fields into the parent,
 * then stamps the same user-level photo, verification and VIP values onto every child entry.
 */
package butler

import app.child.UserPhoto
import app.db.migration.DataModel
import app.profile.ParentEntity
import app.profile.SelfChild
import app.profile.UserWithChildren

/**
 * 用户信息
 */
data class UserResponse(
    val id: Long,
    val avatarMedium: String?,
    val mobile: String?,
    val nickname: String?,
    val avatarLarge: String?,
    val prefixUserId: String?,
    val avatarSmall: String?,
    val status: Int,
    val childList: List<SelfChild>?,
    val type: Int, //用户类型
    val bindWechat: Boolean,
    val wechatName: String, //微信名称
    val followOfficial: Boolean,
    val faceStatus: Int,
    val userPhotos: PhotoData?,
    val uploadUserPhotos: Boolean, //是否上传过生活照
    val registerUploadPhotos: Boolean, //是否上传过生活照道具
    val userRegisterTime: Long, //注册时间
    val closeAccount: CloseAccount?, //注销账号
    val identity: Int, //工作身份
    val realCommit: Int, //当前实名状态
    val realCommitName: String?, //实名信息
    val realCommitTime: Long?, //实名时间
    val authentication: Int, //实人认证
    val userNumber: String?, //用户ID
    val isVerifiedRec: Boolean,
    val vipLevel: Int
) : DataModel {
    fun mapTo(): UserWithChildren {
        // A missing closeAccount sets reason, status and time to 0, so a null closure looks the
        // same as one whose values are all zero.
        val parent = ParentEntity(
            id,
            avatarMedium,
            mobile,
            nickname,
            avatarLarge,
            prefixUserId,
            avatarSmall,
            status,
            bindWechat,
            wechatName,
            followOfficial,
            registerUploadPhotos,
            userRegisterTime,
            closeAccount?.reason ?: 0,
            closeAccount?.status ?: 0,
            closeAccount?.time ?: 0,
            userNumber
        )
        // A null childList gives null children, and an empty list gives an empty list. Each child
        // is copied with parentId set to this user's id.
        val children = childList?.map {
            // Only the first face photo is used; a null or empty list gives a null frontPhoto. It
            // is worked out again for each child, with the same result each time.
            val faceUrlsStr = userPhotos?.userFacePhotos?.firstOrNull()
            val userOtherPhotos = userPhotos?.userOtherPhotos
            // Booleans become 1 or 0, so isVerifiedRec true gives openVerifiedRec 1. Fields not
            // named here keep the child's own values.
            it.copy(
                parentId = id,
                vipLevel = vipLevel,
                faceStatus = faceStatus,
                frontPhoto = faceUrlsStr,
                userPhotosList = userOtherPhotos,
                uploadUserPhotos = if (uploadUserPhotos) 1 else 0,
                identity = identity,
                realCommit = realCommit,
                realCommitName = realCommitName,
                realCommitTime = realCommitTime,
                authentication = authentication,
                openVerifiedRec = if (isVerifiedRec) 1 else 0
            )
        }
        return UserWithChildren(parent, children)
    }

    /**
     * Photo lists nested in the user record; either list may be null.
     */
    data class PhotoData(
        val userFacePhotos: List<UserPhoto>?,
        val userOtherPhotos: List<UserPhoto>?
    ) : DataModel

    /**
     * Closure state of the account; mapTo uses 0 for each field when this is absent.
     */
    data class CloseAccount(
        val status: Int,
        val reason: Int,
        val time: Long
    ) : DataModel
}
