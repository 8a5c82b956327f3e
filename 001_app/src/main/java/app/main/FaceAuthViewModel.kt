/*
 * Gives the face-authentication screen three things: a CameraX provider, the user's id as a token,
 * and a face upload. getCameraProvider creates its LiveData on the first call. It fills that
 * LiveData from the ProcessCameraProvider future on the main executor, and later calls return the
 * same instance. upload sends the bitmap, name and id card number through the user repository,
 * then refreshes the user.
 */
package app.main

import android.app.Application
import android.graphics.Bitmap
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.response.FaceVerifyResponse
import app.log.Logger2 as Logger
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.flow.first

class FaceAuthViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository
) : AndroidViewModel(application) {

    /**
     * This stays null until the first getCameraProvider call, and publishProvider relies on it
     * being set by then.
     */
    private var cameraProvider: MutableLiveData<ProcessCameraProvider>? = null

    fun getCameraProvider(): LiveData<ProcessCameraProvider> {
        if (cameraProvider == null) {
            cameraProvider = MutableLiveData<ProcessCameraProvider>()
            val cameraProviderFuture = ProcessCameraProvider.getInstance(getApplication())
            cameraProviderFuture.addListener({
                publishProvider(cameraProviderFuture)
            }, ContextCompat.getMainExecutor(getApplication()))
        }
        return cameraProvider!!
    }

    private fun publishProvider(future: ListenableFuture<ProcessCameraProvider>) {
        try {
            // The listener runs only after the future completes, so get() returns without waiting.
            // On failure the LiveData gets no value and the error is only logged.
            cameraProvider!!.value = future.get()
        } catch (e: ExecutionException) {
            Logger.error("Unhandled exception", e)
        } catch (e: InterruptedException) {
            Logger.error("Unhandled exception", e)
        }
    }

    /** What the customer-service page is opened with: the user's id, as the settings page does. */
    suspend fun fetchUserToken(): String = userRepository.userIdFlow().first()?.toString().orEmpty()

    suspend fun upload(image: Bitmap, name: String, idCard: String): FaceVerifyResponse {
        // checkNotNull turns a null repository result into an IllegalStateException, so callers
        // get either a response or an exception.
        return checkNotNull(userRepository.authenticationFace(image, name, idCard)).also {
            // A failed refresh does not affect the upload result.
            runCatching {
                userRepository.refreshUser()
            }
        }
    }
}
