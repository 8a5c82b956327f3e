/*
 * Holds blurred and normal photo lists, either of which may be null, plus a size count.
 */
package app.child

import app.db.migration.DataModel

data class UserFeedPhotoGroup(
    val blurs: List<UserPhoto>?,
    val normals: List<UserPhoto>?,
    val size: Int,
) : DataModel
