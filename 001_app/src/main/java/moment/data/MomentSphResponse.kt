/*
 * Record of an id plus nullable feed identifiers, token and cover URL.
 */
package moment.data

import app.db.migration.DataModel

data class MomentSphResponse(
    val id: Long,
    val finderUserName: String?,
    val feedId: String?,
    val feedToken: String?,
    val coverUrl: String?,
) : DataModel
