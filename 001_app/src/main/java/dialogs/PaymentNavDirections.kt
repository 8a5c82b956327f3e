/*
 * Builds the NavDirections for three actions. The two actions that take arguments pack them into a
 * Bundle under their parameter names, and the third carries none.
 */
package dialogs

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse

/**
 * The month-card goods dialog's way out: the full month-card page, the payment result and the
 * order-waiting page. The nav graph holds no destination for these action ids yet.
 */
class PaymentNavDirections private constructor() {
    /**
     * Holds an action id with a bundle built once, when the action is created, so each read of
     * arguments returns that same bundle.
     */
    private data class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    companion object {
        /**
         * Puts the response under "showMonthCardResponse" along with three prefill values;
         * bundleOf keeps a null fromParams as a null entry, so the key is still present.
         */
        fun actionToMonthCard(
            showMonthCardResponse: MonthCardGoodInfoResponse,
            source: Int,
            prefill: Boolean,
            prefillExchangeCount: Int,
            prefillHasVip: Boolean,
            prefillTimesCardNo: Int,
            fromSource: String,
            fromParams: String?,
        ): NavDirections = Action(
            R.id.actionToMonthCard, bundleOf(
                "showMonthCardResponse" to showMonthCardResponse,
                "source" to source,
                "prefill" to prefill,
                "prefillExchangeCount" to prefillExchangeCount,
                "prefillHasVip" to prefillHasVip,
                "prefillTimesCardNo" to prefillTimesCardNo,
                "fromSource" to fromSource,
                "fromParams" to fromParams,
            )
        )

        /**
         * Uses the same keys as actionToMonthCard, without the response, prefillHasVip and
         * prefillTimesCardNo.
         */
        fun actionToPaymentResult(
            source: Int,
            prefill: Boolean,
            prefillExchangeCount: Int,
            fromSource: String,
            fromParams: String?,
        ): NavDirections = Action(
            R.id.actionToPaymentResult, bundleOf(
                "source" to source,
                "prefill" to prefill,
                "prefillExchangeCount" to prefillExchangeCount,
                "fromSource" to fromSource,
                "fromParams" to fromParams,
            )
        )

        /**
         * Passes no arguments; ActionOnlyNavDirections supplies an empty bundle.
         */
        fun actionToOrderWaiting(): NavDirections = ActionOnlyNavDirections(R.id.actionToOrderWaiting)
    }
}
