/*
 * Request body with an autoSend flag and a list of target user ids.
 */
package app.request

import app.db.migration.DataModel

data class SayHelloRequest(
    val autoSend: Boolean,
    val toUserIds: List<Long>
) : DataModel
