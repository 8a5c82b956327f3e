/*
 * Runs a front-camera face check that unlocks an account: it asks for camera permission, binds a
 * CameraX preview and an analysis use case, and runs each analysis frame through an ML Kit face
 * detector. The camera provider comes from the view model, and rebindCamera does nothing until
 * both that provider and the permission are present. Once a face has stayed inside a fixed square
 * for between 1.5 and 60 seconds after binding, the frame is turned into a bitmap and uploaded
 * through the view model. The returned status picks the result code the activity finishes with. A
 * private wrapper owns the detector, and it is released on pause, on destroy and just before the
 * upload.
 */
package com.dordenix.garvelor.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.odml.image.MediaMlImageBuilder
import dagger.hilt.android.AndroidEntryPoint
import analytics.EventTracker
import concurrent.MainThreadExecutor
import databinding.ActivityFaceAuthenticationBinding
import com.dordenix.garvelor.data.auth.FaceAuthIntentData
import app.error.ErrorReporter as ExceptionReporter
import app.main.FaceAuthViewModel as FaceAuthenticationViewModel
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

@AndroidEntryPoint
class FaceAuthenticationActivity : Hilt_FaceAuthenticationActivity() {

    companion object IntentBuilder {
        /**
         * Builds the launch intent; the data is read back lazily by intentData under the same key
         * string, trailing space included, so both places must change together.
         */
        fun createIntent(context: Context, faceAuthIntentData: FaceAuthIntentData): Intent {
            return Intent(context, FaceAuthenticationActivity::class.java).apply {
                putExtra("keyIntentParam ", faceAuthIntentData)
            }
        }
    }

    private lateinit var binding: ActivityFaceAuthenticationBinding

    private val permissions = arrayOf(Manifest.permission.CAMERA)
    private var cameraProvider: ProcessCameraProvider? = null
    private val cameraSelector =
        CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Recreated on every analysis bind and released on pause, destroy and before upload, so a
     * paused activity holds no live detector.
     */
    private var faceProcessor: FaceDetector? = null
    private val viewModel by viewModels<FaceAuthenticationViewModel>()
    /**
     * When the extra is missing this is null, and bindAnalysisUseCase returns early, so only the
     * preview runs and no upload can ever happen.
     */
    private val intentData by lazy {
        intent.getParcelableExtra<FaceAuthIntentData>(
            "keyIntentParam ",
        )
    }
    /**
     * Set once the first qualifying frame starts an upload and not cleared in this class, so later
     * frames that pass the checks cannot start a second upload.
     */
    private var isUnlocking = false

    /**
     * Any denied permission shows a toast and closes the screen; an empty result map falls through
     * to rebindCamera like a full grant.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionMap ->
        if (permissionMap.isNotEmpty()) {
            for (i in permissionMap) {
                if (!i.value) {
                    ToastUtils.showShort("需要相机权限")
                    finish()
                    return@registerForActivityResult
                }
            }
        }
        rebindCamera()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventTracker.track("clickFaceVerify", "viewFromString" to intentData?.viewFrom)
        binding.titleBar.titleText.text = "真人认证"
        binding.titleBar.backButton.setOnClickListener {
            finish()
        }
        val systemService = applicationContext.getSystemService(CAMERA_SERVICE) as CameraManager
        // Scans every camera id for a front lens; a camera whose characteristics throw counts as
        // not front-facing instead of crashing onCreate.
        val hasFrontCamera = systemService.cameraIdList.any {
            runCatching {
                val cameraInfo = systemService.getCameraCharacteristics(it)[CameraCharacteristics.LENS_FACING]
                cameraInfo == CameraSelector.LENS_FACING_FRONT
            }.getOrDefault(false)
        }
        if (!hasFrontCamera) {
            ToastUtils.showShort("该设备没有前置摄像头")
            finish()
        }
        // The provider may arrive before or after the permission result, so both paths call
        // rebindCamera and whichever comes second does the binding.
        viewModel.getCameraProvider().observe(this) {
            cameraProvider = it
            if (hasPermissions()) {
                rebindCamera()
            }
        }
        if (!hasPermissions()) {
            permissionLauncher.launch(permissions)
        }

        binding.serviceButton.setOnClickListener {
            lifecycleScope.launchWhenResumed {
                try {
                    val token = viewModel.fetchUserToken()
                    startActivity(ServiceWebActivity.newIntent(this@FaceAuthenticationActivity, token))
                } catch (e: Exception) {
                    ExceptionReporter.report(e)
                }
            }
        }
    }

    /**
     * Releasing on destroy as well as on pause covers a detector created by a rebind after the
     * last pause.
     */
    override fun onDestroy() {
        super.onDestroy()
        faceProcessor?.release()
    }


    override fun onPause() {
        super.onPause()
        faceProcessor?.release()
    }

    /**
     * Rebinding here builds a fresh FaceDetector, because onPause closed the previous one.
     */
    override fun onResume() {
        super.onResume()
        rebindCamera()
    }

    /**
     * Unbinding everything first keeps the preview and analysis use cases from being bound twice
     * to the same lifecycle.
     */
    private fun rebindCamera() {
        val cameraProvider = cameraProvider ?: return
        cameraProvider.unbindAll()
        bindPreviewUseCase()
        bindAnalysisUseCase()
    }

