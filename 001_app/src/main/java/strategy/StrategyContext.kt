package strategy

import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.PaymentRepository.PayMode
import app.data.repository.UserRepository
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import app.response.SearchDemandPreviewInfoV2

class StrategyContext(
    private val childRepository: ChildRepository,
    userRepository: UserRepository,
    val paymentRepository: PaymentRepository
) {
    private val profileStrategy =
        VIPOnlyStrategy(childRepository, paymentRepository, userRepository)

    suspend fun checkContactMobile(
        contactId: Long, track: CallTrackParam
    ): Flow<StrategyResult> {
        // The pay mode is read once per call; a later mode change does not affect the returned
        // flow.
        val mode = paymentRepository.getPayMode()

        return strategyFor(mode).checkContactMobile(contactId, track)
    }

    /**
     * Every PayMode maps to the same VIPOnlyStrategy instance; VipOnly and else give identical
     * results.
     */
    private fun strategyFor(mode: PayMode): VIPOnlyStrategy {
        return when (mode) {
            PayMode.VipOnly -> profileStrategy
            else -> profileStrategy
        }
    }

    /** Whether the user's VIP rights are on (the search preview lets a VIP search without a chance). */
    fun getEnabledFlow(): Flow<Boolean> = paymentRepository.isVip()

    /** The quick search: the user's last condition and its counts. */
    fun getSearchPreviewFlow(): Flow<SearchDemandPreviewInfoV2> = flow { emit(childRepository.searchDemandQuick()) }
    /** The contact check from a list by its source name; a reminder's check is tracked as not from a list. */
    suspend fun checkContactMobile(contactId: Long, isRemind: Boolean, source: String): Flow<StrategyResult> =
        checkContactMobile(contactId, CallTrackParam(source, isList = !isRemind))

    /** True while the account's membership is loaded and open, so its contact strategy applies. */
    fun observeEnabled(): Flow<Boolean> = paymentRepository.isVip()

    fun profileWalletInfo(): Flow<WalletState> {
        // flatMapLatest cancels the previous mode's wallet flow whenever a new pay mode is
        // emitted.
        return paymentRepository.payModeFlow().flatMapLatest { mode ->
            strategyFor(mode).profileWalletInfo()
        }
    }
}
