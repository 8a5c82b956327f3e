/*
 * Reads the user profile from the repository and turns its gender into a label through DataUtils.
 */
package app.screens

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.net.DataUtils
import app.profile.SelfChild
import app.data.repository.UserRepository

class SearchDemandSelectorCityViewModel(private val userRepository: UserRepository): ViewModel() {

    val userProfiles: Flow<SelfChild?>
        get() = userRepository.observeProfile()

    /**
     * Null profiles are skipped; gender 1 becomes 2 and any other value becomes 1 before the label
     * lookup.
     */
    val cityNames: Flow<String> = userProfiles.filterNotNull()
        .map { it.gender }
        .map { if (it==1) 2 else 1 }
        .map {
        DataUtils.instance.getGenderLabel(it)
    }


}
