/*
 * Shows a frameless dialog whose action button dismisses it and whose subtitle text finishes the
 * hosting activity; cancelling reports "close" to trackClose, whose body here is empty.
 */
package com.dordenix.garvelor.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ButtonTextsBinding
import app.dialog2.ParentalControllerModeDialogBase
import main.StyleIds
import app.ui.ViewHelper

class ParentalControllerModeDialogFragment : ParentalControllerModeDialogBase() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view tree between
     * them.
     */
    private var binding: ButtonTextsBinding? = null

    companion object {
        private val ON_CLOSE_CLICK_LISTENER: (ParentalControllerModeDialogFragment, View) -> Unit = { f, view ->
            f.requireActivity().finish()
        }
    }

    init {
        // Runs at construction, before the dialog exists, so the style is in place when it is
        // built.
        setStyle(STYLE_NO_FRAME, StyleIds.dialogStyle)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackClose("close")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ButtonTextsBinding.inflate(inflater, container, false).also {
            binding = it
        }
        // Taps outside the dialog leave it open.
        dialog?.setCanceledOnTouchOutside(false)
        with(ViewHelper) {
            binding.actionButton.setDebouncedClickListener {
                // Unlike dismiss, this does not throw if the state has already been saved.
                dismissAllowingStateLoss()
            }
        }
        binding.subtitleText.setOnClickListener {
            ON_CLOSE_CLICK_LISTENER(this, it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun trackClose(action: String) {}
}
