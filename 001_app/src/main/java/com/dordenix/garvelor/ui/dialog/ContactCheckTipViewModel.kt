/*
 * Turns the repository's contact-check tip flow into a one-shot suspend call that returns the
 * first string it emits; first() throws if the flow completes without emitting.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.first
import app.data.repository.UserRepository

class ContactCheckTipViewModel(private val repository: UserRepository) : ViewModel() {

    suspend fun fetchContactTip(): String {
        return repository.watchContactCheckTip().first()
    }
}
