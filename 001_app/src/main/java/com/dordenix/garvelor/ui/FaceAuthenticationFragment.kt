package com.dordenix.garvelor.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.CameraPreviewBinding
import app.error.ErrorReporter
import app.main.FaceAuthAnalyzer
import app.main.FaceAuthViewModel
import app.main.FaceAuthenticationFragmentArgs
import app.main.HiltFragmentBaseA
import com.dordenix.garvelor.data.auth.FaceAuthIntentData
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

/**
 * The face check of real-person authentication: the front camera's frames go to the face
 * detector (FaceAuthAnalyzer); once a face is seen, the frame is uploaded with the name and ID
 * number of FaceAuthIntentData, and the result code goes back to the page that asked
 * (FaceAuthFragmentWrapper) under KEY_TO_FACE_PAGE_RESULT.
 */
class FaceAuthenticationFragment : HiltFragmentBaseA() {
    private var binding: CameraPreviewBinding? = null
    private val viewModel by viewModels<FaceAuthViewModel>()
    private val args by navArgs<FaceAuthenticationFragmentArgs>()
    private var faceDetector: FaceDetector? = null

    // Set once the first matching frame is uploaded, so at most one upload runs.
    private var uploading = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CameraPreviewBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.controlBar.titleText.text = "真人认证"
        binding.controlBar.closeButton.setOnClickListener { findNavController().navigateUp() }
        binding.hintText.text = "请正对手机，保持面部在框内"
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getCameraProvider().observe(viewLifecycleOwner) { bindCamera(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        faceDetector?.release()
        faceDetector = null
        binding = null
    }

    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        val binding = binding ?: return
        cameraProvider.unbindAll()
        faceDetector?.release()
        val detector = FaceDetector().also { faceDetector = it }
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(binding.previewView.surfaceProvider)
        }
        val analysis = ImageAnalysis.Builder().build()
        // The 60 s limit and the 1.5 s warm-up count from here.
        analysis.setAnalyzer(
            ContextCompat.getMainExecutor(requireContext()),
            FaceAuthAnalyzer(binding, detector, SystemClock.elapsedRealtime(), this, args.authIntentData)
        )
        cameraProvider.bindToLifecycle(
            viewLifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview, analysis
        )
    }

    private fun upload(bitmap: Bitmap, intentData: FaceAuthIntentData) {
        if (uploading) return
        uploading = true
        faceDetector?.release()
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // As the unlock check does: 200 for forbid status 2 or 4, RESULT_OK for any other,
            // 100 when the upload fails.
            val resultCode = try {
                val forbidStatus = viewModel.upload(bitmap, intentData.userName, intentData.userNumber)
                    .getForbidStatus().forbidStatus
                if (forbidStatus == 2 || forbidStatus == 4) 200 else Activity.RESULT_OK
            } catch (e: Exception) {
                ErrorReporter.report(e)
                100
            }
            finishWith(resultCode)
        }
    }

    private fun finishWith(resultCode: Int) {
        setFragmentResult("KEY_TO_FACE_PAGE_RESULT", bundleOf("KEY_TO_FACE_PAGE_RESULT" to resultCode))
        findNavController().navigateUp()
    }

    /** The face detector over the camera frames; frames after release are dropped. */
    class FaceDetector {
        private val detector = FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                .build()
        )
        private var closed = false

        @androidx.annotation.OptIn(androidx.camera.core.ExperimentalGetImage::class)
        fun detectFaces(imageProxy: ImageProxy, onSuccess: (List<Face>) -> Unit) {
            val mediaImage = imageProxy.image
            if (closed || mediaImage == null) {
                imageProxy.close()
                return
            }
            detector.process(
                InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            ).addOnSuccessListener { onSuccess(it) }
                .addOnFailureListener { ErrorReporter.report(it) }
                // Closing the frame lets ImageAnalysis deliver the next one.
                .addOnCompleteListener { imageProxy.close() }
        }

        fun release() {
            closed = true
            detector.close()
        }
    }

    companion object {
        /** Checks one camera frame (FaceAuthAnalyzer): the time left, then the faces in it. */
        @JvmStatic
        fun processFrameCompat(
            detector: CameraPreviewBinding,
            listener: FaceDetector,
            startTime: Long,
            fragment: FaceAuthenticationFragment,
            intentData: FaceAuthIntentData,
            image: ImageProxy,
        ) {
            val elapsed = SystemClock.elapsedRealtime() - startTime
            if (elapsed > 60 * 1000L) {
                image.close()
                if (!fragment.uploading) {
                    fragment.uploading = true
                    detector.statusText.text = "人脸识别超时"
                    fragment.finishWith(100)
                }
                return
            }
            detector.timerText.text = "${(60 * 1000L - elapsed) / 1000}s"
            listener.detectFaces(image) { faces ->
                // Faces in the first 1500 ms are ignored.
                if (elapsed <= 1500L) return@detectFaces
                if (faces.isEmpty()) {
                    detector.statusText.text = "未检测到人脸"
                    return@detectFaces
                }
                // The frame is read before it is closed.
                fragment.upload(image.toBitmap(), intentData)
            }
        }
    }
}
