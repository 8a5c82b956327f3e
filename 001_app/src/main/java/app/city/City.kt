/*
 * A parcelable place record that can nest child City entries and reference another City as
 * province.
 */
package app.city

import android.os.Parcelable
import app.db.migration.DataModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class City(
    val id: Int,
    val level: Int = 0,
    val name: String? = "",
    val childList: List<City>? = null,
    val province: City? = null
) : DataModel, Parcelable
