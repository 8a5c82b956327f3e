/*
 * Forwards a child id to the repository's record deletion; call it from a coroutine.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository

class ChildInfoViewModel(
    private val repository: ChildRepository,
) : ViewModel() {

    suspend fun refreshChild(childId: Long){
        repository.deleteChildRecord(childId)
    }
}
