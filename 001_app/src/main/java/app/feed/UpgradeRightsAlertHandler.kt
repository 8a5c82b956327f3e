/*
 * Pairs an upgrade-rights alert's payload with the user's current VIP level from PaymentRepository
 * to build an upgrade-VIP dialog state.
 */
package app.feed

import app.data.repository.PaymentRepository
import com.dordenix.garvelor.data.sys.AlertUpgradeRightsAlert
import kotlinx.coroutines.flow.first
import response.AlertHolder

// Handles the upgrade-rights alert types 1201 to 1204.
class UpgradeRightsAlertHandler(private val paymentRepository: PaymentRepository) : ButlerCodeBase(
    listOf(
        1201, 1202, 1203, 1204
    )
) {
    override suspend fun fetchCodes(list: List<AlertHolder.AlertItem>): DialogUiState? {
        // Only the first alert in the list is considered.
        val alert = list.firstOrNull()?.takeIf { item ->
            item.type == 1201 ||
                item.type == 1202 ||
                item.type == 1203 ||
                item.type == 1204
        } ?: return null
        // A matching type with no payload throws IllegalStateException, while a non-matching first
        // item returns null.
        val upgradeGuideCommonAlert: AlertUpgradeRightsAlert =
            alert.upgradeGuideCommonAlert ?: error("upgradeGuideCommonAlert is null")
        // first() suspends until one level is emitted and keeps only that snapshot, so later level
        // changes don't reach this dialog state.
        val vipLevel = paymentRepository.vipLevelFlow().first()
        return DialogUiState.UpgradeVipDialogUi(upgradeGuideCommonAlert, vipLevel.level)
    }
}
