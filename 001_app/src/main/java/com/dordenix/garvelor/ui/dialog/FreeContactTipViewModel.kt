/*
 * Records through the child repository that the free-contact tip has been shown.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository

class FreeContactTipViewModel constructor(
    private val childRepository: ChildRepository
) : ViewModel() {

    suspend fun markFreeContactTipShown() {
        childRepository.markTipShown()
    }
}
