/*
 * Marks a phone report as successful by deleting the stored record for the given child.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository

class ReportPhoneSuccessViewModel(
    private val repository: ChildRepository
) : ViewModel() {

    suspend fun reportPhoneSuccess(childId: Long) {
        repository.deleteChildRecord(childId)
    }
}
