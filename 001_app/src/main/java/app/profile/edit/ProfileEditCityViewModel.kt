package app.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository
import app.data.repository.UserRepository
import app.profile.SelfChild
import com.dordenix.garvelor.data.child.response.UpdatePresentCityPayInfo
import com.dordenix.garvelor.data.location.SelectCity
import kotlinx.coroutines.flow.Flow

class ProfileEditCityViewModel(
    private val userRepository: UserRepository,
    private val childRepository: ChildRepository
) : ViewModel() {
    /**
     * The flow can emit null, so collectors must handle a missing profile.
     */
    fun getUserFlow(): Flow<SelfChild?> {
        return userRepository.observeProfile()
    }
    // Failures are ignored.
    suspend fun refreshSelf() {
        runCatching {
            userRepository.refreshUser()
        }
    }
    // The registered (户口) city, cityType 1 of ProfileEditCityDialog.
    suspend fun saveSelectedCity(userId: Long, selectCity: SelectCity) {
        userRepository.updateChildRegisterProvince(selectCity)
    }
    /**
     * Unlike refreshSelf, repository failures here reach the caller.
     */
    suspend fun fetchPayInfo(selectCity: SelectCity): UpdatePresentCityPayInfo? {
        // Null: the change needs no payment (the dialog then shows its success).
        return userRepository.updateChildPresentCityAndProvince(selectCity)
    }
    // The home town (老家), cityType 2 of ProfileEditCityDialog.
    suspend fun updatePresentCity(userId: Long, selectCity: SelectCity) {
        userRepository.updateChildHometownProvince(selectCity)
    }
}
