/*
 * ViewModel that holds a UserRepository and declares no members.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class UserRepoViewModel(private val userRepository: UserRepository) : ViewModel()
