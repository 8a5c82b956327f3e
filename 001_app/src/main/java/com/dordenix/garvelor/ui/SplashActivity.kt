/*
 * Runs the app's startup sequence as an ordered chain of steps before opening the main screen.
 * onCreate builds a HandlerChain of seven Handler2 steps. Each step does its work, often inside a
 * lifecycle coroutine, and then calls handle on the chain it was given to start the next step. The
 * chain's index is the only shared progress state, so a step that never calls on halts everything
 * after it. The steps cover the privacy agreement, analytics, a stack check, push setup, a splash
 * config request with a retry screen, a view model reset, and finally navigation.
 */
package com.dordenix.garvelor.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.ButtonTwoTextBinding
import app.data.repository.SensorsAnalytics
import app.data.repository.SysRepository
import app.dialog.ActionDialogFragment
import app.main.SplashViewModel
import app.net.CommonUtils
import app.ui.ext.showLoading
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.soda.net.ServerException
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The inflated layout acts as the error and retry screen: ABTestHandler hides it on success and
 * fills in its texts and button on failure.
 */
class SplashActivity : Hilt_SplashActivity() {

    private val viewModel by viewModels<SplashViewModel>()
    private val binding by lazy {
        ButtonTwoTextBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        analytics = Firebase.analytics
        // Order matters. The agreement dialog comes first, so tracking and the stack check run
        // only after consent. MainNavigationHandler must be last because it finishes the activity
        // without calling on.
        val chain = HandlerChain(
            listOf(
                ReadMeHandler(this),
                TrackHandler(this),
                XposedCheckHandler(this),
                ConfigHandler(this),
                ABTestHandler(this),
                ResetNewRecommendHomeTime(this),
                MainNavigationHandler(this),
            )
        )
        // HandlerChain ignores its argument, so passing itself simply starts the step at index 0.
        chain.handle(chain)
    }

    /**
     * Runs its handlers one at a time, passing itself as each handler's next, so the chain
     * advances only when the current step calls back. An instance is single use: once the last
     * handler has run, further calls return at once.
     */
    class HandlerChain(
        private val chain: List<Handler2>
    ) : Handler2 {

        private var index = 0

        /**
         * A synchronous step calls back while this lock is still held. For example,
         * XposedCheckHandler calls into ConfigHandler, which calls into ABTestHandler. This
         * nesting works because synchronized is reentrant.
         */
        override fun handle(next: Handler2) {
            synchronized(this) {
                if (index == chain.size) return
                val handler = chain[index]
                // The index is incremented before the call, so a handler that calls back
                // synchronously gets the following handler rather than itself.
                index++
                handler.handle(this)
            }
        }
    }


