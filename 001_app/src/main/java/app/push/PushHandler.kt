/*
 * Turns an incoming push Intent into a PushPayload. createHandler always returns
 * DefaultPushHandler, which reads a messageId and JSON data from the extras, skips a repeat of the
 * last seen id, and returns the parsed content's extra field.
 */
package app.push

import android.content.Context
import android.content.Intent
import app.net.CommonUtils
import com.dordenix.garvelor.push.WMPushContent
import java.util.UUID

abstract class PushHandler {

    abstract fun parseIntent(context: Context, intent: Intent): PushPayload?

    companion object {
        // Shared by every handler instance and remembers only the latest id. An id seen again
        // after some other message is therefore processed again.
        private var currentMessageId: String? = null
        fun createHandler(): PushHandler {
            return DefaultPushHandler()
        }
    }

    class DefaultPushHandler : PushHandler() {
        override fun parseIntent(context: Context, intent: Intent): PushPayload? {
            return runCatching {
                val payloadString = intent.getStringExtra("wp_intent_key_data")
                var messageId = intent.getStringExtra("messageId")
                if (messageId == null) {
                    // An intent without an id gets a random UUID, so it is never treated as a
                    // duplicate.
                    messageId = UUID.randomUUID().toString()
                }
                // The same message is handled only once
                if (messageId == currentMessageId) {
                    // Exits parseIntent itself, because the runCatching lambda is inlined.
                    return null
                }
                currentMessageId = messageId
                // The id is recorded before parsing, so malformed JSON is still marked as seen.
                // Parse errors become null through runCatching.
                val push = CommonUtils.buildGson().create().fromJson(payloadString, WMPushContent::class.java)
                push?.extra
            }.getOrNull()
        }
    }
}
