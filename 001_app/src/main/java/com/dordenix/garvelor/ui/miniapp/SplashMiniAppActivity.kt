/*
 * Runs a splash screen that signs the user in and then calls viewModel.launchMiniApp(). Sign-in
 * can arrive three ways: through aliNumberAuthManger, a LoginDialog that reports back via
 * LoginCallbacks; through a WechatAuthEvent posted on EventBus while the activity is started; or
 * through the SMS code activity, whose result comes back via resultLauncher. Failed attempts are
 * either reported through ErrorHandler or routed to registration or to startDirectLogin on the
 * dialog. The dialog is started in onCreate and released in onDestroy, so every callback runs
 * between those two points.
 */
package com.dordenix.garvelor.ui.miniapp

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.user.UserStatus
import com.dordenix.garvelor.ui.login.LoginCodeActivity
import com.dordenix.garvelor.ui.login.LoginFragment2 as LoginDialog
import com.dordenix.garvelor.utilities.exceptions.ThirdAppLoginErrorException
import dagger.hilt.android.AndroidEntryPoint
import app.error.ErrorReporter as ErrorHandler
import events.WechatAuthEvent
import navigation.navigateTo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.NavActions as Routes
import screens.ScreenNames
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import app.data.repository.hasIncome
import tracking.PageTracker
import app.dialog.ActionDialogFragment as WechatAuthorizer
import app.ui.ext.showLoading
import java.util.UUID

@AndroidEntryPoint
class SplashMiniAppActivity : Hilt_SplashMiniAppActivity(R.layout.activity_splash_miniapp) {

