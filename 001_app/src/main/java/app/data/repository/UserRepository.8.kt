package app.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.AuthApi
import app.api.UserApi
import app.child.dao.ParentDao
import app.profile.ParentEntity
import app.profile.SelfChild
import app.profile.UserWithChildren
import app.register.RegisterInfo
import app.request.signing.AesRsaEncryptor
import app.util.IdCardValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import net.ellazo.ApiResponse

class UserRepository internal constructor(
    val api: AuthApi,
    val userApi: UserApi,
    val localStore: ParentDao,
    val registerStore: DataStore<RegisterInfo>,
    val dataStore: DataStore<Preferences>
) {
    suspend fun fetchCurrentUser(): ApiResponse<Any> = userApi.getUser()

    // 获取当前用户
    val user: Flow<UserWithChildren?> get() = localStore.getFirstParentWithChildren()

    // 获取当前用户是否注销标志
    val userFlag: Flow<Boolean> get() = user.map { user -> user?.parent?.status == 8 }

    val userProfile: Flow<SelfChild> get() = user.map { user ->
        SelfChild(user?.parent, user?.children)
    }

    val isAudit: Flow<Boolean> get() = dataStore.data.map {
        it[REALNAME_AUDIT] ?: false
    }

    //获取用户显示的名称
    fun getUserDisplayName(): Flow<String> =
        combine(user.map { it?.parent?.name }, isAudit) { name, audit ->
            if (audit) "游客"
            else "${name.orEmpty()}的家"
        }

    suspend fun hideUser() {
        val userStatus = userApi.hideUser().data
        val existUser = getParent()
        // Throws IllegalStateException when no user is stored; the server status is saved before
        // the refresh.
        localStore.update(existUser.copy(status = userStatus))
        // A failed refresh does not fail the hide operation.
        runCatching {
            this.refreshUser()
        }
    }

    suspend fun getParent(): ParentEntity = (user.firstOrNull() ?: error("请先登录 user is null")).parent

    suspend fun sendSMS(phone: String, type: Int) {
        // Only type 1 bumps the register timestamp, and the bump is kept even if sendSms throws.
        if (type == 1) registerStore.updateData { it.copy(timestamp = it.timestamp + 1) }
        api.sendSms(phone, type)
    }

    suspend fun refreshAndUpdateUser(provider: () -> Any) {
        // Returns quietly when no user is stored locally. A null profile or mapping throws
        // IllegalArgumentException with the provider's message.
        val userWithChildren = user.firstOrNull() ?: return
        // 获取用户资料
        val moshiUser = requireNotNull(userApi.getUserProfile().data?.mapTo(), provider)

        moshiUser.run {
            // A different parent id from the server clears all stored parents before the new one
            // is inserted.
            if (userWithChildren.parent.id != parent.id) {
                localStore.deleteAllParents()
            }
            // When childList is null nothing is inserted, so a changed parent id leaves the local
            // store empty.
            childList?.run {
                localStore.insertWithChildren(parent, this)
            }
        }
    }

    suspend fun refreshUser() {
        this.refreshAndUpdateUser { "updateUser data is null" }
    }

    suspend fun signOut(content: String) {
        userApi.signOut(content)
        // Unlike hideUser, a failed refresh propagates after the sign-out request.
        refreshAndUpdateUser { "updateUser data is null" }
    }

    suspend fun realInfoAuthentication(idCard: String, realName: String) {
        // Invalid numbers throw before any encryption or request.
        if (!IdCardValidator.isValidIdCard(idCard)) error("身份证号码不正确")
        val encryptedMap = AesRsaEncryptor.encrypt(
            mapOf("name" to realName, "idNum" to idCard),
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArsjT+FXvrB5KMoGAZRHz/9dKnl8VtCWj9NsE/VMj5pDGQy1NhgK5IXyLiG/Tmm8MDCw8Pu1SssJn66AjpHxjyYbYaqWurTbz3zIsiW7mlEdCnj354szTT8KHGo2Ym1I1XGToWqkR8iPMu7+Sg7JKpqvvYNVRKZoWp2EIzUleoXvG3ekwTb8R7L5f7HwKCz/uQm/Pb9w2ikRHOjGRw5AYVVvC41GiBr8O2j+dXalgp2EUi0ln/yIK2EifSKWEya4Z9MYvzEEjRJ9OsOV2a9lRoh0aS8pr7A1ZzJsTbqIpByd8hN7MeeCia5Ol7VQreHzf0Ys48I1ClTElkTF4LDp5lQIDAQAB"
        ).first
        userApi.updateAuthenticationEncrypted(encryptedMap)
        this.refreshUser()
    }

}
