package app.chat.model

import app.db.migration.DataModel

/**
 * State of one chat session with another parent.
 */
data class IMSessionInfo(
    val sessionKey: String?,
    val toId: Long,
    val lastMsgId: Long,
    val imBlocked: Boolean,
    val passiveImBlocked: Boolean,
    val unReadCount: Int
) : DataModel
