/*
 * Holds a tab's title, type string and two drawable resource ids, each defaulting to 0.
 */
package app.db.migration

import androidx.annotation.DrawableRes

data class Tab(
    val title: String,
    val tabType: String,
    @DrawableRes val icon: Int = 0,
    @DrawableRes val springIcon: Int = 0
)
