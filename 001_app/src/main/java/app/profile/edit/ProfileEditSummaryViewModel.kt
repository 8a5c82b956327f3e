/*
 * Reads the child's summary once from the profile flow and records the child id as a side effect.
 * saveSummary then writes the trimmed text for that id.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class ProfileEditSummaryViewModel(
    private val repository: UserRepository
) : ViewModel() {
    private var childId: Long = 0

    suspend fun getSummary(): String? {
        return repository.observeProfile()
            .onEach {
                // onEach runs on the first emission before first() returns it. A null profile
                // stores 0.
                childId = it?.id ?: 0
            }
            .first()?.info
    }

    // Does nothing until getSummary has loaded a child id.
    suspend fun saveSummary(summary: String) {
        if (childId == 0L) return
        repository.updateChildInfo(childId, summary.trim())
    }
}
