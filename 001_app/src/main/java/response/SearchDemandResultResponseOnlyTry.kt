package response

import app.child.Child
import app.db.migration.DataModel

/**
 * The free look at a search: the children it found, before the user may contact them.
 */
data class SearchDemandResultResponseOnlyTry(
    val users: List<Child>?
) : DataModel
