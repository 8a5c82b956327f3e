package com.dordenix.garvelor.ui.login

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch

/**
 * MainActivity's helper for the one-key (carrier number) login. The carrier SDK is not served
 * here: a plain stand-in whose auth page never starts, so every start falls back through
 * [LoginListener.onActionStartFail] to the app's own login by phone and code.
 */
class LoginFragment2(
    private val activity: FragmentActivity,
    private val scope: LifecycleCoroutineScope
) {
    interface LoginListener {
        fun onFallbackToLogin(viewFrom: String)
        fun onAliTokenLogin(aliToken: String)
        fun onAutoLogin(viewFrom: String)
        fun onActionClickFail(viewFrom: String)
        fun onActionStartFail(viewFrom: String)
        fun onActionCancel()
    }

    private var listener: LoginListener? = null

    /** Id of the current login attempt, tracked with its events. */
    var session: String = ""
        private set

    /** The number the carrier reported for this device; none without the SDK. */
    var mobile: String? = null
        private set

    /** Whether the login started from the registration steps needs its state checked. */
    var isAuthNeeded: Boolean = false
        private set

    private var loginResult: Pair<Boolean, String>? = null

    fun register(listener: LoginListener) {
        this.listener = listener
    }

    /** Prepares the one-key login; without the carrier SDK there is nothing to prepare. */
    fun start() {
    }

    fun startDirectLogin(session: String, needCheck: Boolean, matchCount: Int, token: String?, from: String) {
        this.session = session
        isAuthNeeded = needCheck
        scope.launch {
            listener?.onActionStartFail(from)
        }
    }

    fun showLogin(session: String, needCheck: Boolean, registerType: Int, step: String, viewFrom: String) {
        this.session = session
        isAuthNeeded = needCheck
        scope.launch {
            listener?.onFallbackToLogin(viewFrom)
        }
    }

    fun setLoginResult(success: Boolean, pattern: String) {
        loginResult = success to pattern
    }

    fun showError() {
        loginResult = false to ""
    }

    /** Closes the one-key auth page if it is showing; it never shows without the SDK. */
    fun finishLogin() {
    }

    fun reset() {
        session = ""
        isAuthNeeded = false
        loginResult = null
    }

    fun release() {
        listener = null
    }
}
