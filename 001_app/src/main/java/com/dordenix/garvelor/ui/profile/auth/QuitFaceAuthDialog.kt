/*
 * Shows a frameless dialog with two choices: continue only dismisses it, while exit finishes the
 * whole hosting activity. Each choice, and a back-press cancel, logs a faceVerifySavePopup event,
 * with exit and cancel both reported as close. The binding is held only while the view exists and
 * is cleared in onDestroyView.
 */
package com.dordenix.garvelor.ui.profile.auth

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.data.repository.SensorsAnalytics
import app.binding.StatsRowBinding
import res.StyleResources

class QuitFaceAuthDialog : DialogFragment() {

    private var binding: StatsRowBinding? = null

    init {
        setStyle(STYLE_NO_FRAME, StyleResources.dialogTheme)
    }

    override fun onCancel(dialog: DialogInterface) {
        SensorsAnalytics.trackWithPairs("faceVerifySavePopup", Pair("clickType", "close"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StatsRowBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            unitView.setOnClickListener { onContinueClick() }
            labelView.setOnClickListener { onExitClick() }
        }
    }

    private fun onContinueClick() {
        SensorsAnalytics.trackWithPairs("faceVerifySavePopup", Pair("clickType", "continue"))
        dismissAllowingStateLoss()
    }

    private fun onExitClick() {
        SensorsAnalytics.trackWithPairs("faceVerifySavePopup", Pair("clickType", "close"))
        // Finishing the activity takes the dialog down with it, so no separate dismiss call is
        // made.
        requireActivity().finish()
    }
}
