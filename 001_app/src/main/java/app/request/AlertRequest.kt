/*
 * Request body carrying a list of alert type codes.
 */
package app.request

import app.db.migration.DataModel

class AlertRequest(
    val alertTypes: List<Int>
) : DataModel
