package app.data.repository

import androidx.datastore.core.DataStore
import app.api.AuthApi
import app.api.ConfigApi
import app.api.UserApi
import app.auth.TokenResponse
import app.child.dao.ParentDao
import app.ext.getUserState
import com.dordenix.garvelor.data.user.UserStatus
import app.config.remote.RegisterCityResponse
import app.net.AccountProvider
import app.register.RegisterInfo
import butler.UserResponse
import com.dordenix.garvelor.data.location.SelectCity
import com.dordenix.garvelor.data.sys.response.LocationResponse
import net.ellazo.ApiResponse
import com.dordenix.garvelor.utilities.exceptions.ThirdAppLoginErrorException
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Login by phone and SMS code, the register steps' answers (kept in the register store until the
 * child's profile is sent), and logout.
 */
class LoginRegisterRepository @Inject constructor(
    private val authApi: AuthApi,
    private val userApi: UserApi,
    private val configApi: ConfigApi,
    private val accountProvider: AccountProvider,
    private val registerStore: DataStore<RegisterInfo>,
    private val userDao: ParentDao,
) {

    /** The answer of a login: the tokens and, in type, whether the account still needs a child. */
    class AuthResult(val token: TokenResponse) {
        enum class AuthStatus { SUCCESS, UPDATE_INFO }
    }

    /** The signed-in parent's state, as the screens check it before contacting a child. */
    suspend fun getUserStatus(): UserStatus = userDao.getUserState()

    /** Refreshes the stored user when someone is signed in; a failure leaves it as it was. */
    suspend fun preload() {
        if (accountProvider.getAccount() != null) {
            runCatching { userApi.getUserProfile().data?.let { saveUser(it) } }
        }
    }

    suspend fun checkAutoLogin() = preload()

    suspend fun getRegisterInfo(): RegisterInfo = registerStore.data.first()

    suspend fun fetchRegisterInfo(): RegisterInfo = getRegisterInfo()

    suspend fun getUserInfo(): RegisterInfo = getRegisterInfo()

    suspend fun getSignupInfo(): RegisterInfo = getRegisterInfo()

    suspend fun getLoginConfig(): RegisterInfo = getRegisterInfo()

    suspend fun saveUserInfo(info: RegisterInfo) {
        registerStore.updateData { info }
    }

    suspend fun submitRegisterInfo(info: RegisterInfo) = saveUserInfo(info)

    /** The gender step's answer. */
    suspend fun setRegisterStatus(gender: Int) = updateGender(gender)

    suspend fun sendSession(session: String) {
        registerStore.updateData { it.toBuilder().setRegisterSession(session).build() }
    }

    suspend fun updateGender(gender: Int) {
        registerStore.updateData { it.toBuilder().setGender(gender).build() }
    }

    suspend fun updateAge(birthday: Long) {
        registerStore.updateData { it.toBuilder().setBirthday(birthday).build() }
    }

    /** The age step's answer: the birthday, midnight on 1 January of the chosen year. */
    suspend fun updateTimestamp(birthday: Long) = updateAge(birthday)

    /** The height step's answer. */
    suspend fun selectAge(height: Int) = updateHeight(height)

    suspend fun updateHeight(height: Int) {
        registerStore.updateData { it.toBuilder().setHeight(height).build() }
    }

    suspend fun updateDiploma(diploma: Int) {
        registerStore.updateData { it.toBuilder().setDiploma(diploma).build() }
    }

    /** The diploma step's answer. */
    suspend fun sendVerifyCode(diploma: Int) = updateDiploma(diploma)

    suspend fun updateIncome(income: Int) {
        registerStore.updateData { it.toBuilder().setIncome(income).build() }
    }

    suspend fun submitInviteCode(income: Int) = updateIncome(income)

    suspend fun saveCity(city: SelectCity) {
        registerStore.updateData {
            it.toBuilder()
                .setPresentProvinceId(city.provinceId)
                .setPresentProvinceName(city.provinceName ?: "")
                .setPresentCityId(city.cityId)
                .setPresentCityName(city.cityName ?: "")
                .setPresentDistrictId(city.districtId ?: 0)
                .setPresentDistrictName(city.districtName ?: "")
                .build()
        }
    }

    /** The provinces the register's city step offers: the hot ones, then all by region. */
    suspend fun fetchCityList(): RegisterCityResponse =
        checkNotNull(configApi.getRegisterLocation().data) { "获取城市列表失败" }

    /** The places of one level under a parent (level 3: the cities of a province). */
    suspend fun getLocations(level: Int, parentId: Long): ApiResponse<List<LocationResponse>> =
        configApi.getLocationList(level, parentId)

    /** type 1 logs in, 2 logs in with a known number (see AuthApi.sendSms). */
    suspend fun sendVerifyCode(mobile: String, type: Int) {
        authApi.sendSms(mobile, type)
    }

    suspend fun loginByCode(mobile: String, code: String): AuthResult =
        AuthResult(checkNotNull(authApi.loginByCode(mobile, code).data) { "登录失败" })

    suspend fun registerByCode(mobile: String, code: String): AuthResult = loginByCode(mobile, code)

    /** Logs in with the code, then binds the WeChat account whose register token was handed over. */
    suspend fun bindWechatByCode(registerToken: String, mobile: String, code: String): AuthResult {
        val result = loginByCode(mobile, code)
        saveLogin(result.token)
        authApi.bindWeChat(registerToken)
        return result
    }

    /**
     * Signs in with a WeChat authorization code. A WeChat without an account throws
     * ThirdAppLoginErrorException with the register token, to bind to the phone it logs in with.
     */
    suspend fun loginByCode(code: String?): AuthResult.AuthStatus {
        val token = checkNotNull(authApi.loginByWechat(checkNotNull(code) { "微信授权失败" }).data) { "登录失败" }
        if (token.accessToken.isNullOrEmpty()) {
            throw ThirdAppLoginErrorException(checkNotNull(token.registerToken) { "登录失败" })
        }
        return loginWithTokenResponse(token)
    }

    suspend fun loginWithTokenResponse(token: TokenResponse): AuthResult.AuthStatus =
        handleAuthResult(AuthResult(token))

    /**
     * Keeps the tokens and the account's user. SUCCESS when the account has its child's profile,
     * UPDATE_INFO when it goes through the register steps.
     */
    suspend fun handleAuthResult(result: AuthResult?): AuthResult.AuthStatus {
        val token = checkNotNull(result) { "登录失败" }.token
        saveLogin(token)
        return if (token.type == 1) AuthResult.AuthStatus.SUCCESS else AuthResult.AuthStatus.UPDATE_INFO
    }

    private suspend fun saveLogin(token: TokenResponse) {
        accountProvider.saveTokens(checkNotNull(token.accessToken) { "登录失败" }, token.refreshToken ?: "")
        token.extraInfo?.let { saveUser(it) }
    }

    private suspend fun saveUser(user: UserResponse) {
        val userWithChildren = user.mapTo()
        userDao.deleteAllParents()
        userDao.insertWithChildren(userWithChildren.parent, userWithChildren.childList ?: emptyList())
    }

    /** Sends the register steps' answers: the server stores the child's profile. */
    suspend fun submitRegister(profile: Map<String, String>, viewFrom: String, session: String) {
        val user = checkNotNull(userApi.initUserInfo(profile).data) { "注册失败" }
        saveUser(user)
        registerStore.updateData { RegisterInfo.getDefaultInstance() }
    }

    suspend fun submitIncome(profile: Map<String, String>, viewFrom: String, session: String) =
        submitRegister(profile, viewFrom, session)

    /** Signs out on the device; the server's answer (refused when the login has expired) does not stop it. */
    suspend fun logout() {
        runCatching { authApi.logout() }
        accountProvider.clearTokens()
        userDao.deleteAllParents()
        registerStore.updateData { RegisterInfo.getDefaultInstance() }
    }

    /**
     * The one-key (carrier number) login's server side. Its SDK is a stand-in that never hands out
     * a token and the backend has no exchange for one, so these only fail.
     */
    suspend fun loginByAliTokenOnly(unionId: String?): AuthResult.AuthStatus = error("一键登录不可用")

    suspend fun exchangeAliToken(unionId: String?, token: String?): TokenResponse = error("一键登录不可用")
}
