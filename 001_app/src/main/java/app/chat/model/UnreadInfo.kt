/*
 * Carries an unread count, an icon, a target id and a session type.
 */
package app.chat.model

import app.db.migration.DataModel

data class UnreadInfo(
    val count: Int,
    val icon: String?,
    val toId: Long,
    val sessionType: Int
) : DataModel {
    companion object {

        /**
         * Zero count, null icon and zero ids, for use when nothing is unread.
         */
        val EMPTY = UnreadInfo(count = 0, icon = null, toId = 0, sessionType = 0)
    }

}
