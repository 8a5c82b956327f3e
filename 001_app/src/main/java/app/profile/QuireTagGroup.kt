/*
 * Holds four optional tag lists and reports whether the tag editing is complete.
 */
package app.profile

import app.db.migration.DataModel

data class QuireTagGroup(
    val favourites: List<TagItem2>? = null,
    val properties: List<TagItem2>? = null,
    val goodnesses: List<TagItem2>? = null,
    val sibling: List<TagItem2>? = null,
) : DataModel {
    /**
     * Null and empty lists both count as unfilled. For example, three filled lists plus an empty
     * sibling list give false.
     */
    fun isEditFinish(): Boolean {
        return !favourites.isNullOrEmpty() &&
                !properties.isNullOrEmpty() &&
                !goodnesses.isNullOrEmpty() &&
                !sibling.isNullOrEmpty()
    }

    override fun toString(): String {
        return "QuireTag(favourites=$favourites, properties=$properties, goodnesses=$goodnesses, sibling=$sibling)"
    }
}
