/*
 * Backs the settings screens. It exposes user, switch and say-hello config as repository flows and
 * turns user status into a sign-out state. It forwards edits and logout to the repositories and
 * LoginOutViewModel. Construction starts a request in viewModelScope, and any failure of that
 * request is ignored.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import profile.UserFields
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import app.data.repository.PushRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.ui.LoginOutViewModel

class SettingViewModel(
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository,
    private val pushRepository: PushRepository,
    private val loginOutContext: LoginOutViewModel
) : ViewModel() {

    /**
     * Getter, so each read calls observeUser() again; sayHelloConfigFlow below is instead fetched
     * once at construction.
     */
    val userInfoFlow get() = userRepository.observeUser()

    val switchFlow get() = sysRepository.observeSwitch()

    /**
     * Emits for each non-null user: status 3 maps to Restricted, and any other value, such as 1,
     * maps to Normal. Null users are skipped, so nothing is emitted until a user exists.
     */
    fun signOut(): Flow<SignOutState> = userInfoFlow.filterNotNull().map {
        if (UserFields.toInt(it.parent.status) == 3) SignOutState.Restricted else SignOutState.Normal
    }

    sealed interface SignOutState {
        object Normal : SignOutState
        object Restricted : SignOutState
    }

    fun enablePersonalizedRecommendation(isChecked: Boolean) {
        viewModelScope.launch {
            sysRepository.editFlag(isChecked)
        }
    }

    init {
        viewModelScope.launch {
            try {
                sysRepository.requestFollowWxOfficialUrl()
            } catch (e: Throwable) {
                // no ops
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope rather than viewModelScope, so it is cancelled with
     * the fragment. The save runs inside showLoading's block, and an Exception is only printed.
     */
    fun updateSayHelloInfo(fragment: Fragment, configInfo: SysRepository.SayHelloConfigInfo) {
        fragment.lifecycleScope.launch {
            try {
                ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                    sysRepository.setAutoSendConfig(configInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val sayHelloConfigFlow = sysRepository.observeSayHelloConfig()

    /**
     * If loginOutContext.logout() throws, neither tracking call runs.
     */
    suspend fun logout() {
        loginOutContext.logout()
        AnalyticsTracker.track("logout")
        AnalyticsTracker.logout()
    }

}
