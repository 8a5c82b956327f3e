/*
 * Offers a suspending refresh that calls activationUser on the user repository, and the caller
 * supplies the coroutine.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class UserInfoViewModel(private val userRepository: UserRepository) : ViewModel() {
    suspend fun refresh() {
        userRepository.activationUser()
    }
}
