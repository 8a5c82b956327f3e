/*
 * Carries the detail payload for a chat user in four nullable sections: a Child user profile, an
 * official account, an official butler and an admin butler. All these types implement DataModel
 * and only hold values. Each butler section requires a RemoteNavigation in picaButlerJump, while
 * the official account's button section is optional.
 */
package app.chat.model

import app.child.Child
import app.db.migration.DataModel
import com.dordenix.garvelor.data.sys.RemoteNavigation

/**
 * 聊天用户详情
 */
data class IMUserDetailResponse(
    val userInfo: Child?,
    val officialUserInfo: OfficialUserInfo?,
    val officialButlerInfo: OfficialButlerInfo?,
    val adminButlerInfo: AdminButlerInfo?

): DataModel {
    /**
     * 官方账户
     */
    data class OfficialUserInfo(
        val avatar: String?,
        val name: String?,
        val simpleInfo: String?,
        val userId: Long,
        val sessionType2Button: SessionTypeInfo?
    ): DataModel {
        /**
         * The button text is required, but appJump may be null, so a button can exist with no
         * navigation target.
         */
        data class SessionTypeInfo(
            val buttonText: String,
            val appJump: RemoteNavigation?
        ): DataModel
    }


    /**
     * 官方管家
     */
    data class OfficialButlerInfo(
        val avatar: String?,
        val name: String?,
        val simpleInfo: String?,
        val userId: Long,
        val picaButlerJump: RemoteNavigation
    ): DataModel


    /**
     * 管理员管家
     */
    data class AdminButlerInfo(
        val avatar: String?,
        val name: String?,
        val simpleInfo: String?,
        val userId: Long,
        val picaButlerJump: RemoteNavigation
    ): DataModel
}
