/*
 * Exposes the profile's front photo as a flow and uploads a photo file, tagging the upload with
 * the current front photo's id.
 */
package com.dordenix.garvelor.ui.register

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.child.UserPhoto as FrontPhoto
import app.data.repository.LoginRegisterRepository
import app.data.repository.UserRepository
import java.io.File

class PhotoRegisterViewModel(
    private val userRepository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {

    /**
     * Emits null when the profile itself is null or holds no front photo.
     */
    fun frontPhoto(): Flow<FrontPhoto?> = userRepository
        .observeProfile()
        .map {
            it?.frontPhoto
        }

    suspend fun fetchUserInfo() = loginRegisterRepository.getUserInfo()

    suspend fun upLoadChildPhotos(file: File) {
        // Reads only the first emission; an empty flow or a null photo sends 0L as the id.
        val photoId = frontPhoto().firstOrNull()?.id ?: 0L
        userRepository.uploadPhotos(file, 1, photoId)
    }
}
