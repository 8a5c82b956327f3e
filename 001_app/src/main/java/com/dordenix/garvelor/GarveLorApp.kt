/*
 * Application start-up sets up the database, density and inflater adaptation, per-activity hooks,
 * toast styling, Firebase and a crash callback. The activity hooks make each window edge-to-edge
 * and turn the bottom navigation-bar inset into decor padding. They also adapt density on layout
 * and on fragment attach, and register dialog fragments with their activity while attached. One
 * shared layout listener is added per created activity and removed on destroy, and crashes end in
 * reportCrash.
 */
package com.dordenix.garvelor

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.OptIn
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.common.util.UnstableApi
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.dordenix.garvelor.ui.supreme.JalveNixDialogActivity
import com.yalantis.ucrop.UCropActivity
import app.res.BaseApplication
import app.res.ColorResources
import app.ui.ext.setLightNavigationBar
import app.ext.adaptContext
import app.ext.adaptScreenDensity
import app.ext.registerDialog
import app.ext.unregisterDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.Logger2
import app.error.ErrorReporter
import util.AppDatabase
import ext.ContextColorHelper

class GarveLorApp : BaseApplication() {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope or its siblings,
     * and work runs on the main thread by default.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        AppDatabase.init(this)
        registerLifecycleHooks()
        ErrorReporter.setDebugMode(false)
        Utils.init(this)
        Logger2.addAdapter(FalseReturningListener())
        // Global toast defaults: centered with zero offset, background and text colors resolved
        // from the color resources, and text size 18.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
            .setBgColor(ContextColorHelper.getColor(this, ColorResources.toastBackground))
            .setTextColor(ContextColorHelper.getColor(this, ColorResources.toastText))
            .setTextSize(18)

        // Firebase
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true)

        // Clears whatever default uncaught-exception handler is set at this point, so the
        // CrashUtils callback registered next is the path that hands uncaught exceptions to
        // reportCrash.
        Thread.setDefaultUncaughtExceptionHandler(null)
        CrashUtils.init { crashInfo ->
            reportCrash(crashInfo.throwable)
        }
    }

    /**
     * Order: application-level density adaptation, then the layout inflater's context, then
     * callbacks for every activity created afterwards.
     */
    fun registerLifecycleHooks() {
        addDisplayAdapter()
        addInflateAdapterListener()
        addActivityCallback()
    }

    private fun addActivityCallback() {
        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            // One listener instance is shared by all activities, and removal in
            // onActivityDestroyed works only because this exact object was added in
            // onActivityCreated.
            private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                logLayoutListener()
            }

            private fun logLayoutListener() {
                this@GarveLorApp.adaptScreenDensity(
                    "addOnGlobalLayoutListener",
                    false
                )
            }

            @OptIn(UnstableApi::class)
            override fun onActivityCreated(activity: Activity) {
                if (activity is AppCompatActivity) {
                    // AppCompat activities get full edge-to-edge with an automatic navigation-bar
                    // style (white scrim in light mode, black in dark), while other activities
                    // only stop fitting the decor to system windows.
                    activity.enableEdgeToEdge(
                        navigationBarStyle = SystemBarStyle.auto(
                            Color.WHITE, Color.BLACK
                        )
                    )
                } else {
                    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                }
                if (activity !is JalveNixDialogActivity) {
                    // Pad the decor view by the navigation bar height and consume those insets
                    ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { v, insets ->
                        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                        // Only the bottom inset becomes padding: a 48px navigation bar gives 48px
                        // of bottom padding, and the existing left, top and right padding stay.
                        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
                        // Returns the insets with the navigation-bar part zeroed, so child views
                        // don't add that space again, while other inset types pass through
                        // unchanged.
                        WindowInsetsCompat.Builder(insets)
                            .setInsets(
                                WindowInsetsCompat.Type.navigationBars(),
                                Insets.of(0, 0, 0, 0)
                            )
                            .build()
                    }
                }
                if (activity is UCropActivity) {
                    activity.setLightNavigationBar()
                }

                // Adapts the activity context, then re-runs density adaptation on every global
                // layout pass of its decor view.
                activity.adaptContext()
                activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

                if (activity is FragmentActivity) {
                    // The trailing true makes these callbacks fire for nested child fragments too,
                    // so dialogs opened inside fragments are also tracked.
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                        object : FragmentManager.FragmentLifecycleCallbacks() {
                            override fun onFragmentAttached(
                                fm: FragmentManager,
                                f: Fragment,
                                context: Context
                            ) {
                                super.onFragmentAttached(fm, f, context)
                                // The context exists because the fragment is attached, and the tag
                                // carries the fragment's class name to tell the calls apart.
                                f.requireContext().adaptScreenDensity(
                                    "addFragmentOnAttachListener:${f.javaClass.simpleName}",
                                    true
                                )
                                // Dialog fragments are registered on attach and unregistered on
                                // detach, so each registration is paired with a removal for the
                                // same activity.
                                if (f is DialogFragment) {
                                    activity.registerDialog(f)
                                }
                            }

                            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                                super.onFragmentDetached(fm, f)
                                if (f is DialogFragment) {
                                    activity.unregisterDialog(f)
                                }
                            }
                        }, true
                    )
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // This must be the same layoutListener instance added in onActivityCreated, or
                // nothing is removed.
                activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(
                    layoutListener
                )
            }
        })
    }

    private fun addDisplayAdapter() {
        adaptScreenDensity("GarveLorApp.addDisplayAdapter", true)
    }

    private fun addInflateAdapterListener() {
        // Takes the context behind the system LayoutInflater service and adapts it under the tag
        // LayoutInflater.
        val inflaterContext =
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).context
        inflaterContext.adaptContext("LayoutInflater")
    }

    companion object {
        /**
         * Records the throwable as a non-fatal report, then asks Crashlytics to send any reports
         * still queued.
         */
        private fun reportCrash(exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            // 发送数据
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        }
    }
}