    /**
     * Each call replaces the analysis use case and the detector, and restarts the 60-second window
     * from the new openTime.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun bindAnalysisUseCase() {
        val cameraProvider = cameraProvider ?: return
        val intentData = intentData ?: return
        if (imageAnalysis != null) {
            cameraProvider.unbind(imageAnalysis)
        }
        faceProcessor?.release()
        val faceProcessor = FaceDetector().also { faceProcessor = it }
        val openTime = SystemClock.elapsedRealtime()
        val imageAnalyzer = ImageAnalysis.Builder()
            .build()
            .also { imageAnalysis = it }
        imageAnalyzer.setAnalyzer(
            ContextCompat.getMainExecutor(this),
            { imageProxy ->
                try {
                    // Each frame clears the cover's background, so it only hides the preview until
                    // the first frame arrives.
                    binding.previewCover.setBackgroundResource(0)
                    faceProcessor.detectFaces(imageProxy) { faces ->
                        LogUtils.i("抓到人脸上传")
                        val winDuration = SystemClock.elapsedRealtime() - openTime
                        // The timeout is only checked when a detection succeeds, so it fires on
                        // the first detected frame after 60 s and then closes the screen.
                        if (winDuration > 60 * 1000L) {
                            ToastUtils.showShort("人脸识别失败，解封失败")
                            finish()
                            return@detectFaces
                        }
                        // Frames in the first 1.5 s are ignored, giving the user time to settle
                        // before any upload.
                        if (winDuration <= 1500L) {
                            return@detectFaces
                        }
                        // Only the first detected face is checked against the capture region
                        val rectF = faces.firstOrNull()?.boundingBox ?: return@detectFaces
                        // A face whose box sticks out past faceRect on any side is skipped; for
                        // example a box starting at x = 60 fails against the left edge at 72.
                        if (!faceRect.contains(rectF)) {
                            return@detectFaces
                        }
                        val bitmap = imageProxy.toBitmap()
                        lifecycleScope.launchWhenCreated {
                            try {
                                // This flag check and set run on the main thread, so two
                                // coroutines launched from back-to-back frames cannot both get
                                // past it.
                                if (isUnlocking) {
                                    return@launchWhenCreated
                                }
                                isUnlocking = true
                                // The upload waits until the activity is resumed; the detector is
                                // closed first so frames that arrive meanwhile are just closed and
                                // dropped.
                                val forbidStatus = lifecycle.whenResumed {
                                    faceProcessor.release()
                                    viewModel.upload(
                                        bitmap!!,
                                        intentData.userName,
                                        intentData.userNumber,
                                    ).getForbidStatus()
                                }.forbidStatus
                                // Statuses 2 and 4 finish with result code 200 and no toast; any
                                // other status counts as success and returns RESULT_OK.
                                if (forbidStatus == 2 || forbidStatus == 4) {
                                    setResult(200)
                                    finish()
                                    return@launchWhenCreated
                                }
                                ToastUtils.showShort("解封成功，可正常使用「成家相亲」")
                                EventTracker.track(
                                    "UnlockSuccess",
                                    "from" to "解封成功toast提示"
                                )
                                setResult(RESULT_OK)
                                finish()
                            } catch (e: Exception) {
                                // A failed upload or status call is reported and the screen
                                // finishes with result code 100, so the caller can tell it apart
                                // from 200 and RESULT_OK.
                                ExceptionReporter.report(e)
                                setResult(100)
                                finish()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
        )
        cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalyzer)
    }


    @SuppressLint("RestrictedApi")
    private fun bindPreviewUseCase() {
        val cameraProvider = cameraProvider ?: return
        if (preview != null) {
            cameraProvider.unbind(preview)
        }
        val builder = Preview.Builder()
        preview = builder.build().also {
            it.setSurfaceProvider(binding.previewView.surfaceProvider)
            cameraProvider.bindToLifecycle(this, cameraSelector, it)
        }
    }

    /**
     * Returns true only when every entry in permissions is granted; there is currently one entry,
     * CAMERA.
     */
    private fun hasPermissions() = permissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    // Region of the analysis frame a face has to lie in before it is uploaded
    private val faceRect = run {
        val cdsSize = 640
        val detectionSize = 336.0
        // Worked through: (640 - 336) * 0.25 = 76, so the rectangle is (72, 76, 408, 412), a 336
        // by 336 square in which the face box must fit.
        val top = ((cdsSize - detectionSize) * 0.25).toInt()
        Rect(
            72,
            top,
            408,
            (top + detectionSize).toInt()
        )
    }

    /**
     * Wraps an ML Kit client so that once released, it drops any further frames by closing them at
     * once instead of passing them to the closed detector.
     */
    private class FaceDetector {

        val detector = FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setPerformanceMode(2)
                .build()
        )

        val executor = MainThreadExecutor(TaskExecutors.MAIN_THREAD)

        /**
         * Set by release; later detectFaces calls only close the ImageProxy.
         */
        private var closed = false

        @SuppressLint("UnsafeOptInUsageError")
        fun detectFaces(imageProxy: ImageProxy, onSuccess: (List<Face>) -> Unit) {
            // The proxy must still be closed here, since ImageAnalysis holds back new frames until
            // the current one is closed.
            if (closed) {
                imageProxy.close()
                return
            }
            detector.process(
                MediaMlImageBuilder(imageProxy.image!!).setRotation(imageProxy.imageInfo.rotationDegrees)
                    .build()
            ).addOnSuccessListener(executor) {
                onSuccess(it)
            }.addOnFailureListener(executor) {
                it.printStackTrace()
            }.addOnCompleteListener {
                imageProxy.close()
            }
        }

        /**
         * Sets closed before closing the detector, so later detectFaces calls return early and
         * never hand a frame to the closed client.
         */
        fun release() {
            executor.shutdown()
            closed = true
            detector.close()
        }
    }

}
