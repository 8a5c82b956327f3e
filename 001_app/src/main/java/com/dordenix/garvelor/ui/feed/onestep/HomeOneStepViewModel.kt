/*
 * Drives a step-by-step guide over the user's own profile. On creation it takes the first profile
 * emission and builds a list of steps and a total count with DataUtils, then publishes them on
 * uiState; if there is no profile it publishes the error state instead. The screen calls the
 * update methods, and each one writes one value through UserRepository and then refreshes the
 * user. It calls removeOneStepOption to drop the head step until the list is empty and the finish
 * state is emitted.
 */
package com.dordenix.garvelor.ui.feed.onestep

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.net.DataUtils
import app.profile.QuireTagGroup
import app.profile.SelfChild
import app.profile.TagItem2
import app.response.PhotoInfo
import com.dordenix.garvelor.data.location.SelectCity
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HomeOneStepViewModel(
    private val sysRepository: SysRepository,
    private val userRepository: UserRepository
) : ViewModel() {


    /**
     * Profile stream shared by init and the photo upload; both read only its first emission.
     */
    private val childFlow = userRepository.observeProfile()
    val uiState = MutableStateFlow<OneStepActivityUI>(OneStepActivityUI.OneStepActivityLoadingUI)
    /**
     * Cache for allSpouseTag; it stays null until a fetch returns non-null data.
     */
    val spouseInfo = MutableStateFlow<QuireTagGroup?>(null)

    init {
        viewModelScope.launch {
            val child = childFlow.first()
            if (child == null){
                uiState.value = OneStepActivityUI.OneStepActivityErrorUI
                return@launch
            }else{
                // The pair's first value becomes adapterList and its second becomes totalStep.
                val pair = DataUtils.getHomeOneStepGuideDialogList(child)
                uiState.value = OneStepActivityUI.OneStepActivityDataUI(child,pair.first, pair.second)
            }
        }
    }


    /**
     * Returns the cached group when present. Otherwise it fetches the config and stores the
     * result, so a null result is fetched again on the next call.
     */
    suspend fun allSpouseTag(): QuireTagGroup? {
        if (spouseInfo.value != null) {
            return spouseInfo.value!!
        }
        val rs = sysRepository.getSysConfig().data
        spouseInfo.value = rs

        return rs
    }

    /**
     * Failures of the refresh are caught and dropped, so the update methods below never fail
     * because of it.
     */
    suspend fun refreshSelfInfo() {
        runCatching {
            userRepository.refreshUser()
        }
    }

    fun removeOneStepOption(
        activityUI: OneStepActivityUI.OneStepActivityDataUI,
        oneStepOption: OneStepStep,
        isIgnore: Boolean
    ) {
        // Skipped steps and steps with an empty trackType are not tracked.
        if (!isIgnore && oneStepOption.trackType.isNotEmpty()) {

            AnalyticsTracker.track(
                "homeEditFinish",
                "editItem" to oneStepOption.trackType,
                "editFrom" to "homePopup"
            )
        }

        val tempList = activityUI.adapterList.toMutableList()
        tempList.remove(oneStepOption)
        // Removing the last step ends the guide with the finish state instead of emitting an empty
        // data state.
        if (tempList.isEmpty()) {
            uiState.value = OneStepActivityUI.OneStepActivityFinishUI
            return
        }
        // The new head step is made visible. For example, with three steps, removing the first
        // leaves two, and the old second step is shown.
        tempList.firstOrNull()?.visible?.value = true

        uiState.value = activityUI.copy(
            adapterList = tempList,
            ignoreStep = if (isIgnore) activityUI.ignoreStep + 1 else activityUI.ignoreStep,

            )
    }

    suspend fun upLoadUserFrontChildPhotos(file: File): PhotoInfo? {
        val child = childFlow.first()
        // Null when the profile or its front photo is missing, and it is passed on as such.
        val photoId = child?.frontPhoto?.id
        val photo = userRepository.uploadChildPhoto(file, 1, photoId)
        // This local uiState hides the property and holds the head step only when that step is an
        // UploadPhotoStep.
        val uiState =
            (uiState.value as? OneStepActivityUI.OneStepActivityDataUI)?.adapterList?.firstOrNull() as? OneStepStep.UploadPhotoStep
        // The avatar is updated and the user refreshed only while the photo step is at the head,
        // and the avatar only when a non-empty URL came back.
        if (uiState != null) {
            val url = photo?.showMediumUrl
            if (!url.isNullOrEmpty()) {
                uiState.avatarUrl.value = url
            }

            refreshSelfInfo()
        }
        return photo
    }

    /**
     * An exception from the repository propagates to the caller and skips the refresh; the update
     * methods below follow the same pattern.
     */
    suspend fun updateChildCar(car: Int) {
        userRepository.updateChildCar(car)
        refreshSelfInfo()
    }

    suspend fun updateChildCpBirthday(minBirthday: Long, maxBirthday: Long) {
        userRepository.updateChildCpBirthday(minBirthday, maxBirthday)
        refreshSelfInfo()
    }

    suspend fun updateChildCpDiploma(diploma: Int) {
        userRepository.updateChildCpDiploma(diploma)
        refreshSelfInfo()
    }

    suspend fun updateChildCpHeight(minHeight: Int, maxHeight: Int) {
        userRepository.updateChildCpHeight(minHeight, maxHeight)
        refreshSelfInfo()
    }

    suspend fun updateChildHometownProvince(city: SelectCity) {
        userRepository.updateChildHometownProvince(city)
        refreshSelfInfo()
    }

    suspend fun updateChildHouse(house: Int) {
        userRepository.updateChildHouse(house)
        refreshSelfInfo()
    }

    suspend fun updateChildJob(job: String) {
        userRepository.updateChildJob(job)
        refreshSelfInfo()
    }

    suspend fun updateChildMarriage(marriage: Int) {
        userRepository.updateChildMarriage(marriage)
        refreshSelfInfo()
    }

    suspend fun updateChildMarriageWill(marriageWill: Int) {
        userRepository.updateChildMarriageWill(marriageWill)
        refreshSelfInfo()
    }

    suspend fun updateChildRegisterProvince(city: SelectCity) {
        userRepository.updateChildRegisterProvince(city)
        refreshSelfInfo()
    }

    suspend fun updateChildRelationship(relationship: Int) {
        userRepository.updateChildRelationship(relationship)
        refreshSelfInfo()
    }

    suspend fun updateChildTag(tags: List<TagItem2>) {
        userRepository.updateChildTag(tags)
        refreshSelfInfo()
    }


    sealed interface OneStepActivityUI {

        data object OneStepActivityLoadingUI : OneStepActivityUI
        data object OneStepActivityErrorUI : OneStepActivityUI

        data object OneStepActivityFinishUI : OneStepActivityUI
        /**
         * totalStep keeps the original step count while adapterList shrinks as steps are removed.
         */
        data class OneStepActivityDataUI(
            val child: SelfChild,
            val adapterList: List<OneStepStep>,
            val totalStep: Int,
            val ignoreStep: Int = 0,
        ) : OneStepActivityUI
    }

}
