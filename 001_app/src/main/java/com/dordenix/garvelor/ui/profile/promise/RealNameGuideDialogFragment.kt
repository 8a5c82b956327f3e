/*
 * Shows a frameless dialog that asks the user to verify their real name and reports each outcome
 * to analytics, with the source fixed to the homepage. The button reports an auth click and
 * navigates to the real-name screen. A tap on the image, a back press or a touch outside each
 * report cancel and close the dialog.
 */
package com.dordenix.garvelor.ui.profile.promise

import app.data.repository.SensorsAnalytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ButtonAvatarBinding
import app.ext.navigateWithForwardAnim
import res.StyleResources
import app.ui.ViewHelper.setDebouncedClickListener

@AndroidEntryPoint
class RealNameGuideDialogFragment : DialogFragment() {

    init {
        setStyle(STYLE_NO_FRAME, StyleResources.realNameGuideDialog)
    }

    private fun reportClick(clickResult: String) {
        SensorsAnalytics.trackWithPairs(
            "realNamePopup",
            "clickResult" to clickResult,
            "viewFromString" to "homepage"
        )
    }

    /**
     * This runs only when the dialog is cancelled by back or an outside touch, not when it is
     * dismissed from code, so the image click reports its own cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        reportClick("cancel")
        super.onCancel(dialog)
    }


    private var binding: ButtonAvatarBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ButtonAvatarBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is stored in onCreateView, which runs before this method, so the early
        // return only guards the nullable field.
        val binding = binding ?: return
        binding.button.setDebouncedClickListener {
            reportClick("auth")
            findNavController().navigateWithForwardAnim(RealNameDirections.toRealName("homepage"))
        }

        binding.image.setDebouncedClickListener {
            reportClick("cancel")
            // Allowing state loss lets the dialog close even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }
}
