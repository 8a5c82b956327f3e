package app.request

import app.db.migration.DataModel

/**
 * One free contact of a child from today's home list.
 */
data class ContactFreeRequest(
    val childId: Long,
    val viewFrom: String,
    val contactFrom: Int,
    val cardSection: Int,
    val homeRecallId: String?
) : DataModel
