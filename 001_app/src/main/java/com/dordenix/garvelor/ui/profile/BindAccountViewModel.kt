/*
 * Lets the account-binding screen start a third-party authorization, bind a phone number and watch
 * the current user's parent record. getParent wraps the repository's user flow in a hand-written
 * Flow. Its collector forwards value?.parent for each upstream value, so every user emission
 * yields exactly one parent emission.
 */
package com.dordenix.garvelor.ui.profile

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.profile.UserWithChildren as SpringFestivalResult
import app.profile.ParentEntity as UserInfoData
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import utils.WxRequests

class BindAccountViewModel(
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository
) : ViewModel() {
    // Emits the parent of each user, or null when there is no user.
    private class MappingCollector(private val collector: FlowCollector<UserInfoData?>) :
        FlowCollector<SpringFestivalResult?> {
        override suspend fun emit(value: SpringFestivalResult?) {
            collector.emit(value?.parent)
        }
    }
    /**
     * Each collect call collects the source again with a fresh MappingCollector, and nothing is
     * cached between collectors.
     */
    private class MappedFlow(private val source: Flow<SpringFestivalResult?>) : Flow<UserInfoData?> {
        override suspend fun collect(collector: FlowCollector<UserInfoData?>) {
            source.collect(MappingCollector(collector))
        }
    }

    fun refreshThirdApp() {
        thirdAppRepository.sendReq(WxRequests.authRequest())
    }

    /**
     * Suspends until bindWeChat returns, and any exception it throws reaches the caller because
     * nothing here catches it.
     */
    suspend fun bindAccount(tel: String) {
        userRepository.bindWeChat(tel)
    }

    fun getParent(): Flow<UserInfoData?> {
        return MappedFlow(userRepository.userFlow())
    }
}
