/*
 * Exposes the user repository's observed profile flow unchanged, for screens that only need to
 * read user info.
 */
package app.promise

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UserInfoViewModel @Inject constructor(
    userRepository: UserRepository,
): ViewModel() {
    val userInfo = userRepository.observeProfile()
}
