package app.child

/** How many IM messages the user may still send to a child; 0 when the server sets no limit. */
@JvmInline
value class SendMessageLimit(val limit: Int)
