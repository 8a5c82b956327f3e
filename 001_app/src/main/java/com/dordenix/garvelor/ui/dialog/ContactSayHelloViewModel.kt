package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import base.AppViewModelFactory
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

/**
 * The say-hello contact dialogs' view model: the child's card, and the paid unlock of its contact.
 */
class ContactSayHelloViewModel @AssistedInject constructor(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    @Assisted private val childId: Long,
) : ViewModel() {

    /** The stored card of the child; null until it is loaded. */
    val profile: StateFlow<Child?> = childRepository.getChildFlow(childId)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null when the contact opens without paying (already contacted, or unlocked by a valid
     * membership); otherwise the goods on sale, to buy before it opens.
     */
    suspend fun prepareConsume(): SkuListV2? {
        val child = profile.value ?: childRepository.getChildFlow(childId).first()
        val unlocked = child?.unLock2(paymentRepository.observeUnlock().first()) == true
        return if (unlocked) null else paymentRepository.getSkuList()
    }

    /** Opens the contact: the server answers the child's mobile. */
    suspend fun consume(callTrackParam: CallTrackParam): ChildMobileResponse =
        childRepository.getChildMobile(childId, callTrackParam)

    companion object {
        fun factory(assistedFactory: AppViewModelFactory, childId: Long): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(childId) as T
            }
    }
}
