/*
 * Backs the profile-edit screen: it streams the user on the IO dispatcher, checks VIP status,
 * finds an upload-photo coupon alert, records that the upload-save dialog was shown today, and
 * uploads child photos.
 */
package ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.nav.params.RefreshEvent
import app.response.PhotoInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ProfileEditViewModel(
    private val repository: UserRepository,
    private val sysRepository: SysRepository,
    private val paymentRepository: PaymentRepository

) : ViewModel() {
    suspend fun updateTimestamp(value: Long) =
        repository.deleteChildPhotos(value)

    val userInfoFlow = repository.observeUser().flowOn(Dispatchers.IO)

    /**
     * Suspends until the VIP flow emits, then uses only that first value.
     */
    suspend fun isMemberVip() = paymentRepository.isVip().first()


    /**
     * Null when the query throws, there is no alert list, or no alert carries an upload-photo
     * coupon.
     */
    suspend fun queryCouponAlert() = runCatching {
        sysRepository.queryAlertByCodeList(emptyList())?.alertList?.firstOrNull { it.couponAlert?.isUploadPhoto() == true }?.couponAlert
    }.getOrNull()

    fun setShowUploadPhotoSaveDialogShowedToday() {
        // Fire-and-forget; it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            sysRepository.setShowedDialogUploadPhotoToday()
        }
    }

    suspend fun upLoadChildPhotos(file: File, isAvatar: Boolean, id: Long?): PhotoInfo {
        // Type code 1 marks an avatar and 2 any other child photo.
        val type = if (isAvatar) 1 else 2
        return repository.upLoadChildPhotos(file, type, id).also {
            // Avatar uploads post a RefreshEvent only after the upload returns without throwing.
            if (isAvatar) {
                //修改头像之后发送刷新事件
                EventBus.getDefault().post(RefreshEvent())
            }
        }
    }
}
