/*
 * Shows a frameless dialog that invites the user to upload a photo. The `viewFrom` argument serves
 * both as the "scenes" analytics property and as the source passed to the upload destination.
 * Tapping the value view tracks an upload and navigates. Tapping the label view, or cancelling
 * with back, tracks a close and dismisses.
 */
package com.dordenix.garvelor.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.StatsRowAltBinding
import app.dialog2.GuideDialogArgs
import app.ext.navigateSafely
import res.StyleResources
import app.data.repository.SensorsAnalytics as EventTracker
class UploadChildPhotoGuideDialogFragment : DialogFragment() {

    private var binding: StatsRowAltBinding? = null
    private val args by navArgs<GuideDialogArgs>()

    init {
        setStyle(STYLE_NO_FRAME, StyleResources.dialogTheme)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back-press cancellation is recorded the same way as tapping the label view.
        trackResult(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = StatsRowAltBinding.inflate(inflater)
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Each call sends one "guidePhotoPopup" event. `true` becomes "uploadPhoto" and `false`
     * becomes "close".
     */
    private fun trackResult(upload: Boolean) {
        EventTracker.trackWithPairs(
            "guidePhotoPopup",
            "scenes" to args.viewFrom,
            "resultString" to if (upload) "uploadPhoto" else "close"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            valueView.setOnClickListener {
                trackResult(true)
                // The dialog is not dismissed explicitly here, unlike in the label handler.
                // `viewFrom` travels on as the upload source, together with the
                // "EDIT_UPLOAD_PHOTO" mode.
                findNavController().navigateSafely(
                    UploadChildPhotoGuideDialogFragmentDirections.actionUploadPhoto(args.viewFrom, "EDIT_UPLOAD_PHOTO")
                )
            }

            labelView.setOnClickListener {
                trackResult(false)
                dismissAllowingStateLoss()
            }
        }
    }
}
