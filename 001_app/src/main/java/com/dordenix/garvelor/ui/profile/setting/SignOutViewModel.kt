/*
 * Turns two repository streams into sign-out screen signals: the user stream becomes SignOutEvent
 * values and the payment visibility stream becomes ButtonState values. Each public method wraps
 * its upstream in a hand-written Flow whose collect passes an adapting collector upstream. Nothing
 * runs until the caller collects, and each upstream value yields exactly one downstream emission.
 * The two flows share no state.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.lifecycle.ViewModel
import profile.SignOutReasonCode
import profile.SignOutStateCode
import app.profile.UserWithChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository

class SignOutViewModel(
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository
) : ViewModel() {

    /**
     * Each collect starts a fresh collection of observeUser, so two collectors observe the user
     * independently.
     */
    fun checkState(): Flow<SignOutEvent> = CheckStateFlow(userRepository.observeUser())

    fun uiState(): Flow<ButtonState> = UiStateFlow(paymentRepository.observeVisible())

    private class CheckStateFlow(private val upstream: Flow<UserWithChildren?>) :
        Flow<SignOutEvent> {
        override suspend fun collect(collector: FlowCollector<SignOutEvent>) {
            upstream.collect(CheckStateFlowCollector(collector))
        }

        class CheckStateFlowCollector(private val collector: FlowCollector<SignOutEvent>) :
            FlowCollector<UserWithChildren?> {
            override suspend fun emit(value: UserWithChildren?) {
                // A null user, or one without a parent, throws IllegalStateException and ends the
                // collection with that failure.
                val parent = value?.parent ?: error("parent is null")
                val actual = SignOutStateCode.of(parent.signOutState)
                val reason = SignOutReasonCode.of(parent.signOutReason)
                // State 1 and 3 and reasons 1, 2 and 4 have their own events; any other reason carries its code
                collector.emit(
                    when {
                        // State is checked before reason, so state 3 with reason 4 yields
                        // SignOuting, while state 2 with reason 4 yields
                        // FrequentlySignOutContactButlerTip.
                        actual == 1 -> {
                            // Under state 1 only reason 2 changes the event; state 1 with reason 4
                            // still gives SendCode.
                            if (reason == 2)
                                SignOutEvent.ShowMemberDialog
                            else SignOutEvent.SendCode
                        }

                        actual == 3 -> {
                            SignOutEvent.SignOuting
                        }

                        reason == 4 -> {
                            SignOutEvent.FrequentlySignOutContactButlerTip
                        }

                        reason == 1 -> {
                            SignOutEvent.ShowFailReason1Dialog
                        }

                        else -> SignOutEvent.ShowFailReasonCode(reason)
                    }
                )
            }
        }
    }

    private class UiStateFlow(private val upstream: Flow<Boolean>) : Flow<ButtonState> {
        override suspend fun collect(collector: FlowCollector<ButtonState>) {
            upstream.collect(UiStateFlowCollector(collector))
        }

        class UiStateFlowCollector(
            private val collector: FlowCollector<ButtonState>
        ) : FlowCollector<Boolean> {
            /**
             * Every upstream value is forwarded, repeats included, so collectors may receive the
             * same ButtonState twice in a row.
             */
            override suspend fun emit(value: Boolean) {
                collector.emit(
                    if (value)
                        ButtonState.Visible
                    else
                        ButtonState.Hidden
                )
            }
        }
    }

    sealed interface ButtonState {
        object Visible : ButtonState
        object Hidden : ButtonState
    }

    sealed interface SignOutEvent {
        data object SendCode : SignOutEvent
        data object SignOuting : SignOutEvent
        data object ShowMemberDialog : SignOutEvent
        data object ShowFailReason1Dialog : SignOutEvent
        data object FrequentlySignOutContactButlerTip : SignOutEvent
        /**
         * A plain class rather than a data class, so two instances with the same code compare
         * unequal.
         */
        class ShowFailReasonCode(val code: Int) : SignOutEvent
    }
}
