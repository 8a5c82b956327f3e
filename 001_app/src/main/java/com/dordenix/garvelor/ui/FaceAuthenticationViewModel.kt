/*
 * Backs a face-authentication screen by lazily obtaining the camera provider, reading the user's
 * token, and uploading a face bitmap. Only the first getCameraProvider call creates the LiveData
 * and registers the listener that fills it, so later callers share that one provider request.
 */
package com.dordenix.garvelor.ui

import android.app.Application
import android.graphics.Bitmap
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import e9.A
import f2.n_2
import java.util.concurrent.ExecutionException
import l3.Logger
import t3.FaceUploadResult

class FaceAuthenticationViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository
) : AndroidViewModel(application) {

    /**
     * Stays null until the first getCameraProvider call, and every call after that returns this
     * same instance.
     */
    private var cameraProvider: MutableLiveData<ProcessCameraProvider>? = null

    private fun publishCameraProvider(cameraProviderFuture: n_2<ProcessCameraProvider>) {
        // If the future failed or was interrupted, the error is only logged, and observers never
        // receive a provider.
        try {
            // Cameras have been initialized
            cameraProvider!!.value = cameraProviderFuture.get()
        } catch (e: ExecutionException) {
            Logger.error("Unhandled exception", e)
        } catch (e: InterruptedException) {
            Logger.error("Unhandled exception", e)
        }
    }

    fun getCameraProvider(): LiveData<ProcessCameraProvider> {
        if (cameraProvider == null) {
            cameraProvider = MutableLiveData()

            val cameraProviderFuture = ProcessCameraProvider.getInstance(getApplication())
            // The listener runs on the main executor after the future completes, so setting value
            // directly is allowed and get() does not block.
            cameraProviderFuture.addListener(
                { publishCameraProvider(cameraProviderFuture) },
                ContextCompat.getMainExecutor(getApplication())
            )
        }

        return cameraProvider!!
    }

    suspend fun fetchUserToken(): String {
        return userRepository.tokenFlow().A()
    }

    suspend fun upload(bitmap: Bitmap, tenCode: String, orderNo: String): FaceUploadResult {
        val result = userRepository.uploadFace(bitmap, tenCode, orderNo)
        // A failed refresh is swallowed so the upload result is still returned, while a failure in
        // uploadFace still propagates.
        runCatching { userRepository.refreshUserInfo() }
        return result
    }
}
