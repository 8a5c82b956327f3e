/*
 * Exposes a suspending load that only asks the user repository to refresh the user.
 */
package app.profile.setting

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class OrderViewModel(
    val repository: UserRepository
) : ViewModel() {

    suspend fun load(): Unit {
        repository.refreshUser()
    }


}
