package com.dordenix.garvelor.ui.register

import analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.MainActivity
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import dagger.hilt.android.AndroidEntryPoint
import databinding.DetailPanelBinding
import app.dialog.ActionDialogFragment
import app.ext.glideWith
import app.ext.navigateSafely
import app.ui.register.HiltPhotoRegisterFragment
import app.ui.register.PhotoRegisterViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ui.profile.FragmentChildPhotoUploader
import res.ResourceIds

@AndroidEntryPoint
class PhotoRegisterFragment : HiltPhotoRegisterFragment() {
    private val viewModel: PhotoRegisterViewModel by viewModels()
    /**
     * Each picked file is uploaded while a loading dialog is shown.
     */
    private val uploadPhotoWrapper = FragmentChildPhotoUploader(this) { file, _, _, _ ->
        ActionDialogFragment().showLoading(childFragmentManager) {
            viewModel.upLoadChildPhotos(file)
        }
    }
    private var binding: DetailPanelBinding? = null

    private fun onAddPhotoClick(view: View) {
        // Registered before navigating so the demo screen's result under this key opens the photo
        // picker. A later click replaces the listener for the same key instead of adding another.
        setFragmentResultListener(ACTION_UPLOAD_PHOTO_KEY) { _, _ ->
            uploadPhotoWrapper.selectPhoto(true, 0L, false, "signup")
        }
        findNavController().navigateSafely(
            UploadPhotoDemoDirections.actionUploadPhotoDemo(
                true,
                0L,
                "signup"
            )
        )
    }

    /**
     * Wired to cancelButton. Requires a front photo; without one it only shows a toast and stays
     * on the page.
     */
    private fun onNextClick(view: View) {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val photo = viewModel.frontPhoto().first()
            if (photo == null) {
                ToastUtils.showShort("请上传孩子照片")
                return@launchWhenCreated
            }
            finishPage()
        }
    }

    private fun onSkipClick(view: View) {
        finishPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DetailPanelBinding.inflate(inflater).also {
            this.binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view's binding.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            banner.setOnClickListener {
                onAddPhotoClick(it)
            }
            detailInclude.titleText.text = "成家相亲"
            detailInclude.ivBack.visibility = View.GONE
            cancelButton.setOnClickListener {
                onNextClick(it)
            }
            confirmButton.setOnClickListener {
                onSkipClick(it)
            }
            // Back press finishes the page the same way as skip. The callback is removed when the
            // view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                finishPage()
            }
            // Shows medium, then large, then small. An empty URL means no photo, so the
            // placeholder is shown.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.frontPhoto()
                    .map { it?.medium ?: it?.large ?: it?.small ?: "" }
                    .collectLatest { url ->
                        if (url.isEmpty()) {
                            // CENTER leaves the placeholder unscaled, while CENTER_CROP fills the
                            // banner with the photo.
                            banner.scaleType = android.widget.ImageView.ScaleType.CENTER
                            banner.setImageResource(ResourceIds.uploadPhotoPlaceholder)
                        } else {
                            banner.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
                            glideWith().load(url).into(banner)
                        }
                    }
            }
        }
    }

    private fun finishPage() {
        lifecycleScope.launchWhenCreated {
            // The result is "finish" only if a front photo exists now, whichever path called this;
            // otherwise it is "skip".
            val photo = viewModel.frontPhoto().first()
            EventTracker.track(
                "signupPhotoPopup",
                "resultString" to if (photo == null) "skip" else "finish",
                "session" to viewModel.fetchLoginInfo().registerSession
            )
            (requireActivity() as MainActivity).popBackStack()
        }
    }

    companion object {
        const val ACTION_UPLOAD_PHOTO_KEY = "ACTION_UPLOAD_PHOTO_KEY"
    }
}
