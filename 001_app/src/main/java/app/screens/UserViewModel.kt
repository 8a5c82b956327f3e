package app.screens

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import b9.C

class UserViewModel(private val userRepository: UserRepository) : ViewModel() {
    /**
     * Suspending, so callers must invoke it from a coroutine.
     */
    suspend fun getUserProfile() =
        userRepository.observeProfile().C()
}
