/*
 * Bundles a list of PyqExposeInfo records into one DataModel object.
 */
package moment.data

import app.db.migration.DataModel

data class MomentExposeRequest(
    val list: List<PyqExposeInfo>,
) : DataModel
