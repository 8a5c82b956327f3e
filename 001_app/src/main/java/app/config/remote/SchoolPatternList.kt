/*
 * Wraps a nullable list of items, each with an id and nullable name and highlightName.
 */
package app.config.remote

import app.db.migration.DataModel

class SchoolPatternList(
    val list: List<SchoolPatternItem>?,
) : DataModel {

    data class SchoolPatternItem(
        val id: Long,
        val name: String?,
        val highlightName: String?,
    ) : DataModel
}
