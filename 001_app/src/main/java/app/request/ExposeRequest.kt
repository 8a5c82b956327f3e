package app.request

import app.db.migration.DataModel

/**
 * One child seen on a detail page.
 */
data class ExposeRequest(
    val expose: Boolean,
    val childId: Long,
    val parentId: Long,
    val position: Int,
    val recReason: String?,
    val section: Int,
    val sort: Int?,
    val homeRecallId: String?,
    val aiHitExtra: String?,
    val recommendTime: Long? = null
) : DataModel
