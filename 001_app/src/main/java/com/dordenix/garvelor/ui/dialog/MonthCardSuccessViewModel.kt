package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import butler.UserResponse
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.track.CallTrackParam
import javax.inject.Inject
import net.ellazo.ApiResponse

/**
 * The membership-success dialog's data: the buyer's profile, the contact window and the number of
 * the person to contact.
 */
class MonthCardSuccessViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val childRepository: ChildRepository,
) : ViewModel() {

    suspend fun getUserInfo(): ApiResponse<UserResponse>? = userRepository.fetchUserProfile()

    suspend fun getMonthCardDialogInfo(): MonthCardDialogInfo? =
        paymentRepository.getMonthCardDialogInfo(CallTrackParam.CONTACT_FROM_DEFAULT)

    suspend fun loadContact(targetId: Long, source: String): ChildMobileResponse =
        childRepository.getChildMobile(targetId, CallTrackParam(viewFrom = source))
}

/** The profile's avatar and name under the names the success dialog shows them by. */
internal val UserResponse.avatar: String? get() = avatarMedium
internal val UserResponse.name: String? get() = nickname
