/*
 * Supplies a dialog with a child and the update time of that child's stored record.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.child.Child
import app.data.repository.ChildRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first

@HiltViewModel
class FeedbackPhoneViewModel @Inject constructor(
    val repository: ChildRepository
) : ViewModel() {

    suspend fun getChildInfo(id: Long): Pair<Child?, Long?> {
        val child = repository.getChildFlow(id).first()
        // latestTime is null when no record exists for the id. The child is the first value of its
        // flow and may also be null.
        val latestTime = repository.getChildRecord(id)?.updateTime
        return Pair(child, latestTime)
    }

    suspend fun syncChildInfo(id: Long) {
        // Syncing here consists only of deleting the local record for the id.
        repository.deleteChildRecord(id)
    }
}
