/*
 * Pairs a Child with an Int index as one DataModel response.
 */
package app.response

import app.child.Child
import app.db.migration.DataModel

data class BlockChildResponse(
    val child: Child,
    val index: Int
) : DataModel
