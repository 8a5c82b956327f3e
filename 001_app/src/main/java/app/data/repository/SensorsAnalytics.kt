/*
 * Process-wide facade over the Sensors Data SDK singleton. initSdk must run first: it starts the
 * SDK with the application context, registers fixed super properties, and sets the initialized
 * flag only if every step succeeds. Until then, track and trackWithPairs drop events silently. The
 * many trackX overloads all end in track, either directly with a map or through trackWithPairs,
 * which drops null-valued pairs first. runSafely wraps most public calls, catching exceptions and
 * printing them only when debug was enabled.
 */
package app.data.repository

import android.app.Activity
import android.content.Context
import app.log.Logger
import app.net.CommonUtils
import app.error.ErrorReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SensorsAnalytics {
    private val sdkInstance: SensorsDataAPI
        get() = SensorsDataAPI.sharedInstance()

    /**
     * Set only after a fully successful start. It blocks re-initialization and gates every track
     * call.
     */
    private var initialized: Boolean = false
    
    /**
     * Stays false until initSdk runs, so exceptions caught before that are never printed.
     */
    private var debugEnabled: Boolean = false

    private var currentLoginId: String? = null

    /**
     * Once initialized, later calls return at once and their debug argument has no effect.
     */
    fun initSdk(activity: Activity, debug: Boolean) = runSafely {
        if (initialized) return@runSafely

        // Assigned before the try, so a failed start still records the debug choice.
        debugEnabled = debug

        val defaultProps = mapOf(
            "platform" to "app",
            "osType" to "android",
            "env" to "release"
        )

        // Failures are reported to Crashlytics and ErrorReporter instead of being swallowed by
        // runSafely. initialized stays false, so a later initSdk call tries again.
        try {
            val appContext = activity.applicationContext
            val saConfigOptions = SAConfigOptions("https://sa.analytics.example/sa?project=default&token=YOUR_SA_TOKEN")
            saConfigOptions.enableLog(false)
            saConfigOptions.setAutoTrackEventType(15)
            SensorsDataAPI.startWithConfigOptions(appContext, saConfigOptions)
            // These three entries are registered as super properties, so they are attached to
            // events tracked afterwards.
            sdkInstance.registerSuperProperties(JSONObject(defaultProps))
            sdkInstance.trackFragmentAppViewScreen()
            initialized = true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            ErrorReporter.report(e)
        }
    }

    fun setProfile(
        key: String,
        value: String
    ) {
        sdkInstance.profileSet(key, value)
    }

    fun trackInstall(context: Context) = runSafely {
        val channel = CommonUtils.getAppChannel(context)
        sdkInstance.trackAppInstall(JSONObject().apply {
            put("DownloadChannel", channel)
        })
    }

    fun login(id: String) = runSafely {
        Logger.log("打点事件:登录${id}")
        currentLoginId = id
        sdkInstance.login(id)
    }

    fun logout() = runSafely {
        Logger.log("打点事件:登出")
        sdkInstance.logout()
    }

    /**
     * The property map becomes a JSONObject. Events sent before a successful initSdk are discarded
     * without error.
     */
    fun track(name: String, properties: Map<String, Any?> = emptyMap()) = runSafely {
        if (!initialized) return@runSafely
        sdkInstance.track(name, JSONObject(properties))
    }

    fun track(name: String, vararg pairs: Pair<String, Any?>) = trackWithPairs(name, *pairs)

    fun trackEvent(event: String, vararg pairs: Pair<String, Any?>) = trackWithPairs(event, *pairs)

    fun trackEvent(event: String, data: Map<String, Any>) = track(event, data)

    fun trackPair(event: String, vararg pairs: Pair<String, Any?>) = trackWithPairs(event, *pairs)

    fun trackWithParams(event: String, vararg pairs: Pair<String, Any?>) = trackWithPairs(event, *pairs)

    fun trackWithProperties(event: String, vararg pairs: Pair<String, Any?>) = trackWithPairs(event, *pairs)

    fun trackWithProperties(event: String, data: Map<String, Any>) = track(event, data)

    fun trackProperties(event: String, data: Map<String, Any>) = track(event, data)

    /**
     * Example: trackWithPairs("click", "a" to 1, "b" to null) sends "click" with only {a: 1}.
     */
    fun trackWithPairs(event: String, vararg pairs: Pair<String, Any?>) {
        if (!initialized) return
        // Pairs with a null value are skipped
        track(event, pairs.filter { it.second != null }.associate { (k, v) -> k to v!! })
    }

    /**
     * An empty string stands in when the SDK reports no anonymous id.
     */
    fun getAnonymousId(): String = sdkInstance.anonymousId ?: ""

    /**
     * Catches Exception only. Other Throwables from the block still propagate to the caller.
     */
    fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            if (debugEnabled) {
                e.printStackTrace()
            }
        }
    }
}
