/*
 * Suspends until the repository's profile flow emits its first non-null value, returns it, then
 * stops collecting.
 */
package app.screens

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class UserViewModel(private val userRepository: UserRepository) : ViewModel() {
    suspend fun getUserProfile() =
        userRepository.observeProfile().filterNotNull().first()
}