    private val viewModel by viewModels<SplashMiniAppViewModel>()
    /**
     * A getter rather than a stored value, so each access looks up the controller of
     * R.id.content_root again.
     */
    private val navController get() = Navigation.findNavController(this, R.id.content_root)
    /**
     * Registered as a field initializer, because the Activity Result API must be registered before
     * the activity reaches STARTED. Results from the SMS login activity arrive here.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleLoginResult(result)
    }
    /**
     * Lazy, so the dialog and its callbacks are built on first use in onCreate. The callbacks get
     * both this activity and the dialog itself, because they read session and isAuthNeeded from
     * it.
     */
    private val aliNumberAuthManger by lazy {
        LoginDialog(this, lifecycleScope).apply {
            register(LoginCallbacks(this@SplashMiniAppActivity, this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PageTracker.bind(ScreenNames.SPLASH_MINI_APP)
        aliNumberAuthManger.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        aliNumberAuthManger.release()
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, since that is when this
     * activity is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WechatAuthEvent?) {
        // A null event or a null code is ignored.
        val code = event?.code() ?: return
        // One session id ties together the analytics event and, on the signup branch, the
        // startDirectLogin call.
        val sessionId = UUID.randomUUID().toString()
        // The block waits until the activity is resumed, so a code that arrives while paused is
        // handled on return.
        lifecycleScope.launchWhenResumed {
            try {
                // The code login runs inside showLoading. Tracking and launching the mini app
                // happen only if it returns without throwing.
                WechatAuthorizer().showLoading(supportFragmentManager) {
                    viewModel.loginByCode(code)
                }
                viewModel.getPrefixUserId()?.let { AnalyticsTracker.login(it) }
                AnalyticsTracker.track("wechatAuthorize", mapOf(
                    "wxAuthorizeResult" to "login",
                    "session" to sessionId))
                viewModel.launchMiniApp()
            } catch (e: Exception) {
                // Only ThirdAppLoginErrorException leads to the signup branch, and its token is
                // passed on. Any other failure is reported and ends the handler.
                if (e !is ThirdAppLoginErrorException) {
                    ErrorHandler.handle(this@SplashMiniAppActivity, e)
                    return@launchWhenResumed
                }
                AnalyticsTracker.track("wechatAuthorize", mapOf(
                    "wxAuthorizeResult" to "signup",
                    "session" to sessionId))
                val loginInfo = viewModel.getLoginInfo()
                // Without income, the user goes to registration with the WeChat token. Otherwise a
                // direct login starts with false and the child count from freshly re-read login
                // info.
                if (!loginInfo.hasIncome()) {
                    navigateTo(navController, Routes.toRegister("wechatLogin", e.token))
                } else {
                    val updatedLoginInfo = viewModel.getLoginInfo()
                    aliNumberAuthManger.startDirectLogin(sessionId, false, updatedLoginInfo.matchChildCount, e.token, "wechatLogin")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun resetLoginDialog() {
        aliNumberAuthManger.reset()
    }

    /** 使用ALi token 获取登录态 */
    private fun requestLoginByAliToken(aliToken: String, sessionId: String?) {
        // Runs once the activity is at least CREATED. Unlike the WeChat path, success also resets
        // the dialog.
        lifecycleScope.launchWhenCreated {
            try {
                viewModel.loginByAliToken(aliToken, sessionId)
                viewModel.getPrefixUserId()?.let { AnalyticsTracker.login(it) }
                resetLoginDialog()
                viewModel.launchMiniApp()
            } catch (e: Exception) {
                // The dialog shows its error state before the generic error report.
                aliNumberAuthManger.showError()
                ErrorHandler.handle(this@SplashMiniAppActivity, e)
            }
        }
    }

    /** 显示登录页 */
    fun showLoginPage(from: String, sessionId: String?, msg: String?) {
        // A random session id is used when the caller has none.
        val mSessionId = sessionId ?: UUID.randomUUID().toString()
        aliNumberAuthManger.startDirectLogin(mSessionId, true, 0, msg, from)
    }

    /**
     * Does nothing if the user is already logged in. INCOMPLETE_INFO always goes to registration.
     * Any other status goes to registration only when the login info has no income, and otherwise
     * starts a direct login.
     */
    fun toLoginRegisterInfoPage(from: String, sessionId: String?, msg: String?) {
        lifecycleScope.launchWhenCreated {
            val status = viewModel.getUserStatus()
            if (status.hasLogin()) return@launchWhenCreated

            if (status == UserStatus.INCOMPLETE_INFO) {
                navigateTo(navController, Routes.toRegister(from))
            } else {
                val loginInfo = viewModel.getLoginInfo()
                if (loginInfo.hasIncome()) {
                    val mSessionId = sessionId ?: UUID.randomUUID().toString()
                    aliNumberAuthManger.startDirectLogin(mSessionId, false, loginInfo.matchChildCount, msg, from)
                } else {
                    navigateTo(navController, Routes.toRegister(from))
                }
            }
        }
    }

    private fun handleLoginResult(result: ActivityResult) {
        // Result code -2 is handled like RESULT_OK, except that its failures are caught and
        // reported. Any other result code is ignored.
        when (result.resultCode) {
            -2 -> {
                try {
                    resetLoginDialog()
                    viewModel.launchMiniApp()
                } catch (e: Exception) {
                    ErrorHandler.handle(this, e)
                }
            }
            Activity.RESULT_OK -> {
                resetLoginDialog()
                viewModel.launchMiniApp()
            }
        }
    }

    /** 登录流程 */
    internal class LoginCallbacks(
        private val activity: SplashMiniAppActivity,
        private val dialog: LoginDialog
    ) : LoginDialog.LoginListener {

        /** 跳转短信验证码登录页 */
        override fun onFallbackToLogin(viewFrom: String) = LoginCodeActivity.toLoginMobileActivity(
            activity,
            UUID.randomUUID().toString(),
            viewFrom,
            dialog.session,
            activity.resultLauncher,
            dialog.isAuthNeeded
        )

        /** 处理非正常启动后，开环卡片的跳转动作 */
        override fun onActionStartFail(viewFrom: String) {
            activity.lifecycleScope.launchWhenCreated {
                // With isAuthNeeded set, this navigates to the page route. Otherwise it falls back
                // to SMS login with viewFrom "startPage".
                if (dialog.isAuthNeeded) {
                    navigateTo(activity.navController, Routes.page(viewFrom = viewFrom))
                } else {
                    onFallbackToLogin(viewFrom = "startPage")
                }
            }
        }

        /** 开环token登录 */
        override fun onAliTokenLogin(aliToken: String) = activity.requestLoginByAliToken(aliToken, dialog.session)

        /**
         * Auto login needs no action here.
         */
        override fun onAutoLogin(viewFrom: String) = Unit

        override fun onActionClickFail(viewFrom: String) = onFallbackToLogin(viewFrom)

        /**
         * Failures while resetting the dialog or releasing the third app are reported rather than
         * thrown.
         */
        override fun onActionCancel() {
            try {
                activity.resetLoginDialog()
                activity.viewModel.releaseThirdApp()
            } catch (e: Exception) {
                ErrorHandler.handle(activity, e)
            }
        }
    }
}
