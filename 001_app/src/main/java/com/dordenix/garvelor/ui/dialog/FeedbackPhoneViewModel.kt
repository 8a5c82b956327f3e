package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository
import kotlinx.coroutines.flow.first
import app.child.ChildInfo

class FeedbackPhoneViewModel(private val repository: ChildRepository) : ViewModel() {
    // Returns the child's info together with the update time of its record, if there is one.
    suspend fun getChildInfo(childId: Long): Pair<ChildInfo?, Long?> {
        // first() suspends until the flow emits once and then stops collecting, so this is a
        // one-shot read.
        val info = repository.observeChildInfo(childId).first()
        return info to repository.getChildRecord(childId)?.updateTime
    }

    suspend fun refreshChildData(childId: Long) {
        repository.deleteChildRecord(childId)
    }

}
