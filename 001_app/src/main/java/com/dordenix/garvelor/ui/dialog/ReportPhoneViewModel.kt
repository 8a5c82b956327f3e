/*
 * reportPhone sends a report of the given type for a child, and markReported separately deletes
 * that child's stored record.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository

class ReportPhoneViewModel(
    private val repository: ChildRepository
) : ViewModel() {

    suspend fun reportPhone(childId: Long, type: Int) {
        repository.reportPhone(childId, type)
    }

    suspend fun markReported(childId: Long) {
        repository.deleteChildRecord(childId)
    }
}
