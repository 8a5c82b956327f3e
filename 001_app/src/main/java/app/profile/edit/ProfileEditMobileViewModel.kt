/*
 * Sends an SMS code to a mobile number. It enforces a cooldown measured from a timestamp read from
 * the system repository.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first

class ProfileEditMobileViewModel(
    private val repository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

  private var lastSmsTime: Long = 0

  suspend fun sendSMS(mobile: String) {
    lastSmsTime = sysRepository.observeLongValue().first()
    val current = System.currentTimeMillis()
    // A new code may be requested only after the cooldown has passed.
    if (current - lastSmsTime > 60300) {
      repository.sendSMS(mobile, 3)
      sysRepository.editString()
    } else {
      // Remaining seconds, rounded down. For example, 20300 ms elapsed gives (60300 - 20300) /
      // 1000 = 40.
      val k = (60300 - (current - lastSmsTime)) / 1000
      throw IllegalStateException("${k}秒后可重新获取验证码")
    }
  }
}
