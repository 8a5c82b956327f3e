/*
 * Reads the sign-out time once from the first user snapshot the repository emits, returning 0 when
 * it is absent.
 */
package app.profile.setting

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first

class SignOutResultViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    suspend fun signOutTime(): Long{
        // first() suspends until one emission arrives, then stops collecting.
        val user = userRepository.observeUser().first()
        return user?.parent?.signOutTime ?: 0L
    }
}
