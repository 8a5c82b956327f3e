package com.dordenix.garvelor.ui.login

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject
import java.util.UUID

/**
 * MainActivity's login helper: the one-key (carrier number) login. When the SDK reports that the
 * environment can't do it, or its page fails, the listener falls back to the login by phone and
 * SMS code. [mobile] carries the register token of a third-party login into that screen.
 */
class LoginFragment2(private val context: Context, private val scope: CoroutineScope) {

    interface LoginListener {
        fun onFallbackToLogin(viewFrom: String)
        fun onAliTokenLogin(aliToken: String)
        fun onAutoLogin(viewFrom: String)
        fun onActionClickFail(viewFrom: String)
        fun onActionStartFail(viewFrom: String)
        fun onActionCancel()
    }

    private var listener: LoginListener? = null
    private var helper: PhoneNumberAuthHelper? = null

    /** Set by the SDK's environment check; false until it answers. */
    private var envAvailable = false

    /** True while a token has been asked for from the one-key login page. */
    private var tokenRequested = false

    var session: String = UUID.randomUUID().toString()
        private set
    var mobile: String? = null
        private set
    var isAuthNeeded: Boolean = false
        private set
    private var viewFrom: String = ""
    private var matchChildCount: Int = 0

    private val tokenListener = object : TokenResultListener {
        override fun onTokenSuccess(ret: String?) {
            envAvailable = true
            // The environment check and the page's launch report here too; only the token
            // step's success code comes with a token.
            val tokenRet = ret?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return
            if (tokenRet.optString("code") != CODE_TOKEN_SUCCESS) return
            tokenRequested = false
            val token = tokenRet.optString("token").takeIf { it.isNotEmpty() } ?: return
            scope.launch { listener?.onAliTokenLogin(token) }
        }

        override fun onTokenFailed(ret: String?) {
            Logger2.d("一键登录不可用:$ret")
            envAvailable = false
            if (tokenRequested) {
                tokenRequested = false
                val from = viewFrom
                scope.launch { listener?.onFallbackToLogin(from) }
            }
        }
    }

    fun register(listener: LoginListener) {
        this.listener = listener
    }

    fun start() {
        helper = PhoneNumberAuthHelper.getInstance(context, tokenListener).also {
            it.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
            it.accelerateLoginPage(5000, PreLoginListener())
        }
    }

    fun release() {
        helper?.quitLoginPage()
        helper?.setAuthListener(null)
        helper = null
        listener = null
    }

    fun reset() {
        helper?.quitLoginPage()
        session = UUID.randomUUID().toString()
        mobile = null
        viewFrom = ""
    }

    /**
     * Opens the one-key login page; when the environment can't, the start failure goes to the
     * listener, which opens the login screen or the code screen.
     */
    fun startDirectLogin(session: String, isAuthNeeded: Boolean, matchChildCount: Int, token: String?, from: String) {
        this.session = session
        this.isAuthNeeded = isAuthNeeded
        this.matchChildCount = matchChildCount
        this.mobile = token
        this.viewFrom = from
        val helper = helper
        if (helper == null || !envAvailable) {
            listener?.onActionStartFail(from)
            return
        }
        listener?.onAutoLogin(from)
        tokenRequested = true
        helper.getLoginToken(context, 5000)
    }

    fun showLogin(session: String, isAuthNeeded: Boolean, type: Int, token: String?, viewFrom: String?) {
        startDirectLogin(session, isAuthNeeded, type, token, viewFrom.orEmpty())
    }

    fun finishLogin() {
        helper?.quitLoginPage()
    }

    /** Closes the one-key page once the code screen has logged in. */
    fun show() {
        helper?.hideLoginLoading()
        helper?.quitLoginPage()
    }

    fun setLoginResult(success: Boolean, pattern: String) {
        Logger2.d("一键登录结果:$session-$success-$pattern")
    }

    fun showError() {
        helper?.hideLoginLoading()
        ToastUtils.showShort("登录失败，请使用验证码登录")
        listener?.onFallbackToLogin(viewFrom)
    }

    private companion object {
        /** The SDK's result code of a login token got. */
        const val CODE_TOKEN_SUCCESS = "600000"
    }
}
