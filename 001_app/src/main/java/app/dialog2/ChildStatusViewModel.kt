/*
 * Wraps two suspend repository calls for one child: reporting an integer status through
 * reportPhone, and deleting the child's record.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository

class ChildStatusViewModel(private val repository: ChildRepository) :
    ViewModel() {

    suspend fun updateChildStatus(childId: Long, status: Int) {
        repository.reportPhone(childId, status)
    }

    suspend fun refreshChild(childId: Long){
        repository.deleteChildRecord(childId)
    }

}
