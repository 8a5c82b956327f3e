/*
 * Exposes the profile's front photo as a flow, and uploads a new child photo that refers to the
 * current front photo by its id. The upload reads that photo once with first() before sending.
 * Register info is passed straight through from the login-register repository.
 */
package app.ui.register

import androidx.lifecycle.ViewModel
import app.child.UserPhoto
import app.data.repository.LoginRegisterRepository
import app.data.repository.UserRepository
import app.register.RegisterInfo
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class PhotoRegisterViewModel(
    private val userRepository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
) : ViewModel() {

    fun frontPhoto(): Flow<UserPhoto?> =
            userRepository.observeProfile().run {
                // A hand-built mapping flow: each profile emission is sent on as its front photo,
                // or as null when the profile itself is null.
                object : Flow<UserPhoto?> {
                    override suspend fun collect(collector: FlowCollector<UserPhoto?>) {
                        this@run.collect {
                            collector.emit(it?.frontPhoto)
                        }
                    }
                }
            }


    suspend fun upLoadChildPhotos(file: File) {
        val photo: UserPhoto? = frontPhoto().first()
        // When there is no front photo, 0 is sent as the id.
        userRepository.uploadChildPhoto(file, 1, photo?.id ?: 0L)
    }

    suspend fun fetchLoginInfo(): RegisterInfo {
        return loginRegisterRepository.fetchRegisterInfo()
    }
}
