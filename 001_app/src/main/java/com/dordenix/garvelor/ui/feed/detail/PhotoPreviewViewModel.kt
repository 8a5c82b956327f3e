/*
 * Backs a child's photo preview screen by combining the signed-in user's data with the
 * repository's record for the child given by childId. The user's record is mapped to a Child and
 * compared with childId: on a match that record is shown, otherwise the repository's flow for that
 * child, and the photo URL list follows whichever is chosen. Creating the model starts a refresh
 * that picks a user refresh or a child detail fetch by the same comparison. Contact unlocking goes
 * through the strategy context and the payment repository, and upload helpers depend on whether
 * the profile lacks a front photo.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.child.Child
import app.childdetail.DetailFragmentFactory
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.track.CallTrackParam
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.net.DataUtils
import app.nav.params.RefreshEvent
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.response.PhotoInfo
import strategy.StrategyContext
import strategy.StrategyResult
import strategy.WalletState
import java.io.File

class PhotoPreviewViewModel @AssistedInject constructor(
    @Assisted private val childId: Long,
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository,
    private val childRepository: ChildRepository,
    private val strategyContext: StrategyContext,
    private val paymentRepository: PaymentRepository
) :
    ViewModel() {

    /**
     * Emits null while no user is observed; DataUtils.toChild turns the user into a Child so it
     * can stand in for the repository's record.
     */
    private val selfChild: Flow<Child?> =
        observeUser().map {
            it?.let { with(DataUtils) { it.toChild() } }
        }
    /**
     * Emits false when there is no user, since a null childId never equals childId.
     */
    private val isSelfChild: Flow<Boolean> =
        selfChild.map {
            it?.childId == childId
        }

    private val childFlow = childRepository.getChildFlow(childId)

    /**
     * flatMapLatest drops the previous source whenever the comparison flips, so only the current
     * source feeds observers.
     */
    private val chosenChild: Flow<Child?> =
        isSelfChild.flatMapLatest {
            if (it) {
                selfChild
            } else {
                childFlow
            }
        }
    /**
     * Emits an empty list while no child is chosen, so observers never receive null.
     */
    private val photoUrls: Flow<List<String>> =
        chosenChild.map {
            it?.let { child -> with(DataUtils) { child.getUserPhotoUrls() } } ?: emptyList()
        }

    /**
     * Filled by the first successful getLeftCount call and reused after that; a failed fetch
     * leaves it null, so the next call tries again.
     */
    private var monthCardInfo: MonthCardDialogInfo? = null

    init {
        viewModelScope.launch {
            kotlin.runCatching {
                refreshChildDetail()
            }
        }
    }

    /**
     * Example: a cached card with contactBalance 3 returns 3 without fetching again; if no card
     * can be obtained, the result is 0.
     */
    suspend fun getLeftCount(param: CallTrackParam): Int {
        val cardInfo = monthCardInfo
            ?: runCatching { paymentRepository.getMonthCardDialogInfo(param) }.getOrNull()
        this.monthCardInfo = cardInfo
        return cardInfo?.contactBalance ?: 0
    }

    suspend fun getMobile(param: CallTrackParam) {
        childRepository.getChildMobile(childId, param)

        // Refreshes after the mobile request so the chosen child flow can emit the updated record.
        refreshChildDetail()
    }

    suspend fun checkContactMobile(
        child: Child,
        param: CallTrackParam
    ): Flow<StrategyResult> {
        return strategyContext.checkContactMobile(child.childId, param)
    }

    /**
     * The strategy's answer for contacting this child: its mobile when a right or credit allows
     * it, otherwise the goods to buy.
     */
    suspend fun unlockChildOrBuyMonthCard(param: CallTrackParam): StrategyResult =
        strategyContext.checkContactMobile(childId, param).first()

    fun observeChosenChild(): Flow<Child?> {
        return chosenChild
    }

    fun observePhotoUrls(): Flow<List<String>> {
        return photoUrls
    }

    fun observeUser() = userRepository.observeUser()

    /**
     * The user's own record is never locked, and a missing child counts as locked; otherwise the
     * unLock2 result is inverted, given the first unlock flag, or false when that flow ends empty.
     */
    suspend fun isLocked(): Boolean {
        val isSelf = isSelfChild.first()
        if (isSelf) {
            return false
        }
        val child = chosenChild.first() ?: return true
        return !child.unLock2(paymentRepository.observeUnlock().firstOrNull() ?: false)
    }

    fun isNeedShowUploadButton(): Flow<Boolean> {
        return userRepository.observeProfile().map {
            it != null && it.frontPhoto == null
        }
    }

    fun observeIsSelfChild(): Flow<Boolean> {
        return isSelfChild
    }

    suspend fun isShowUploadPhotoDialog(): Boolean {
        val selfChild = userRepository.observeProfile().first()
        val hasShow = sysRepository.observeHasShownUploadDialog().first()
        // Returns true only when a profile exists, it has no front photo, and the shown flag is
        // not yet set.
        return !(selfChild == null || selfChild.frontPhoto != null || hasShow)
    }

    suspend fun setShowedDialogUploadPhotoToday() = sysRepository.setShowedDialogUploadPhotoToday()

    /**
     * Equal consecutive wallet states are skipped, and mapLatest cancels a pending count lookup
     * when a newer state arrives; vipStatus 2 yields one fixed message, and any other state quotes
     * the remaining count from getLeftCount.
     */
    suspend fun profileLeftContactTip(param: CallTrackParam): Flow<String> =
        strategyContext.profileWalletInfo().distinctUntilChangedBy { it }.mapLatest { walletState ->
            if (walletState is WalletState.PreferencesState && walletState.walletPreferences.vipStatus == 2) {
                "您已开通成家会员 可免费查看"
            } else {
                "将消耗1个联系名额,剩余${getLeftCount(param)}个"
            }
        }
    /**
     * Failures are returned inside the Result instead of being thrown.
     */
    suspend fun refreshChildDetail(): Result<Unit> = kotlin.runCatching {
        if (isSelfChild.first()) {
            userRepository.refreshUser()
        } else {
            childRepository.getChildDetail(childId)
        }
    }

    suspend fun clearOldPrefs() {
        sysRepository.clearEditPhotoDialogInfo()
    }

    suspend fun upLoadChildPhotos(
        file: File,
        isAvatar: Boolean,
        photoId: Long?,
        pass: Boolean
    ): PhotoInfo {
        // The type code is 1 for the avatar and 2 for any other photo.
        val result = userRepository.upLoadChildPhotos(
            file,
            if (isAvatar) {
                1
            } else {
                2
            },
            photoId,
            pass
        )
        if (isAvatar) {
            // Posted sticky so that subscribers registering after the upload still receive the
            // event.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(RefreshEvent())
        }
        return result
    }

    suspend fun handselResult(): Flow<Boolean> {
        return userRepository.observeProfile().map {
            // The repository is queried on each profile emission that lacks a front photo; a null
            // answer counts as false.
            if (it == null || it.frontPhoto != null) {
                return@map false
            } else {
                childRepository.handselResult() == true
            }
        }
    }

    companion object {
        fun provideFactory(
            assistedFactory: DetailFragmentFactory,
            childId: Long
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Unchecked cast: whatever the factory creates is returned as the requested type.
                return assistedFactory.createDetailFragment(childId) as T
            }
        }
    }
}
