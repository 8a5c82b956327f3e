/*
 * Tells the UI whether the contact-history tip popup should appear, by combining a stored
 * shown-flag with the popup ids from the user profile, and lets callers record that the popup has
 * been shown.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.migration.CallPriority as PopupType
import data.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository

class HistoryRootViewModel(
    private val sysRepository: SysRepository,
    private val paymentRepository: PaymentRepository
) : ViewModel() {
    // Shown only while the pop has not been shown yet and the contact-history popup is enabled
    fun isShowHistoryTipPop(): Flow<Boolean> = combine(
        sysRepository.shownHistoryPopFlow(),
        paymentRepository.userProfileFlow().map { profile: UserProfile -> profile.popUpIds }
    ) { hasShownHistoryPop, popUpIds ->
        !hasShownHistoryPop && popUpIds.contains(PopupType.CONTACT_HISTORY.code)
    }

    fun setShownHistoryPop() {
        // Runs in viewModelScope, so the call returns without waiting and the write is tied to
        // this ViewModel's lifetime.
        viewModelScope.launch {
            sysRepository.setShownHistoryPop()
        }
    }
}
