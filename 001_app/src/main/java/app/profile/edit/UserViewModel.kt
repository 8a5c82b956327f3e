/*
 * ViewModel that holds a UserRepository and exposes no members.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class UserViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
}
