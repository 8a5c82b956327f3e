/*
 * Chooses, for one child and a call-tracking parameter, whether to return the contact mobile,
 * return month-card dialog info without a mobile, or return a SKU list. It also narrows VIP
 * updates to those for the current user's parent. checkContactMobile combines the child flow, a
 * single fetch of month-card dialog info and the unlock stream. It emits nothing until all three
 * have emitted, then re-runs the branch order whenever any of them emits again.
 */
package strategy

import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository

internal class VIPOnlyStrategy(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
) {

    fun checkContactMobile(childId: Long, callTrackParam: CallTrackParam): Flow<StrategyResult> {
        return combine(
            childRepository.getChildFlow(childId),
            flow { emit(paymentRepository.getMonthCardDialogInfo(callTrackParam)) },
            paymentRepository.observeUnlock()
        ) { child, monthCardDialogInfo, childUnlock ->
            if (child == null) {
                // A missing child or missing dialog info fails the whole flow with an exception
                // instead of emitting a result.
                throw IllegalStateException("VIP checkContactMobile child is null")
            }
            if (monthCardDialogInfo == null) {
                throw IllegalStateException("VIP checkContactMobile info is null")
            }
            when {
                // Branches are tried in order, so an unlocked child gets the mobile even if the
                // month card is open or the child was passively contacted.
                child.unLock2(childUnlock) -> {
                    StrategyResult.ChildMobileResult(
                        childRepository.getChildMobile(childId, callTrackParam), monthCardDialogInfo
                    )
                }

                MonthCardDialogInfo.OpenStatusCheck.isOpened(monthCardDialogInfo.openStatus) -> {
                    StrategyResult.ChildMobileResult(null, monthCardDialogInfo)
                }

                // Reached only when the child is not unlocked and the month card is not opened, so
                // passive contact or a message origin goes straight to the SKU list.
                child.passiveContacted || callTrackParam.isFromMessage -> {
                    StrategyResult.SkuList(paymentRepository.getSkuList())
                }

                monthCardDialogInfo.enoughToPay -> {
                    StrategyResult.ChildMobileResult(null, monthCardDialogInfo)
                }

                child.free && callTrackParam.isFromHome && callTrackParam.isList -> {
                    // A failed mobile fetch is swallowed here, and the SKU list is returned
                    // instead.
                    runCatching {
                        StrategyResult.ChildMobileResult(
                            childRepository.getChildMobile(childId, callTrackParam),
                            monthCardDialogInfo
                        )
                    }.getOrNull() ?: StrategyResult.SkuList(paymentRepository.getSkuList())
                }

                else -> {
                    // 请求结果不使用，失败也忽略，始终返回套餐列表
                    runCatching {
                        // Home recall data is fetched only when the track parameter asks for
                        // appended info; otherwise null is passed as the extra args.
                        val extraArgs = if (callTrackParam.isNeedAppendInfo) {
                            childRepository.getHomeRecall(child.childId)
                        } else null
                        childRepository.getMobile(childId, callTrackParam, extraArgs)
                    }
                    StrategyResult.SkuList(paymentRepository.getSkuList())
                }
            }
        }
    }

    fun profileWalletInfo(): Flow<WalletState> {
        return paymentRepository.observeVip()
            .map { WalletState.PreferencesState(it) }
            .filter { info ->
                val user = userRepository.user.first()
                // Keeps an update only when its wallet id is nonzero and equals the current user's
                // parent id, so a null user or parent drops it.
                info.walletId != 0L && user != null && user.parent?.id == info.walletId
            }
    }
}
