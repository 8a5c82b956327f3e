/*
 * Sealed set of screen states: idle, a list of BlockChild items, an error with a mutable
 * isConsumed flag, or completed.
 */
package com.dordenix.garvelor.ui.profile.auth

sealed class AuthUiState {
    object IdleUiState : AuthUiState()

    data class DataUI(
        val childList: List<AppealUnForbidStep2ViewModel.BlockChild>,
    ) : AuthUiState()

    data class ErrorUI(
        val e: Exception,
        var isConsumed: Boolean,
    ) : AuthUiState()

    object CompletedUiState : AuthUiState()
}
