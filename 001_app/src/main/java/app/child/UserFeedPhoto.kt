/*
 * Holds optional blurred and normal UserPhoto values together with an integer size.
 */
package app.child

import app.db.migration.DataModel

data class UserFeedPhoto(
    val blur: UserPhoto?,
    val normal: UserPhoto?,
    val size: Int,
) : DataModel
