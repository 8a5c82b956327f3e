package com.dordenix.garvelor.push

import android.content.Context
import app.api.ConfigApi
import config.AppConfig
import com.igexin.sdk.PushManager

/** The Getui channel's side of the app: reporting the device to the server, and the messages it gets. */
abstract class PushHandler {

    abstract suspend fun reportDevice(context: Context, api: ConfigApi, config: AppConfig)

    abstract fun handleMessage(context: Context, data: PushData)

    class Default : PushHandler() {
        /**
         * Reports the client id Getui registered this device under, with the push platform code the
         * app reports (1), and no user. Nothing is sent while the SDK has no id.
         */
        override suspend fun reportDevice(context: Context, api: ConfigApi, config: AppConfig) {
            val clientId = PushManager.getInstance().getClientid(context)
            if (clientId.isNullOrEmpty()) return
            api.reportPushDevice(clientId, null, 1)
        }

        /** Tells Getui that the message arrived (feedback action 90001). */
        override fun handleMessage(context: Context, data: PushData) {
            when (data) {
                is PushData.Message ->
                    PushManager.getInstance().sendFeedbackMessage(context, data.taskId, data.messageId, 90001)
            }
        }
    }
}
