/*
 * Pairs a needPay integer with a payMode string. The companion constants name the payMode values
 * that the code compares against.
 */
package response

import app.db.migration.DataModel

data class PaymentLocation(
    val needPay: Int,
    val payMode: String?
) : DataModel {

    override fun toString(): String {
        return "PayRuleResponse(needPay=$needPay, payMode=$payMode)"
    }

    companion object {
        const val MODE_VIP = "vip"
        const val MODE_VIP_ONLY = "vipOnly"
        const val MODE_APP_VIP_ONLY = "appVipOnly"
        const val MODE_COUNT = "contactCount"
    }
}
