/*
 * Carries a nullable list of SimpleRalviNiaChild items and a separate totalCount.
 */
package app.response

import app.child.SimpleRalviNiaChild
import app.db.migration.DataModel

data class RalviNiaResponse(
    val list: List<SimpleRalviNiaChild>?,
    val totalCount: Int
): DataModel
