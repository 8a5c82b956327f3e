/*
 * Carries a recTime value and a nullable list of SimpleNewUserChild entries.
 */
package app.response

import app.child.SimpleNewUserChild
import app.db.migration.DataModel

data class NewUserResponse(
    val recTime: Long,
    val recList: List<SimpleNewUserChild>?
) : DataModel
