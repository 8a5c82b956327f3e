/*
 * Supports the real-name entry form. It submits a name and ID card number to UserRepository,
 * refreshes the user profile and starts the butler flow. submittable is true only when the butler
 * strategy flag is set and getWxInstalled returns true.
 */
package app.promise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.butler2.AddButlerUseCase
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.map

@HiltViewModel
class RealNameEditViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val sysRepository: SysRepository,
    private val addButlerUseCase: AddButlerUseCase
) : ViewModel() {
    /**
     * This is recomputed on each butler info emission, so getWxInstalled is queried at that moment
     * rather than cached.
     */
    val submittable = sysRepository.getButlerInfoFlow().map {
        it.butlerStrategy && thirdAppRepository.getWxInstalled()
    }

    suspend fun submitRealName(name: String, idCard: String) {
        userRepository.submitRealNameAuth(name, idCard)
    }

    fun addButler() {
        addButlerUseCase.invokeAddButler(viewModelScope, AddButlerUseCase.AddButlerSource.RealName)
    }

    suspend fun refreshUserInfo() {
        userRepository.refreshUser()
    }

}
