/*
 * Turns the first 2701 or 2702 alert that carries a low-VIP payload into a price dialog state, or
 * returns null when none does.
 */
package app.feed

import com.dordenix.garvelor.data.sys.LowVipPriceAlert
import response.AlertHolder

// Handles alert types 2701 and 2702; 2702 marks the time-limited variant.
class LowVipAlertHandler :
    ButlerCodeBase(listOf(2701, 2702)) {
    override suspend fun fetchCodes(list: List<AlertHolder.AlertItem>): DialogUiState? {
        // A matching type without a payload is skipped, so a later item can still match.
        val it = list.find {
            (it.type == 2701 || it.type == 2702) && it.openLowVipAlertDTO != null
        } ?: return null
        val openLowVipAlertDTO: LowVipPriceAlert = it.openLowVipAlertDTO!!
        return DialogUiState.LowVipPriceDialogUi(
            openLowVipAlertDTO,
            it.type == 2702
        )
    }
}
