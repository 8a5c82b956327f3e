/*
 * Immutable record of three boolean flags and a nullable link, usable wherever a DataModel is
 * expected.
 */
package butler

import app.db.migration.DataModel

data class ButlerResponse(
    val added: Boolean,
    val butlerStrategy: Boolean,
    val pasterShow: Boolean,
    val linkUrl: String?
) : DataModel
