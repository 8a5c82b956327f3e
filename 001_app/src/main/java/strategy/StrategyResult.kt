/*
 * Results of the contact-mobile check. The result is either a mobile response with month-card
 * dialog info, or a SKU list. The base class keeps optional info and count and exposes them
 * through open getters. ChildMobileResult overrides monthCardInfo with a non-null value, while
 * SkuList leaves both values null.
 */
package strategy

import com.dordenix.garvelor.data.child.ContactCount
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.payment.SkuListV2

sealed class StrategyResult(
    private val info: MonthCardDialogInfo? = null,
    private val count: ContactCount? = null
) {
    open val monthCardInfo get() = info
    open val contactCount get() = count

    class ChildMobileResult(
        val childMobileResponse: ChildMobileResponse?,
        monthDialogInfo: MonthCardDialogInfo
    ) : StrategyResult(monthDialogInfo) {
        override val monthCardInfo: MonthCardDialogInfo = monthDialogInfo
    }

    class SkuList(
        val skuList: SkuListV2
    ) : StrategyResult()
}
