/*
 * Loads, lists and saves a user's job: getJob reads the first profile emission, loadJobList caches
 * the SysRepository list in jobList, and saveWork sends the chosen job to UserRepository.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@HiltViewModel
class WorkEditViewModel @Inject constructor(
    private val repository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    private var jobId: Long = 0L
    var jobList: List<String>? = null
        private set

    suspend fun getJob(): String? = repository.observeProfile().onEach {
        // As a side effect of getJob, jobId records the profile id, or 0 when the profile is null.
        jobId = it?.id ?: 0L
    }.first()?.job

    suspend fun loadJobList() = sysRepository.jobList().also { jobList = it }

    suspend fun saveWork(job: String) {
        repository.updateChildJob(job)
    }
}
