/*
 * Holds login-screen state: whether the user has agreed to the terms, and the result of the
 * installed-app check. checkAgreement logs an analytics event and throws when agreement is
 * missing. startLogin does not check agreement itself.
 */
package com.dordenix.garvelor.ui.login

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.utilities.exceptions.AgreementCheckException
import app.data.repository.SensorsAnalytics as EventTracker
import app.data.repository.LoginRegisterRepository
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
@StabilityInferred(parameters = 0)
class LoginViewModel(
    private val thirdAppRepository: ThirdAppRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val sysRepository: SysRepository
) : ViewModel() {
    var agreed = false
    /**
     * Evaluated once at construction and stored.
     */
    val thirdAppEnabled = thirdAppRepository.getWxInstalled()

    fun checkAgreement(){
        if (!agreed){
            EventTracker.track("protocolHint")
            // Throwing stops the caller's login path; the message asks the user to read and accept
            // the agreement.
            throw AgreementCheckException("请阅读并同意协议后登录")
        }
    }

    fun startLogin(from:String) {
        thirdAppRepository.requestAuth(from)
    }

}
