/*
 * Turns the signed-in profile plus either the user's own data or a child record into one InfoState
 * stream for the promise screen. Each profile emission picks one of two small flow wrappers whose
 * collectors map every upstream value to InfoState.Info, and flatMapLatest drops the earlier pick
 * when the profile changes. A Dagger assisted factory supplies childId while the repositories come
 * from the graph.
 */
package com.dordenix.garvelor.ui.profile.promise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.child.Child
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import app.net.DataUtils
import app.profile.SelfChild
import app.profile.UserWithChildren
import app.data.repository.ChildRepository
import app.data.repository.UserRepository

class PromiseViewModel @AssistedInject constructor(
    @Assisted private val childId: Long,
    private val childRepository: ChildRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Sharing starts at once in viewModelScope, so promiseState holds Empty until the first Info
     * is emitted.
     */
    val promiseState: StateFlow<InfoState> =
        userRepository.observeProfile()
            .flatMapLatest { profile ->
                val isEnable = profile?.realCommit == 1
                // A null profile never matches, so the child branch is taken. Example: profile id
                // 7 with childId 7 takes the user branch.
                val self = profile?.id == childId
                // The own profile is built from the user data, any other child is loaded by id
                if (self) {
                    CommitInfoFlow(
                        userRepository.observeUser(),
                        isEnable
                    )
                } else {
                    ChildInfoFlow(
                        childRepository.getChildFlow(childId),
                        isEnable,
                        profile
                    )
                }
            }.stateIn(viewModelScope, SharingStarted.Eagerly, InfoState.Empty)

    /**
     * Passes the text straight to the user repository without childId; any exception reaches the
     * caller.
     */
    suspend fun updateRealName(promise: String) {
        userRepository.submitPromise(promise)
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            childId: Long
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and builds a PromiseViewModel for the captured childId.
                return assistedFactory.create(childId) as T
            }
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(childId: Long): PromiseViewModel
    }

    sealed interface InfoState {

        /**
         * isRealCommit is true only on the own-profile path; isEditable carries the profile's
         * enabled flag.
         */
        class Info(
            val isRealCommit: Boolean,
            val child: Child,
            val promiseName: String,
            val isEditable: Boolean,
            val childId: Long,
        ) : InfoState

        object Empty : InfoState
    }

    private class ChildInfoFlow(
        private val upstream: Flow<Child?>,
        private val isEnable: Boolean,
        private val self: SelfChild?
    ) : Flow<InfoState.Info> {
        override suspend fun collect(collector: FlowCollector<InfoState.Info>) {
            upstream.collect(ChildInfoCollector(collector, isEnable, self))
        }

        private class ChildInfoCollector(
            private val downstream: FlowCollector<InfoState.Info>,
            private val isEnable: Boolean,
            private val self: SelfChild?
        ) : FlowCollector<Child?> {
            override suspend fun emit(value: Child?) {
                // A null child throws IllegalStateException instead of emitting.
                value ?: error("Required value was null.")
                downstream.emit(
                    InfoState.Info(
                        false,
                        value,
                        value.realCommitName.orEmpty().takeIf { it.isNotEmpty() }
                            ?.drop(1).orEmpty(),
                        isEnable,
                        self?.id ?: 0
                    )
                )
            }
        }
    }

    private class CommitInfoFlow(
        private val upstream: Flow<UserWithChildren?>,
        private val isEnable: Boolean
    ) : Flow<InfoState.Info> {
        override suspend fun collect(collector: FlowCollector<InfoState.Info>) {
            upstream.collect(CommitInfoCollector(collector, isEnable))
        }

        private class CommitInfoCollector(
            private val downstream: FlowCollector<InfoState.Info>,
            private val isEnable: Boolean
        ) : FlowCollector<UserWithChildren?> {
            override suspend fun emit(value: UserWithChildren?) {
                // The user record becomes a Child through DataUtils; a null user throws
                // IllegalStateException.
                val commit = value?.let { with(DataUtils) { it.toChild() } } ?: error("Required value was null.")
                downstream.emit(
                    InfoState.Info(
                        true,
                        commit,
                        commit.realCommitName.orEmpty(),
                        isEnable,
                        commit.childId
                    )
                )
            }
        }
    }
}
