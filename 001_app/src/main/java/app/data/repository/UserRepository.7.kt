package app.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.AuthApi
import app.api.UserApi
import app.child.dao.ParentDao
import app.profile.SelfChild
import app.profile.TagItem2
import app.response.AuthState
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import net.ellazo.ApiResponse

// This excerpt of UserRepository covers block status, child tags, mobile and name updates,
// block cards, clearing child info and looking up the current child.
// Members used here that are declared in other parts of the class:
//   fun observeProfile(): Flow<SelfChild?>
//   suspend fun refreshUser()
class UserRepository(
    private val api: AuthApi,
    private val userApi: UserApi,
    private val localStore: ParentDao,
    private val dataStore: DataStore<Preferences>
) {

    /** 认证状态 */
    suspend fun blockInfoStatus(): AuthState {
        return userApi.getBlockInfo().data
    }

    /** 更新标签 */
    suspend fun updateChildTags(type: Int, childTagIds: List<Int>): ApiResponse<String> {
        val childId = getChild().id
        return userApi.updateChildTags(type, childId, childTagIds)
    }
    /** 选择认证 卡片 */
    suspend fun chooseBlockCard(type: Int): ApiResponse<*> {
        return userApi.chooseBlockCard(type)
    }

    suspend fun updateMobile(
        mobile: String, code: String
    ) {

        val user = localStore.getFirstParentWithChildren().first()
            ?: error("请先登录 user is null")

        // The local row is updated only after this call returns, so a failed request leaves the
        // stored mobile as it was.
        val response = api.updateMobile(mobile, code)
        val newMobile = response.data
        // The stored mobile is the value the server returns, not the input.
        val updatedParent = user.parent.copy(mobile = newMobile)
        localStore.update(updatedParent)
    }

    suspend fun clearChildInfo(list: List<String>) {
        // Joins values with commas, e.g. ["a","b"] gives "a,b"; an empty list gives "".
        val field = buildString {
            list.forEachIndexed { index, value ->
                if (index > 0) append(",")
                append(value)
            }
        }
        val child = observeProfile().first()
        // With no profile, id 0 is sent.
        userApi.clearChildInfo(child?.id ?: 0, field)
    }

    suspend fun updateName(newName: String) {
        // Names longer than one character are rejected before any request or local write.
        require(newName.length <= 1) { "最多输入1个字" }

        val user = localStore.getFirstParentWithChildren().first()
            ?: error("请先登录 user is null")

        // An unchanged name sends no request and writes nothing.
        if (user.parent.nickname == newName) return
        userApi.updateNickname(newName)

        val updatedParent = user.parent.copy(
            nickname = newName
        )
        localStore.update(updatedParent)
    }

    suspend fun deleteChildPhotos(photoId: Long) {
        userApi.deleteChildPhotos(photoId)
        // A failed refresh is ignored because the deletion already succeeded.
        runCatching {
            refreshUser()
        }
    }

    suspend fun updateTagList(list: List<TagItem2>) {
        // All tags are sent under the first item's type; an empty list sends type 0 and no ids.
        val type = list.firstOrNull()?.type ?: 0
        val ids = list.map { it.id }
        updateChildTags(type, ids)
        runCatching {
            refreshUser()
        }
    }
    suspend fun updateBlockIdentity(body : JsonObject): ApiResponse<*> {
      return  userApi.updateBlockIdentity(body)
    }

    suspend fun getChild() : SelfChild{
        val user = localStore.getFirstParentWithChildren().first()
            ?: error("请先登录 user is null")
        // Throws when there is no stored parent or the parent has no child.
        return user.childList?.firstOrNull() ?: error("请先登录 child is null")
    }
}
