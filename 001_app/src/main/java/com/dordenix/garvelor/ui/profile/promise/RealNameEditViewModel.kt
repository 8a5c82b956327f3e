/*
 * Backs the real-name edit screen. It reads the committed real name from the current profile and
 * reports whether the butler strategy is on and WeChat is installed. It also submits a new name
 * and identity number. The remaining calls forward to the user repository or start the butler use
 * case with the real-name source.
 */
package com.dordenix.garvelor.ui.profile.promise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.butler2.AddButlerUseCase

class RealNameEditViewModel(
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val sysRepository: SysRepository,
    private val addButlerUseCase: AddButlerUseCase,
) : ViewModel() {

    suspend fun getRealNameInfo(): String? {
        // Reads one profile snapshot and returns null when that profile is null.
        return userRepository.observeProfile().first()?.realCommitName
    }

    val wechatBound: Flow<Boolean> = sysRepository.getButlerInfoFlow().map {
        // True only when the butler strategy is enabled and WeChat is installed.
        it.butlerStrategy && thirdAppRepository.getWxInstalled()
    }

    suspend fun hasBindWechat(): Boolean {
        // Comparing with true means only an explicit true counts as bound.
        return userRepository.getParent().bindWechat == true
    }

    // Adds the butler for the real-name scene.
    fun refreshAuth() {
        addButlerUseCase.invokeAddButler(viewModelScope, AddButlerUseCase.AddButlerSource.RealName)
    }

    suspend fun updateRealName(userName: String, identityNumber: String?) {
        // A null identity number is sent as an empty string.
        userRepository.updateRealName(userName = userName, identityNumber = identityNumber.orEmpty())
    }

    suspend fun refreshUser() {
        userRepository.refreshUser()
    }
}
