/*
 * Carries a child id and province, city and district codes; district defaults to 0.
 */
package app.request

import app.db.migration.DataModel

data class UpdatePresentCityRequest(
    val childId: Long,
    val presentProvince: Int,
    val presentCity: Int,
    val presentDistrict: Int = 0
) : DataModel
