/*
 * Handles profile editing for child photos: deleting and uploading them, the profile flow on IO,
 * the session token, an upload-photo coupon alert and a daily dialog flag.
 */
package com.dordenix.garvelor.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.EventBus
import app.response.PhotoInfo as UploadResult
import app.nav.params.RefreshEvent as ChildPhotoUploadEvent
import java.io.File
import javax.inject.Inject

@HiltViewModel
class ProfileEditViewModel @Inject constructor(
    private val repository: UserRepository,
    private val sysRepository: SysRepository,
    private val paymentRepository: PaymentRepository,
) : ViewModel() {

    suspend fun deleteChildPhoto(childId: Long) {
        repository.deleteChildPhotos(childId)
    }

    suspend fun upLoadChildPhotos(photoFile: File, isProfile: Boolean, childId: Long?): UploadResult {
        // isProfile becomes type 1, otherwise 2, and childId may be null and is passed on
        // unchanged.
        val uploadResult = repository.upLoadChildPhotos(
            photoFile,
            if (isProfile) 1 else 2,
            childId
        )
        // The refresh event is posted only when a profile upload returns without throwing.
        if (isProfile) {
            EventBus.getDefault().post(ChildPhotoUploadEvent())
        }
        return uploadResult
    }

    val profileFlow =
        repository.observeProfile().flowOn(Dispatchers.IO)

    suspend fun getSessionToken(): String? {
        return repository.observeUser().first()?.parent?.prefixUserId
    }

    /**
     * Queries with an empty code list and keeps the first alert whose coupon alert reports
     * isUploadPhoto, and any thrown failure gives null.
     */
    suspend fun queryCouponAlert() = runCatching { sysRepository.queryAlertByCodeList(emptyList())?.alertList?.firstOrNull { it.couponAlert?.isUploadPhoto() == true }?.couponAlert }.getOrNull()

    suspend fun isUploadPhotoSaveDialogShowedToday(): Boolean {
        return sysRepository.observeUploadPhotoSaveDialogShowedToday().first()
    }

    fun setShowUploadPhotoSaveDialogShowedToday() {
        // Fire-and-forget in viewModelScope: callers cannot await the write, and clearing the
        // ViewModel cancels it.
        viewModelScope.launch {
            sysRepository.setUploadPhotoSaveDialogShowedToday()
        }
    }


}
