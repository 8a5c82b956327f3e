/*
 * Tells the face-auth readme dialog whether face authentication is forced, by converting the first
 * emitted face status.
 */
package com.dordenix.garvelor.ui.profile.auth

import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.child.FaceAuthStatus
import converter.FaceStatusConverter
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.firstOrNull

class FaceAuthReadmeDialogModel(
    private val userRepository: UserRepository,
    sysRepository: SysRepository
) : ViewModel() {

    suspend fun isForceAuthFace(): Boolean {
        // If the flow completes without emitting, null is compared with FORCE and the result is
        // false.
        return userRepository.faceAuthInfoFlow().firstOrNull()
            ?.let { FaceStatusConverter.convert(it.faceStatus) } == FaceAuthStatus.FORCE
    }

}
