/*
 * Order record in which every field is a nullable string except the integer level; toString labels
 * it OrderResponse.
 */
package response

import app.db.migration.DataModel

data class OrderItem(
    val name: String?,
    val amount: String?,
    val orderNo: String?,
    val ctime: String?,
    val level: Int,
    val explainUrl: String?
) : DataModel {

    override fun toString(): String {
        return "OrderResponse(name=$name, amount=$amount, orderNo=$orderNo, ctime=$ctime, level=$level, explainUrl=$explainUrl)"
    }

}
