/*
 * Holds a UserRepository but defines no behaviour of its own.
 */
package app.appeal

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class UserViewModel(
    val userRepository: UserRepository
) : ViewModel() {


}
