/*
 * Supplies suspend calls for the single-scroll option dialog. Each update first reads the current
 * profile snapshot to get the child id, then writes one field through the user repository.
 * District lists come from the system repository.
 */
package app.options

import androidx.lifecycle.ViewModel
import app.city.City
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.profile.SelfChild
import kotlinx.coroutines.flow.first

class SingleScrollOptionViewModel(
  private val userRepository: UserRepository,
  private val sysRepository: SysRepository,
) : ViewModel() {

  suspend fun updateChildNation(nationId: Int) {
    // With no profile available, the write goes to child id 0.
    val childId = getCurrentChild()?.id ?: 0L
    userRepository.updateChildNation(childId, nationId)
  }

  suspend fun updateHeight(height: Int) {
    val childId = getCurrentChild()?.id ?: 0L
    userRepository.updateChildHeight(childId, height)
  }

  suspend fun updateChildPresentDistrict(cityId: Int, district: String) {
    val childId = getCurrentChild()?.id ?: 0L
    userRepository.updateChildPresentDistrict(childId, cityId, district)
  }

  suspend fun getCurrentChild(): SelfChild? {
    // first() takes only the current emission of the profile flow, suspending until one arrives.
    return userRepository.observeProfile().first()
  }

  suspend fun getChildHeight(): Int {
    // Falls back to 150 when the profile or its height is null.
    return userRepository.observeProfile().first()?.height ?: 150
  }

  suspend fun getDistricts(provinceId: Int, cityId: Int): List<City> {
    // A null result from the repository becomes an empty list.
    return sysRepository.getCityDistrictList(provinceId, cityId) ?: emptyList()
  }
}
