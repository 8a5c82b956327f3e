/*
 * Exposes one suspend call that runs the repository's activationUser operation.
 */
package app.profile.setting

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class SignOutViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    suspend fun signOut() {
        userRepository.activationUser()
    }
}
