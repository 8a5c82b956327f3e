package app.request

import app.db.migration.DataModel

/**
 * A report on a child's phone number: whose it is, what was wrong, and why the child was shown.
 */
data class CardInfo(
    val parentId: Long,
    val type: Int,
    val recReason: String?
) : DataModel
