/*
 * Carries a single photoHandsel flag as a DataModel response.
 */
package app.response

import app.db.migration.DataModel

data class ChildHandselResponse(
    val photoHandsel: Boolean
) : DataModel
