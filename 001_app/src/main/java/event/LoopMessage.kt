package event

/**
 * Carries a message on the event bus to whichever screen handles it.
 */
data class LoopMessage(val message: Any)
