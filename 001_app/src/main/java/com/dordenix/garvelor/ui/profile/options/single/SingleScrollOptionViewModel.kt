/*
 * Reads the current user and city or district options from two repositories, and writes the user's
 * nation, present district and height back. Each update re-reads the current user through the
 * flow's first emission to get the id, so callers need no prior load. When there is no user, the
 * id passed to the repository is 0.
 */
package com.dordenix.garvelor.ui.profile.options.single

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.first as C
import app.city.City as SysOption
import app.data.repository.SysRepository
import app.data.repository.UserRepository

class SingleScrollOptionViewModel(
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository
) :
    ViewModel() {

    suspend fun getCurrentUser() = userRepository.getCurrentUserFlow().C()

    // Falls back to 150 when no user is stored yet
    suspend fun getChildHeight() = getCurrentUser()?.height ?: 150

    /**
     * A null list from the repository becomes an empty list, so callers can iterate without null
     * checks.
     */
    suspend fun getChildList(childNation: Int, childGread: Int): List<SysOption> {
        return sysRepository.getCityDistrictList(childNation, childGread) ?: emptyList()
    }

    suspend fun updateChildNation(childNation: Int) {
        userRepository.updateChildNation(getCurrentUser()?.id ?: 0, childNation)
    }

    suspend fun updateChildPresentDistrict(childNation: Int, childPresentDistrict: String) {
        userRepository.updateChildPresentDistrict(
            getCurrentUser()?.id ?: 0,
            childNation,
            childPresentDistrict
        )
    }

    suspend fun updateHeight(height: Int) {
        userRepository.updateHeight(getCurrentUser()?.id ?: 0, height)
    }
}
