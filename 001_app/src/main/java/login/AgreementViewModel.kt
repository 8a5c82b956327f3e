/*
 * Blocks login until the user has accepted the agreement, and passes third-party login requests
 * on. A caller sets agreed and then calls checkAgreed before logging in. loginWithThirdApp sends
 * the origin string to the third-party repository.
 */
package login

import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.utilities.exceptions.AgreementCheckException
import app.data.repository.LoginRegisterRepository
import app.data.repository.SensorsAnalytics
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository

class AgreementViewModel(
    private val thirdAppRepository: ThirdAppRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val sysRepository: SysRepository,
) : ViewModel() {

    val thirdAppEnabled = thirdAppRepository.getWxInstalled()

    var agreed = false

    /**
     * When the flag is unset, it tracks the hint event first and then throws, so callers must
     * catch AgreementCheckException to show its message.
     */
    fun checkAgreed() {
        if (agreed.not()) {
            SensorsAnalytics.track("protocolHint")
            throw AgreementCheckException("请阅读并同意协议后登录")
        }
    }

    fun loginWithThirdApp(from: String) {
        thirdAppRepository.requestAuth(from)
    }
}
