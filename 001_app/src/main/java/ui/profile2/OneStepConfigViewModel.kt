/*
 * Exposes repository calls as suspend functions: one loads the system config, two read the first
 * profile emission, and four each send a TagItem2 list to a different user update call.
 */
package ui.profile2

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.profile.QuireTagGroup
import app.profile.SelfChild
import app.profile.TagItem2
import kotlinx.coroutines.flow.firstOrNull
import net.ellazo.ApiResponse

class OneStepConfigViewModel(
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository,
) : ViewModel() {


    suspend fun loadSysConfig(): ApiResponse<QuireTagGroup> {
        return sysRepository.getSysConfig()
    }

    suspend fun getSelfGender() : Int {
        // Only the first emitted profile is read; when firstOrNull yields null, the result is 0.
        return userRepository.observeProfile().firstOrNull()?.gender ?: 0
    }

    suspend fun  getUserInfo() : SelfChild? {
        return userRepository.observeProfile().firstOrNull()
    }

    suspend fun saveOptions(options: List<TagItem2>) {
        userRepository.updateChildCharacter(options)
    }

    suspend fun saveAnswers(answers: List<TagItem2>) {
        userRepository.updateChildCpRequire(answers)
    }


    suspend fun savePreferences(preferences: List<TagItem2>) {
        userRepository.updateChildFamilyMember(preferences)
    }


    suspend fun saveSteps(steps: List<TagItem2>) {
        userRepository.updateChildStrengths(steps)
    }
}
