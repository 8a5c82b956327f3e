/*
 * Supplies a forbidden-account view with its decisions. It checks whether face authentication is
 * needed, opens a mini app with a path chosen by forbid type, exposes the butler strategy, and
 * starts adding a butler.
 */
package com.dordenix.garvelor.ui.profile.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.butler.ButlerManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.res.LinkBuilder as MiniAppPath
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import net.ellazo.ApiResponse as Resource
import app.butler2.AddButlerUseCase

class ForbiddenViewModel(
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val butlerManager: ButlerManager,
    private val addButlerUseCase: AddButlerUseCase,
) : ViewModel() {

    /**
     * Calls butlerStrategy(false) again on every read rather than caching the flow.
     */
    val butlerState: Flow<ButlerManager.ButlerStrategy> get() = butlerManager.butlerStrategy(false)
    suspend fun isToFaceAuth(type: ForbidType): Boolean {
        if (type.isForeverForbid.not()) {
            return false
        }
        // A missing profile or null hasAuthentication counts as unauthenticated, so a permanent
        // forbid then requires face auth.
        return (userRepository.observeProfile().firstOrNull()?.hasAuthentication == true).not()
    }

    suspend fun launchWXMiniApp(type: ForbidType) {
        // Takes only the first user emission; a null user, parent or id falls back to an empty
        // string, which is still passed on.
        val appId = userRepository.observeUser().map { it?.parent?.prefixUserId }.firstOrNull() ?: ""
        val params = if (type.isForeverForbid) {
            MiniAppPath.buildCustomerServiceUrl(appId, "3", "-yongjiu")
        } else {
            MiniAppPath.buildServiceUrl(appId, "1")
        }
        thirdAppRepository.launchWXMiniApp(params)
    }

    fun addButler() {
        // Passing viewModelScope ties any launched work to this ViewModel's lifetime.
        addButlerUseCase.invokeAddButler(viewModelScope, AddButlerUseCase.AddButlerSource.Self)
    }

    suspend fun fetchMiniAppId(): Resource<String> {
        return userRepository.fetchVerifyCode()
    }
}
