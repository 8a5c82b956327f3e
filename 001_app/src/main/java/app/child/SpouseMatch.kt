/*
 * Parcelable flags for age, city, diploma and height matches, plus an optional target city.
 */
package app.child

import android.os.Parcelable
import app.db.migration.DataModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpouseMatch(
    val matchAge: Boolean,
    val matchCity: Boolean,
    val matchDiploma: Boolean,
    val matchHeight: Boolean,
    private val targetCity: String?
) : Parcelable, DataModel {

    /**
     * targetCity is private, so this getter is its only read path, and it may return null.
     */
    fun getTargetCity(): String? {
        return targetCity
    }
}
