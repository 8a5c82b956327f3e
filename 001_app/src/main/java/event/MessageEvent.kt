package event

/** An EventBus message; code is the value the sender passes along (null for none). */
data class MessageEvent(val code: String? = null)
