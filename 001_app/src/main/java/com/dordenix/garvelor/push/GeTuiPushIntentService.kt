/*
 * Handles push events from the GeTui SDK, which calls this service when a notification is tapped,
 * a client id is assigned or a data message arrives. On a new client id it reports the device in
 * the background, using the API and config that Hilt supplies through PushEntryPoint. Data
 * messages are logged and passed on as message and task ids. Notification taps bring the app
 * forward through its launcher activity, but only while one of its activities is open.
 */
package com.dordenix.garvelor.push

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.api.ConfigApi as ApiService
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.dordenix.garvelor.GarveLorApp
import com.dordenix.garvelor.ui.SplashActivity
import config.AppConfig
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import app.net.CommonUtils

class GeTuiPushIntentService : GTIntentService() {

    private val gson: Gson = CommonUtils.buildGson().create()

    /**
     * Returns the launcher activity of this package, as the package manager resolves it, so the
     * tap handler opens the same entry point as the home screen.
     */
    fun getLaunchComponent(context: Context): ComponentName? {
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component
    }

    fun reportPushDevice(context: Context) {

        val appContext = context.applicationContext
        if (appContext is GarveLorApp) {
            // Reporting only happens when the application is GarveLorApp and its appScope is
            // non-null; otherwise the client id goes unreported.
            appContext.scope.launch(Dispatchers.IO) {
                // The service is not injected itself, so it pulls the singleton API and config
                // from Hilt here, on the IO dispatcher.
                val entryPoint = EntryPointAccessors.fromApplication(
                    appContext,
                    PushEntryPoint::class.java
                )
                PushHandler.Default().reportDevice(context, entryPoint.api, entryPoint.config)
            }
        }
    }

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
        Logger.log("MessageClicked", msg)
        if (context == null) return
        if (msg == null) return
        // Any exception thrown while building or starting the intent is swallowed, so a tap never
        // crashes the service.
        runCatching {
            if (ActivityUtils.getTopActivity() != null) {
                val activityIntent = Intent(context, SplashActivity::class.java)
                // This replaces the SplashActivity component set in the constructor with the
                // launcher component.
                activityIntent.component = getLaunchComponent(context)
                // The flag is needed because the context here is a service, not an activity.
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activityIntent.action = Intent.ACTION_VIEW
                context.startActivity(activityIntent)
            }
        }
    }

    override fun onReceiveClientId(context: Context?, clientId: String?) {
        Logger.log("ClientId", clientId)
        if (context == null) return
        reportPushDevice(context)
    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        if (context == null) return
        if (msg == null) return
        // Only the message and task ids are passed to the handler; the payload text is used for
        // logging alone.
        Logger.log("onReceiveMessageData", String(msg.payload, Charsets.UTF_8))
        PushHandler.Default().handleMessage(context, PushData.Message(msg.messageId, msg.taskId))
    }

    /**
     * Declares the two singleton bindings the service needs, since it reads them through
     * EntryPointAccessors rather than by injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PushEntryPoint {
        val api: ApiService
        val config: AppConfig
    }
}
