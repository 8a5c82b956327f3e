/*
 * Shows a frameless popup that reports each user choice to analytics under the visitorNoticePopup
 * event. Closing, whether by tap or by cancel, logs close, and the main button logs go before
 * navigating onward with the popup origin.
 */
package com.dordenix.garvelor.ui.feed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import app.data.repository.SensorsAnalytics

import com.dordenix.garvelor.R

import app.binding.ImageButtonBinding

import app.ext.navigateWithForwardAnim

class VisitNewDialogFragment : DialogFragment() {
    private var binding: ImageButtonBinding? = null

    init {
        // setStyle must take effect before the dialog is created, so it is applied at
        // construction.
        setStyle(STYLE_NO_FRAME, R.style.ProfileEditDialogTheme)
    }

    /**
     * Covers cancellation such as a back press or a tap outside; dismissAllowingStateLoss in the
     * close listener does not go through onCancel, so that path reports only once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        reportClick("close")
    }

    private fun reportClick(clickResult: String) {
        SensorsAnalytics.trackWithPairs(
            "visitorNoticePopup",
            "clickResult" to clickResult
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflater = ImageButtonBinding.inflate(inflater, container, false)
        binding = inflater
        inflater.texture.setOnClickListener {
            reportClick("close")
            dismissAllowingStateLoss()
        }
        inflater.button.setOnClickListener {
            reportClick("go")
            findNavController().navigateWithForwardAnim(
                TipToVisitDirections.actionTipToVisit("popup")
            )
        }
        return inflater.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment holds no reference to views after they are destroyed.
        binding = null
    }
}
