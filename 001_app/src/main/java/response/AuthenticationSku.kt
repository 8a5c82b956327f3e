/*
 * SKU record with an id, an optional name and a sale price, printed under an
 * AuthenticationSkuResponse label.
 */
package response

import app.db.migration.DataModel

data class AuthenticationSku(
    val id: String,
    val name: String?,
    val salePrice: String,
) : DataModel {
    override fun toString(): String {
        return "AuthenticationSkuResponse(id=$id, name=$name, salePrice=$salePrice)"
    }
}
