/*
 * Pairs an order status code with an optional toast message; it is not Parcelable.
 */
package app.billing

import app.db.migration.DataModel

data class OrderStatus(
    val orderStatus: Int,
    val toast: String?
) : DataModel
