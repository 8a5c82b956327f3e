/*
 * Shows a non-dismissable bottom sheet that asks the user to upload a photo, with its icon, footer
 * and texts chosen by navigation arguments. The two buttons and the system cancel gesture all end
 * the same way: an analytics event, then an empty fragment result under one of two keys, then
 * dismissal. The cancel button leads to the upload result. It goes there directly when
 * SysRepository's boolean is true, and otherwise only after a nested confirm dialog's action runs.
 * The confirm button and a cancel gesture both send the save-pop result with a "close" event.
 */
package com.dordenix.garvelor.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.binding.ScrollDialogBinding
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import app.data.repository.SysRepository
import app.dialog.ConfirmDialogFragment
import app.dialog2.UploadPhotoDemoDialogArgs
import com.dordenix.garvelor.R
import screen.DensityHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UploadPhotoDemoDialogFragment : BottomSheetDialogFragment() {

    private val args: UploadPhotoDemoDialogArgs by navArgs()

    /**
     * Non-null only between onCreateView and onDestroyView, so view code uses safe calls.
     */
    private var binding: ScrollDialogBinding? = null

    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        // skipCollapsed and not hideable together keep the sheet from being dragged away.
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.isHideable = false
        bottomSheetDialog.behavior.peekHeight = DensityHelper.peekHeight()
        return bottomSheetDialog
    }

    /**
     * A back press or outside tap is reported exactly like the confirm button, as "close" with the
     * save-pop key.
     */
    override fun onCancel(dialog: DialogInterface) {
        trackPhotoUploadPopup(false)
        setFragmentResult("ACTION_SAVE_POP_UPLOAD_PHOTO_KEY", bundleOf())
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollDialogBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            // isFrontPhoto also picks the texts below, so the icon shows only with the front-photo
            // wording.
            iconImage.isVisible = args.isFrontPhoto
            footerText.isVisible = args.isShowCouponTip
            if (args.isFrontPhoto) {
                messageText.text = "上传孩子照片"
                titleText.text = "首张必须为孩子正面照片,才可通过审核哦"
            } else {
                messageText.text = "上传照片"
                titleText.text = "对方只有在解锁之后才可查看您孩子照片"
            }
            cancelButton.setOnClickListener {
                // Waits until the view lifecycle is resumed before checking the flag or opening
                // the nested dialog.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    if (SysRepository.observeAppBoolean(requireContext())) {
                        finishWithUpload()
                    } else {
                        // The first lambda only relabels the nested dialog. The second stores the
                        // flag and then finishes with the upload result.
                        ConfirmDialogFragment().showWithActions(childFragmentManager, onViewReady = { dialog ->
                            dialog.binding?.run {
                                firstText.text = "不同意"
                                secondText.text = "我们需要访问您的相册选择照片"
                                thirdText.text = "同意"
                                fourthText.text = "相册权限"
                            }
                        }, {
                            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                                SysRepository.editInMemoryFlag(requireContext())
                                finishWithUpload()
                            }
                        })
                    }
                }
            }
            confirmButton.setOnClickListener {
                saveAndDismiss()
            }
        }
    }

    /**
     * Tracks "upload" before sending the upload result, so the event precedes any listener's
     * reaction.
     */
    private fun finishWithUpload() {
        trackPhotoUploadPopup(true)
        setFragmentResult("ACTION_UPLOAD_PHOTO_KEY", bundleOf())
        // Allows state loss because this can run from a coroutine after the fragment's state was
        // saved.
        dismissAllowingStateLoss()
    }

    private fun saveAndDismiss() {
        trackPhotoUploadPopup(false)
        setFragmentResult("ACTION_SAVE_POP_UPLOAD_PHOTO_KEY", bundleOf())
        dismissAllowingStateLoss()
    }

    /**
     * Records the trigger source, the outcome and whether this was the front-photo variant.
     */
    private fun trackPhotoUploadPopup(isUpload: Boolean) {
        val resultString = if (isUpload) "upload" else "close"
        AnalyticsTracker.track(
            "photoUploadPopup",
            "viewFromString" to args.viewFrom,
            "resultString" to resultString,
            "isFirstPhoto" to args.isFrontPhoto
        )
    }

    companion object
}
