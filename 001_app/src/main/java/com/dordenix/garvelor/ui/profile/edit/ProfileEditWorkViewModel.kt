/*
 * Reads the current profile's job and the list of job choices for an edit screen, and saves a
 * chosen job. jobList() also caches the fetched list in the read-only jobList property.
 */
package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach

class ProfileEditWorkViewModel(
    private val repository: UserRepository,
    private val sysRepository: SysRepository,
) : ViewModel() {
    private var jobId = 0L
    var jobList: List<String>? = null
        private set

    // Remembers the profile id while reading the current job.
    suspend fun getJob(): String? {
        return repository.userProfileFlow().onEach {
            // Only the first emission is collected, so jobId ends up as that profile's id, or 0
            // when it is null.
            jobId = it?.id ?: 0L
        }.firstOrNull()?.job
    }

    suspend fun jobList(): List<String> {
        val list = sysRepository.jobList()
        jobList = list
        return list
    }

    suspend fun saveWork(name: String) {
        repository.updateChildJob(name)
    }
}
