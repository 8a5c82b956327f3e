/*
 * Checks identity input, testing only the ID number with CommonUtils.isValidIdCard.
 */
package app.appeal

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.net.CommonUtils

class IdentityVerifyViewModel(
    val userRepository: UserRepository,
    val sysRepository: SysRepository,
) : ViewModel() {

    fun validateIdNumber(userName: String, userNumber: String) {
        val isValid = CommonUtils.isValidIdCard(userNumber)
        // An invalid number is reported only by this exception, which callers must catch. A valid
        // number returns normally.
        if (!isValid) { throw IllegalStateException("身份证号不符合规则") }
    }
}
