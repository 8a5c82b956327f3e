/*
 * A Hilt-injected ViewModel that receives a UserRepository but declares no members, so it adds no
 * behaviour.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UserViewModel2 @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel()
