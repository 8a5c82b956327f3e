/*
 * Backs a contact-phone dialog for one child id. It reads the child's record from a repository
 * flow, unlocks and caches the child's mobile number, and reports calls and feedback. Call
 * getDetail first: it fills contactDetail and contacted, which callClick and addFeedback check,
 * and without it both of those calls do nothing. getChildMobile stores its response, so afterwards
 * contactPhone prefers the unlocked number over the one passed to setContactPhone.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import app.dialog2.DialogComponentFactory
import app.profile.ParentEntity
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.payment.response.ContactCouponResponse
import com.dordenix.garvelor.data.track.CallTrackParam
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ContactPhoneStyle4ViewModel @AssistedInject constructor(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    @Assisted private val childId: Long
) : ViewModel() {

    var contactDetail: Child? = null
    /**
     * The flow is obtained once per view model, and each getDetail call reads only the first value
     * it emits.
     */
    private val detailFlow = childRepository.getChildFlow(childId = childId)

    var contacted: Boolean = false
    var childMobileResponse: ChildMobileResponse? = null
    private var phone: String? = null

    fun setContactPhone(phone: String?) {
        this.phone = phone
    }

    /** The number to show and dial: the unlocked one once fetched, else the one set. */
    fun contactPhone(): String? = childMobileResponse?.showCallMobile ?: phone

    suspend fun getDetail(): Child? {
        return detailFlow.onEach {
            contactDetail = it
            // Either an active or a passive contact counts, and a null child leaves contacted
            // false.
            contacted = it?.contacted == true || it?.passiveContacted == true
        }.first()
    }

    suspend fun getChildMobile(callTrackParam: CallTrackParam): Pair<ChildMobileResponse, MonthCardDialogInfo> {
        val mobileResponse = childRepository.getChildMobile(childId, callTrackParam)
        // The response is stored before the next request, so contactPhone returns the unlocked
        // number even if the month card request then throws.
        this@ContactPhoneStyle4ViewModel.childMobileResponse = mobileResponse
        val info = paymentRepository.getMonthCardDialogInfo(callTrackParam)
        // Balance refresh failures are ignored
        runCatching {
            paymentRepository.getAccountBalance()
        }
        return mobileResponse to info
    }

    /** The account's usable coupon for the contact good, to contact contactsId with. */
    suspend fun loadCouponInfo(contactsId: Long): ContactCouponResponse =
        paymentRepository.getContactCoupon(contactsId)

    suspend fun fetchUser(): ParentEntity {
        return userRepository.getParent()
    }

    /**
     * This does nothing until getDetail has cached a detail. The click is reported by the detail's
     * parentId, not by childId.
     */
    fun callClick() {
        contactDetail?.let { detail ->
            viewModelScope.launch {
                childRepository.callClick(detail.parentId)
            }
        }
    }

    /**
     * Feedback is sent only after getDetail has found the child contacted; otherwise the reason is
     * dropped.
     */
    fun addFeedback(reason: Int) {
        if (contacted) {
            viewModelScope.launch {
                childRepository.addPhoneReport(childId, reason)
            }
        }
    }

    companion object {
        fun provideFactory(
            assistedFactory: DialogComponentFactory,
            childId: Long
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked, so whatever createComponent builds for this childId is
                // returned no matter which modelClass was requested.
                return assistedFactory.createComponent(childId) as T
            }
        }
    }
}
