/*
 * Backs the forbidden-account screen by passing calls to repositories and helpers. It fetches the
 * auth state and a verification code, exposes the butler strategy flow, and starts adding a
 * butler. It also launches the WX mini app at a service link built from the parent's prefixUserId.
 */
package app.appeal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.butler.ButlerManager
import app.butler2.AddButlerUseCase
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.res.LinkBuilder
import app.response.AuthState
import com.dordenix.garvelor.ui.profile.auth.ForbidType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import net.ellazo.ApiResponse

class ForbiddenViewModel(
    val userRepository: UserRepository,
    val thirdAppRepository: ThirdAppRepository,
    val butlerManager: ButlerManager,
    val addButlerUseCase: AddButlerUseCase,
) : ViewModel() {

    suspend fun fetchUserInfo(): AuthState {
        return userRepository.fetchAuthState()
    }

    fun observeButlerState(): Flow<ButlerManager.ButlerStrategy> {
        return butlerManager.butlerStrategy(false)
    }

    suspend fun launchWXMiniApp(forbidType: ForbidType) {
        // Only the first value of observeUser is taken, so this suspends until the user flow emits
        // once. A null user, parent or id becomes an empty string through orEmpty.
        val targetUrl = userRepository.observeUser().map {
            it?.parent?.prefixUserId
        }.first().orEmpty().let {
            // A permanent ban gets the customer-service link with "3" and "-yongjiu". Any other
            // ForbidType gets the plain service link with "1".
            if (forbidType.isForeverForbid) {
                LinkBuilder.buildCustomerServiceUrl(it, "3", "-yongjiu")
            } else {
                LinkBuilder.buildServiceUrl(it, "1")
            }
        }
        thirdAppRepository.launchWXMiniApp(targetUrl)
    }

    fun addButler() {
        // Hands viewModelScope to the use case, with Self as the source.
        addButlerUseCase.invokeAddButler(viewModelScope, AddButlerUseCase.AddButlerSource.Self)
    }

    suspend fun fetchUserToken(): ApiResponse<String> {
        return userRepository.fetchVerifyCode()
    }
}