    /**
     * Gates the chain on the user's agreement. A failed read counts as not agreed, so the dialog
     * is shown.
     */
    class ReadMeHandler(val activity: FragmentActivity) : Handler2 {
        override fun handle(next: Handler2) {
            activity.lifecycleScope.launchWhenCreated {
                val isRead = try {
                    SysRepository.isAgreeUseApp(activity)
                } catch (e: Exception) {
                    false
                }
                if (isRead) {
                    next.handle(next)
                } else {
                    // If the fragment manager has saved its state, the dialog cannot be committed.
                    // The coroutine then returns without showing it or calling on, so startup
                    // stops here.
                    if (activity.supportFragmentManager.isStateSaved) return@launchWhenCreated
                    PrivacyDialogFragment().showIn(activity.supportFragmentManager)
                    // Only a result with extra_result true continues; any other result finishes
                    // the activity. Settings are cleared before the chain moves on, and a failure
                    // to clear them does not stop it.
                    activity.supportFragmentManager.setFragmentResultListener(
                        "key_close",
                        activity
                    ) { requestKey, result ->
                        if (requestKey == "key_close" && result.getBoolean(
                                "extra_result"
                            )
                        ) {
                            activity.lifecycleScope.launch {
                                try {
                                    SysRepository.clearAppSettings(
                                        activity.applicationContext
                                    )
                                } catch (e: Exception) {
                                    // ignored, the chain goes on either way
                                }
                                next.handle(next)
                            }
                        } else {
                            activity.finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves on only after resetHomeRecommendInfo returns. If that call throws, the coroutine ends
     * before next is called.
     */
    class ResetNewRecommendHomeTime(val activity: SplashActivity) : Handler2 {
        override fun handle(next: Handler2) {
            activity.lifecycleScope.launch {
                activity.viewModel.resetHomeRecommendInfo()
                next.handle(next)
            }
        }
    }

    /**
     * Last step: it never calls next.
     */
    class MainNavigationHandler(private val activity: Activity) : Handler2 {
        override fun handle(next: Handler2) {
            // The navigation extra is forwarded to MainActivity only when the incoming intent
            // carries one.
            val nav = activity.intent.getParcelableExtra<RemoteNavigation>("EXTRA_KEY_NAVIGATION")
            val newIntent = MainActivity.newIntent(activity)
            nav?.let { newIntent.putExtra("EXTRA_KEY_NAVIGATION", nav) }
            activity.startActivity(newIntent)
            activity.finish()
            // Passing zero for both enter and exit removes the transition animation between the
            // splash and main screens.
            activity.overridePendingTransition(0, 0)
        }
    }

    interface Handler2 {
        fun handle(next: Handler2)
    }

    /**
     * Any exception skips the remaining tracking calls but not the chain, since next is called
     * after the catch.
     */
    class TrackHandler(val activity: FragmentActivity) : Handler2 {
        override fun handle(next: Handler2) {
            activity.lifecycleScope.launchWhenCreated {
                try {
                    SensorsAnalytics.initSdk(activity, false)
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("anonymousId", SensorsAnalytics.getAnonymousId())
                    val isFirstTime = SysRepository.isFirstLaunchApp(activity)
                    SensorsAnalytics.trackInstall(activity)
                    val channel2 = CommonUtils.getAppChannel(activity.applicationContext)
                    SensorsAnalytics.track(
                        "clientLaunch", mapOf(
                            "isFirstTime" to isFirstTime,
                            "viewFromString" to "appLaunch",
                            "DownloadChannnelNew" to channel2,
                        )
                    )
                    SensorsAnalytics.track("enterStartPageNew")
                    // Read-time recording happens only on the first launch.
                    if (isFirstTime) {
                        SysRepository.readTrackTime(activity)
                    }
                    // When this returns true, the secondDayLaunch event is sent and
                    // editAgreeUseApp is called.
                    val trackSecondDayLaunch = SysRepository.isTrackSecondDayLaunch(activity)
                    if (trackSecondDayLaunch) {
                        SensorsAnalytics.track("secondDayLaunch")
                        SysRepository.editAgreeUseApp(activity)
                    }
                } catch (e: Exception) {
                    // tracking errors are ignored
                }

                next.handle(next)
            }

        }

    }

    /**
     * Scans the class names on the current thread's stack for either package prefix. A match sends
     * xposedUser, finishes the activity and returns without calling on, so the rest of startup
     * never runs.
     */
    class XposedCheckHandler(private val activity: Activity) : Handler2 {
        override fun handle(next: Handler2) {
            val stackTraces = Thread.currentThread().stackTrace
            val xposedList = listOf(
                "com.lody.virtual.",
                "de.robv.android.xposed.",
            )
            stackTraces.firstOrNull { trace ->
                xposedList.any { trace.className.contains(it) }
            }?.let {
                SensorsAnalytics.track("xposedUser")
                activity.finish()
                return
            }
            next.handle(next)
        }
    }

    /**
     * runCatching swallows any failure from initPush, so push setup cannot stop startup.
     */
    class ConfigHandler(private val activity: SplashActivity) : Handler2 {
        override fun handle(next: Handler2) {
            runCatching {
                activity.viewModel.pushRepository.initPush()
            }
            next.handle(next)
        }
    }

    /**
     * Waits 800 ms once the activity is started. If the lifecycle is then at CREATED or below, the
     * activity finishes instead of requesting config.
     */
    class ABTestHandler(val activity: SplashActivity) : Handler2 {
        override fun handle(next: Handler2) {
            activity.lifecycleScope.launchWhenStarted {
                delay(800)
                if (activity.lifecycle.currentState <= Lifecycle.State.CREATED) {
                    activity.finish()
                } else {
                    retryRequestSplashConfig(next)
                }
            }
        }

        /**
         * The first attempt calls resetSystemState directly. A retry, started from the button,
         * wraps the same call in showLoading on a new ActionDialogFragment. On success the layout
         * is hidden and the chain continues.
         */
        private suspend fun retryRequestSplashConfig(next: Handler2, isRetry: Boolean = false) {
            try {
                if (isRetry) {
                    val loadingBox = ActionDialogFragment()
                    loadingBox.showLoading(activity.supportFragmentManager) {
                        activity.viewModel.resetSystemState()
                    }
                } else {
                    activity.viewModel.resetSystemState()
                }
                activity.binding.root.isGone = true
                next.handle(next)
            } catch (e: Exception) {
                // A ServerException is handled like success and the chain goes on. Any other
                // exception keeps the layout visible with a message chosen by type: a permission
                // notice for SecurityException, a network error plus retry prompt for IOException,
                // and otherwise the exception's own message.
                if (e is ServerException) {
                    activity.binding.root.isGone = true
                    next.handle(next)
                } else {
                    activity.binding.root.isVisible = true
                    when (e) {
                        is SecurityException -> {
                            activity.binding.subtitleText.text = "未获取网络权限,无法为您提供服务"
                            activity.binding.titleText.text = ""
                        }
                        is IOException -> {
                            activity.binding.subtitleText.text = "网络异常，请检查网络后重试"
                            activity.binding.titleText.text = "请检查网络并点击重试"
                        }
                        else -> {
                            activity.binding.subtitleText.text = e.message
                            activity.binding.titleText.text = ""
                        }
                    }
                    // Each failure sets a new listener that replaces the old one. A click retries
                    // with isRetry true. Because next is still the same chain, a successful retry
                    // continues to ResetNewRecommendHomeTime.
                    activity.binding.button.setOnClickListener {
                        activity.lifecycleScope.launchWhenCreated {
                            retryRequestSplashConfig(next, true)
                        }
                    }
                }
                // The exception is sent to Crashlytics only when the analytics anonymous id is
                // empty.
                if (SensorsAnalytics.getAnonymousId().isEmpty()) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

}
