/*
 * Reads and updates the user's nickname through UserRepository. getName uses only the first
 * emitted user and returns null when there is no user or no parent.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first

class ProfileEditNameViewModel(
    private val repository: UserRepository,
) : ViewModel() {

    suspend fun getName(): String? {
        return repository.observeUser().first()?.parent?.nickname
    }

    suspend fun updateName(name: String) {
        repository.updateName(name)
    }

}
