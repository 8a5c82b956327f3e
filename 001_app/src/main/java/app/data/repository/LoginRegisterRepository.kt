package app.data.repository

import androidx.datastore.core.DataStore
import app.register.RegisterInfo
import com.dordenix.garvelor.data.location.SelectCity
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * The register steps' answers, kept in the register store until the child's profile is sent, and
 * the login's outcome.
 */
class LoginRegisterRepository @Inject constructor(
    private val registerStore: DataStore<RegisterInfo>,
) {

    /** The answer of a login: whether the account has its child's profile or still needs one. */
    class AuthResult {
        enum class AuthStatus { SUCCESS, UPDATE_INFO }
    }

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

    suspend fun updateHeight(height: Int) {
        registerStore.updateData { it.toBuilder().setHeight(height).build() }
    }

    suspend fun updateDiploma(diploma: Int) {
        registerStore.updateData { it.toBuilder().setDiploma(diploma).build() }
    }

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
}
