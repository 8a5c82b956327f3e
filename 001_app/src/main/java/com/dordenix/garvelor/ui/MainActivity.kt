/*
 * Hosts the navigation graph and turns login results, push navigation, payment and authorization
 * events into screen changes. Events arrive through EventBus subscribers on the main thread.
 * Sticky ones (login status, navigation, VIP item) are removed on receipt so each is handled once,
 * and several handlers wait for launchWhenResumed or launchWhenStarted before navigating. Login
 * flows share one lazily built LoginFragment2 helper, cleared with resetLoginState as they begin
 * or finish, and a completed login starts MainActivity again. A restored instance is never
 * rebuilt; onCreate sends it to the splash screen instead.
 */
package com.dordenix.garvelor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.login.LoginFragment2
import com.dordenix.garvelor.ui.wx.WxBindActivity
import com.dordenix.garvelor.utilities.exceptions.ThirdAppLoginErrorException
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionDialogFragment
import app.nav.params.AddButlerParam
import app.nav.params.CallTrackArgs
import app.nav.params.ContentParam
import app.nav.params.ForbidParam
import app.nav.params.ImEvent
import app.nav.params.IndexParam
import app.nav.params.ItemParam
import events.LoginStatusEvent
import app.nav.params.NavigationParam
import app.nav.params.OrderParam
import app.nav.params.ResultNavigationParam
import app.nav.params.SourceParam
import events.TokenExpiredEvent
import events.WechatAuthEvent
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.ext.showLoading
import logging.Logger2
import app.main.MainActivityModel
import app.ext.isOnMainTab
import app.ext.isOnOtherTab
import app.ext.navigateSafely
import app.ext.navigateToDestination
import app.ext.navigateToForbidden
import app.ext.navigateToPage
import app.ext.navigateWithForwardAnim
import navigation.popBackStackWithAnim
import app.net.ApiUrls
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.ContactNavigator
import app.ui.PaymentProcessView
import app.error.ErrorReporter
import app.data.repository.LoginRegisterRepository
import app.data.repository.SensorsAnalytics
import app.data.repository.hasIncome
import app.res.LinkBuilder
import app.res.NavActions
import com.dordenix.garvelor.R
import app.butler2.RemoteNavigationUseCase
import app.butler2.RemoteNavigationUseCase.NavigationResult
import app.child.VipLevel

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    val mainViewModel by viewModels<MainActivityModel>()
    /**
     * Created on first use. It keeps the order number of the payment in progress, which the
     * ImEvent handler compares against.
     */
    private val bindingHelper by lazy { PaymentProcessView(this) }

    // Guards against handling the token expiry more than once
    private var handled = false

    /**
     * Set to true when a sticky LoginStatusEvent arrives, so collectors of this flow learn of a
     * login status change.
     */
    var eventFlag = MutableStateFlow(false)

    /**
     * Writes nothing into the bundle and skips the superclass call, so no fragment or view state
     * is stored for recreation.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {}

    val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // RESULT_OK opens the page named by the "viewFrom" extra, or an empty name if the extra is
        // missing. Code -2 pops the current destination instead. Any other result code is ignored.
        when (it.resultCode) {
            RESULT_OK -> {
                resetLoginState()
                startActivity(Intent(this, MainActivity::class.java))
                navController.navigateWithForwardAnim(
                    NavActions.page(
                        it.data?.getStringExtra("viewFrom") ?: ""
                    )
                )
            }

            -2 -> {
                resetLoginState()
                startActivity(Intent(this, MainActivity::class.java))
                popBackStack()
            }

            else -> Unit
        }
    }

    /**
     * Built on first access with the activity and its lifecycleScope, and given LoginCallbacks
     * bound to itself before anything else can use it.
     */
    val loginViewModel by lazy {
        LoginFragment2(this, lifecycleScope).also { it.register(LoginCallbacks(this, it)) }
    }

    /**
     * Looks the controller up again on every access, so it is only usable once the layout holding
     * nav_host_fragment has been set.
     */
    val navController: NavController
        get() = Navigation.findNavController(this, R.id.nav_host_fragment)

    fun getLoginHelper(): LoginFragment2 = loginViewModel

    fun getLoginResultLauncher(): ActivityResultLauncher<Intent> = loginLauncher

    private fun resetLoginState() {
        loginViewModel.reset()
    }

    /**
     * The launch waits until the lifecycle reaches CREATED. The result is labelled "signup" when
     * the repository asks for UPDATE_INFO or a phone is given, and "login" otherwise. Only
     * UPDATE_INFO also opens the signup page; every other status pops back.
     */
    fun requestLoginByAliToken(token: String, phone: String?) {
        lifecycleScope.launchWhenCreated {
            try {
                val authStatus = mainViewModel.loginByAliToken(
                    unionId = token,
                    token = phone,
                    session = loginViewModel.session,
                )
                mainViewModel.getPrefixUserId()?.also {
                    SensorsAnalytics.login(it)
                }
                if (authStatus != LoginRegisterRepository.AuthResult.AuthStatus.UPDATE_INFO) {
                    if (phone.isNullOrEmpty()) {
                        loginViewModel.setLoginResult(true, "login")
                    } else {
                        loginViewModel.setLoginResult(true, "signup")
                    }
                } else {
                    loginViewModel.setLoginResult(true, "signup")
                }
                if (authStatus != LoginRegisterRepository.AuthResult.AuthStatus.UPDATE_INFO) {
                    popBackStack()
                } else {
                    navController.navigateWithForwardAnim(NavActions.page("signup"))
                }
                resetLoginState()
                startActivity(Intent(this@MainActivity, MainActivity::class.java))
            } catch (e: Exception) {
                if (!phone.isNullOrEmpty()) {
                    SensorsAnalytics.trackWithPairs(
                        "wechatBindPhone",
                        "session" to loginViewModel.session,
                        "verifyResult" to false,
                        "authorizeResult" to true
                    )
                }
                loginViewModel.showError()
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Pop failures, such as an empty back stack or a missing controller, are reported rather than
     * thrown, so callers can use this unconditionally.
     */
    fun popBackStack() {
        try {
            navController.popBackStackWithAnim()
        } catch (se: Exception) {
            ErrorReporter.report(se)
        }
    }

    /**
     * Starts face authentication for the face-auth confirm dialog: the face-auth start page, opened
     * from [source]. The page asks for nothing more, so [type] and [uid] are not passed on.
     */
    @Suppress("UNUSED_PARAMETER")
    fun startFaceAuth(type: Int, source: String?, uid: String?) {
        navController.navigateSafely(NavActions.startFaceAuth(source.orEmpty()))
    }

    /**
     * Without a session, a fresh random UUID is used so the direct-login request always carries
     * one.
     */
    fun toDirectLogin(from: String, session: String?, token: String?) {
        lifecycleScope.launchWhenCreated {
            loginViewModel.startDirectLogin(session ?: UUID.randomUUID().toString(), true, 0, token, from)
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task before the splash screen starts.
     * finish() then ends this instance as well.
     */
    fun restartSplash() {
        val intent = Intent(this, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Only on Android 10, when this activity is the task root and neither its own nor the
        // primary fragment's child back stack holds entries, is the activity finished after its
        // transition instead of using the default back handling.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot) {
            val childBackStackCount =
                supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.backStackEntryCount ?: 0
            if (childBackStackCount == 0 && supportFragmentManager.backStackEntryCount == 0) {
                finishAfterTransition()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the restore check so that onDestroy's unregister always has a matching
        // registration, even on the early-return path.
        EventBus.getDefault().register(this)
        // Any saved state means the process or activity was recreated. The whole flow then
        // restarts from the splash screen, and setContentView is never reached.
        if (savedInstanceState != null) {
            restartSplash()
            return
        }
        setContentView(R.layout.activity_main)
        lifecycleScope.launch {
            try {
                // Users who must log in go to the launch page. A status of 0 also leads to the
                // launch page. Any other status pops back unless the main tab is already showing.
                if (mainViewModel.isToLogin()) {
                    navController.navigateToPage("launch")
                } else {
                    val status = mainViewModel.userStatus()
                    if (status == 0) {
                        navController.navigateToPage("launch")
                        navController.navigate(NavActions.page("launch"))
                    } else {
                        if (navController.isOnMainTab().not()) {
                            popBackStack()
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
        loginViewModel.start()
        // Push navigation is forwarded as a sticky event, so the NavigationParam subscriber still
        // receives it even though it has registered already. An empty destination is dropped.
        val navigation = intent.getParcelableExtra<RemoteNavigation>("EXTRA_KEY_NAVIGATION")
        if (navigation != null) {
            if (navigation.destination.isNullOrEmpty().not()) {
                EventBus.getDefault().postSticky(NavigationParam(navigation))
            }
            // The extra is removed so a later read of this intent cannot post the same navigation
            // again.
            intent.removeExtra("EXTRA_KEY_NAVIGATION")
        }
        lifecycleScope.launch {
            // BackStackObserveCoroutine runs each time the activity reaches STARTED and is
            // cancelled when it stops.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { BackStackObserveCoroutine(this@MainActivity)(this) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        loginViewModel.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) // 订阅事件
    fun onMessageEvent(event: LoginStatusEvent) {
        // Removing the sticky copy keeps a later registration from receiving this status again.
        EventBus.getDefault().removeStickyEvent(event)
        eventFlag.value = true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike onCreate, any non-null navigation is posted here without checking its
        // destination.
        val navigation = intent.getParcelableExtra<RemoteNavigation>("EXTRA_KEY_NAVIGATION")
        if (navigation != null) {
            EventBus.getDefault().postSticky(NavigationParam(navigation))
        }
        ContextCompat.getColor(this, R.color.main_color)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TokenExpiredEvent) {
        // The flag is never cleared in this class. Once one expiry has been handled, later ones
        // are ignored until the relaunch in tokenExpired's callback replaces this instance.
        if (handled) {
            return
        }
        handled = true
        mainViewModel.tokenExpired {
            val intent = Intent(this@MainActivity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            // Zero animations make the task restart appear instant.
            overridePendingTransition(0, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForbidParam) {
        navController.navigateToForbidden(event.forbidType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ContentParam) {
        // Shows a common tip page with a fixed title and the event's content.
        navController.navigateSafely(NavActions.commonTip("安全提示", event.content))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SourceParam) {
        // routeWeb runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch { routeWeb(event, this@MainActivity) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: ItemParam) {
        EventBus.getDefault().removeStickyEvent(event)
        // Level 1 goes to the normal pay-success page. A level equal to VipLevel(4) opens the
        // order page in WebActivity. Any other level goes to paySuccess with its level; for
        // example, level 2 produces paySuccess(0, 0, 2, ...).
        val vipLevel = VipLevel(event.code)
        if (vipLevel.level == 1) {
            navController.navigateSafely(NavActions.payNormalSuccess(0, 0, CallTrackParam(event.from)))
            return
        }
        if (vipLevel == VipLevel(4)) {
            val intent = WebActivity.createIntent(
                this, ApiUrls.absoluteUrl(ApiUrls.normalizeUrl(LinkBuilder.orderPagePath(vipLevel))),
                WebActivity.ExtraWebData.ExtraWebDataBuilder()
                    .setFrom(event.from)
                    .build()
            )
            startActivity(intent)
            return
        }
        navController.navigateSafely(NavActions.paySuccess(0, 0, vipLevel.level, CallTrackParam(event.from)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CallTrackArgs) {
        // The navigation is held until the activity is resumed, because the controller may not
        // accept it while in the background.
        lifecycleScope.launchWhenResumed {
            navController.navigate(NavActions.secondCollectGuide(event.timestamp, event.callTrackParam))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: NavigationParam) {
        EventBus.getDefault().removeStickyEvent(event)
        Logger2.e("PushSdk:收到PUSH通知NavigationEvent:${event.navigation.destination}")
        val navigationEvent = event.navigation
        // The mapping runs once the activity is resumed. Failures are only printed, so an
        // unrecognised or failing navigation leaves the current screen unchanged.
        lifecycleScope.launchWhenResumed {
            try {
                val result = mainViewModel.navigate(this@MainActivity, navigationEvent)
                when (result) {
                    is RemoteNavigationUseCase.NavigationResult.ShowGoodInfo -> {
                        with(ContactNavigator) {
                            navController.navigateToSkuList(
                                result.info,
                                CallTrackParam(navigationEvent.viewFrom ?: ""),
                                result.selectVipLevel
                            )
                        }
                    }

                    is NavigationResult.MainTab -> {
                        // Tab switches are passed on as a sticky IndexParam, so a screen that
                        // subscribes later still receives the selected tab.
                        EventBus.getDefault().postSticky(IndexParam(result.tab))
                    }
                    is NavigationResult.ActiveCard -> {
                        navController.navigateSafely(NavActions.finishAction())
                    }
                    is NavigationResult.HideCard -> {
                        navController.navigateSafely(NavActions.backAction())
                    }
                    is NavigationResult.FavoritedTab,
                    is NavigationResult.WantContact, is NavigationResult.Search,
                    is NavigationResult.ChildDetail, is NavigationResult.EditProfile -> {
                        // These results need a logged-in user. If the controller is not on another
                        // tab, the code waits 2 seconds and checks once more. It then jumps to the
                        // main destination and re-posts the result for that screen. runCatching
                        // swallows any navigation failure.
                        if (mainViewModel.isToLogin()) {
                            return@launchWhenResumed
                        }
                        runCatching {
                            if (navController.isOnOtherTab().not()) {
                                delay(2000)
                            }
                            if (navController.isOnOtherTab()) {
                                navController.navigateToDestination(R.id.main_destination)
                                EventBus.getDefault().postSticky(
                                    ResultNavigationParam(
                                        resultType = result,
                                        navigation = navigationEvent,
                                    )
                                )
                            }
                        }
                    }
                    is NavigationResult.BindWx -> {
                        startActivity(WxBindActivity.createIntent(this@MainActivity))
                    }
                    is NavigationResult.SupremeFirstRecommend -> {
                        navController.navigateWithForwardAnim(NavActions.closeAction())
                    }
                    is NavigationResult.DoBuy -> Unit
                    is NavigationResult.DoBuySku -> {
                        // Calls the OrderParam handler directly rather than posting to the bus, so
                        // the payment starts within this coroutine.
                        onMessageEvent(OrderParam(result.order))
                    }
                    else -> Unit
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ImEvent) {
        // Every non-success result reports an order cancel, even one whose order number does not
        // match the current payment.
        if (event.status != ImEvent.Status.SUCCESS) {
            mainViewModel.reportOrderCancel()
        }
        // Results for any order other than the one bindingHelper is processing are ignored.
        if (event.orderNo != bindingHelper.orderNo) {
            return
        }
        bindingHelper.handlePaymentResult(event, PaymentResultListener(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OrderParam) {
        try {
            val info = event.order
            // The success callback goes through the ImEvent handler as a SUCCESS event for the
            // same order, so it passes the same order-number check as results delivered by the
            // bus.
            bindingHelper.startPayment(info.orderId, success = {
                onMessageEvent(ImEvent(ImEvent.Status.SUCCESS, info.orderId))
            })
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AddButlerParam) {
        try {
            mainViewModel.addButler(event.addButler)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WechatAuthEvent?) {
        if (event == null) return
        // Both a null event and a null session end the handler before any login state is cleared.
        val authCode = event.session ?: return
        // A new session id is used for analytics and, on non-success paths, for updating user info
        // or starting direct login.
        val sessionId = UUID.randomUUID().toString()
        resetLoginState()
        lifecycleScope.launchWhenStarted {
            try {
                // The authorization call runs behind a loading dialog and yields the repository's
                // auth status.
                val result = ActionDialogFragment().showLoading(supportFragmentManager) {
                    AuthResultCoroutine(this@MainActivity, authCode)()
                }
                mainViewModel.getPrefixUserId()?.also {
                    SensorsAnalytics.login(it)
                }

                SensorsAnalytics.trackWithPairs(
                    "wechatAuthorize",
                    "session" to sessionId,
                    "wechatAuthorizeResult" to true,
                    "pattern" to "login",
                    "viewFromString" to event.viewFrom
                )

                startActivity(Intent(this@MainActivity, MainActivity::class.java))
                // SUCCESS pops back to the previous screen. Any other status updates user info
                // under the new session id and opens the login page.
                if (result == LoginRegisterRepository.AuthResult.AuthStatus.SUCCESS) {
                    popBackStack()
                } else {
                    mainViewModel.updateUserInfo(sessionId)
                    navController.navigateWithForwardAnim(NavActions.page("login"))
                }
            } catch (e: Exception) {
                // This exception carries a token. A profile without income goes to registration
                // with that token. Otherwise direct login starts with the profile's
                // matchChildCount, and the generic fallback below is skipped.
                if (e is ThirdAppLoginErrorException) {
                    SensorsAnalytics.trackWithPairs(
                        "wechatAuthorize",
                        "wxAuthorizeResult" to "signup",
                        "session" to sessionId,
                        "pattern" to "signup",
                        "wechatAuthorizeResult" to true,
                        "viewFromString" to event.viewFrom
                    )
                    val profile = mainViewModel.fetchProfile()
                    if (profile.hasIncome().not()) navController.navigateSafely(NavActions.toRegister("wechatLogin", e.token))
                    else {
                        val profile = mainViewModel.fetchProfile()
                        loginViewModel.startDirectLogin(sessionId, false, profile.matchChildCount, e.token, "wechatLogin")
                    }
                    return@launchWhenStarted
                }
                runCatching {
                    // Only when the graph starts at start_destination is the user sent to
                    // fallback_destination. Failures of that navigation are swallowed before the
                    // original error is reported.
                    if (navController.graph.startDestinationId == R.id.start_destination) navController.navigateToDestination(R.id.fallback_destination)
                }
                ErrorReporter.report(e)
            }
        }
    }

    companion object {
        /**
         * Builds a plain intent with no extras or flags, so the caller decides how the activity is
         * launched.
         */
        fun newIntent(context: Context) = Intent(context, MainActivity::class.java)
    }
}
