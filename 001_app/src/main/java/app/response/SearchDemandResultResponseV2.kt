/*
 * Bundles an allowUpdate flag, a nullable search condition, a nullable list of matched users and a
 * time value.
 */
package app.response

import app.child.SearchDemandConditionV2
import app.child.SimpleSearchDemandChild
import app.db.migration.DataModel

data class SearchDemandResultResponseV2(
    val allowUpdate: Boolean,
    val condition: SearchDemandConditionV2?,
    val users: List<SimpleSearchDemandChild>?,
    val time: Long
) : DataModel
