/*
 * Thin ViewModel that exposes the current profile and a set of suspend setters. Each setter
 * forwards its value to exactly one UserRepository call and returns nothing of its own, so callers
 * must run them inside a coroutine.
 */
package app.ui.option

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.profile.SelfChild
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class UserOptionViewModel(
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    /**
     * Suspends until the profile flow emits its first non-null value and returns that snapshot.
     * Later changes are not followed, and if the flow never yields a non-null profile, the call
     * never returns.
     */
    suspend fun getUserInfo(): SelfChild {
        return userRepository.observeProfile().filterNotNull().first()
    }


    /**
     * Any exception from the repository reaches the caller, because nothing here catches or
     * retries.
     */
    suspend fun updateUserLock(lock: Int) {
        userRepository.updateChildCpDiploma(lock)
    }

    suspend fun updateUserInfo(goodAt: Long, bodyType: Int) {
        userRepository.updateChildBodyType(goodAt, bodyType)
    }

    suspend fun updateUserTag(goodAt: Long, car: Int) {
        userRepository.updateChildCar(car)
    }

    suspend fun updateUserAge(goodAt: Long, ageState: Int) {
        userRepository.updateChildDiploma(goodAt, ageState)
    }

    suspend fun updateUserHeight(goodAt: Long, heightState: Int) {
        userRepository.updateChildHouse(heightState)
    }

    suspend fun updateUserCity(goodAt: Long, cityState: Int) {
        userRepository.updateChildIncome(goodAt, cityState)
    }

    suspend fun updateUserJob(goodAt: Long, job: Int) {
        userRepository.updateChildMarriage(job)
    }

    suspend fun updateUserIncome(goodAt: Long, income: Int) {
        userRepository.updateChildMarriageWill(income)
    }

    suspend fun updateUserEducation(goodAt: Long, education: Int) {
        userRepository.updateChildRelationship(education)
    }

    suspend fun updateUserMarriage(goodAt: Long, marriage: Int) {
        userRepository.updateChildReligion(goodAt, marriage)
    }
}
