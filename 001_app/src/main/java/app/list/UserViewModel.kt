/*
 * A ViewModel that reads the stored profile once and passes two range updates straight to
 * UserRepository.
 */
package app.list

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.profile.SelfChild
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class UserViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    suspend fun loadUser(): SelfChild {
        // Suspends until the profile flow emits a non-null value, then stops collecting.
        return userRepository.observeProfile().filterNotNull().first()
    }

    suspend fun saveTimeRange(start: Long, end: Long) {
        userRepository.updateChildCpBirthday(start, end)
    }

    suspend fun saveSelection(start: Int, end: Int) {
        userRepository.updateChildCpHeight(start, end)
    }
}
