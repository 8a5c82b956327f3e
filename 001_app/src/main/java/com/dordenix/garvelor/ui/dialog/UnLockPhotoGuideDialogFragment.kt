/*
 * Shows a frameless photo-unlock guide dialog with three buttons. Each button, and back-press
 * cancellation, sends one "guideNewerPhotoPopup" analytics event whose "resultString" names the
 * choice. The first button hands a fragment result back to whoever listens on
 * "RESULT_KEY_UPLOAD_PHOTOS" and then dismisses. The second navigates to the photo-upload
 * destination. The image button closes the dialog.
 */
package com.dordenix.garvelor.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.binding.ActionRowBinding
import app.ext.navigateSafely
import res.StyleResources
import app.data.repository.SensorsAnalytics as EventTracker
class UnLockPhotoGuideDialogFragment : DialogFragment() {

    private var binding: ActionRowBinding? = null

    init {
        setStyle(STYLE_NO_FRAME, StyleResources.photoGuideDialogTheme)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        reportResult("close")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent container. The binding is kept so that `onViewCreated` can
        // wire the buttons.
        val binding = ActionRowBinding.inflate(inflater)
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Each call sends exactly one event under a fixed name, with `resultName` as the only
     * property.
     */
    fun reportResult(resultName: String) {
        EventTracker.trackWithPairs(
            "guideNewerPhotoPopup",
            "resultString" to resultName
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            firstButton.setOnClickListener {
                reportResult("consume")
                // The payload is an empty nested bundle stored under the same string as the
                // request key. Receivers therefore learn only that the choice happened, not any
                // data.
                val args = bundleOf("RESULT_KEY_UPLOAD_PHOTOS" to bundleOf())
                // Delivered through the parent fragment manager to a listener registered with this
                // request key.
                setFragmentResult("RESULT_KEY_UPLOAD_PHOTOS", args)
                dismissAllowingStateLoss()
            }
            secondButton.setOnClickListener {
                reportResult("uploadPhoto")
                // Unlike the other two buttons, this one does not dismiss the dialog explicitly
                // before navigating. The source label "guideNewerPopup" and the mode
                // "EDIT_UPLOAD_PHOTO" are passed to the destination.
                findNavController().navigateSafely(
                    UnLockPhotoGuideDialogFragmentDirections.actionUploadPhoto("guideNewerPopup", "EDIT_UPLOAD_PHOTO")
                )
            }
            imageButton.setOnClickListener {
                reportResult("close")
                dismissAllowingStateLoss()
            }
        }
    }

    companion object
}
