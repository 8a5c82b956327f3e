package com.dordenix.garvelor.push

/** What the Getui service hands to its PushHandler. */
sealed class PushData {
    /** A pass-through message, by its ids. */
    data class Message(val messageId: String?, val taskId: String?) : PushData()
}
