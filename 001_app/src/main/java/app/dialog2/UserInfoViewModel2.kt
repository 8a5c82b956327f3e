/*
 * Declares an injectable ViewModel that holds a UserRepository and defines no members of its own.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UserInfoViewModel2 @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel()
