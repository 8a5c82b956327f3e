/*
 * Carries a message id, a nullable sequence string and a time.
 */
package app.chat.model

import app.db.migration.DataModel

data class SendMsgResponse(
    val msgId: Long,
    val msgSeq: String?,
    val msgTime: Long
) : DataModel
