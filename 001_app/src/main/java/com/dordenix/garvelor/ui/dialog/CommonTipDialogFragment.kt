/*
 * Shows a frameless tip dialog built from navigation arguments: an optional title, content passed
 * through TextFormatter, and a button that closes the dialog. The binding is created in
 * onCreateView, read in onViewCreated and cleared in onDestroyView, so it is non-null only while
 * the view exists.
 */
package com.dordenix.garvelor.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.binding.ButtonTextsBinding2
import app.dialog2.CommonTipDialogArgs
import app.res.StringResources
import text.TextFormatter

class CommonTipDialogFragment: DialogFragment() {
    private var binding: ButtonTextsBinding2?=null
    private val args by navArgs<CommonTipDialogArgs>()

    init {
        setStyle(STYLE_NO_FRAME, StringResources.tipDialogTheme)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ButtonTextsBinding2.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns without setup if the view is already gone.
        val binding = binding?:return
        // A blank title such as "  " leaves secondText with the visibility and text it has in the
        // layout.
        if (args.title.isNotBlank()) {
            binding.secondText.isVisible = true
            binding.secondText.text = args.title
            // When isTitleRed is true, the layout's text color stays.
            if (!args.isTitleRed) {
                binding.secondText.setTextColor(Color.BLACK)
            }
        }
        binding.firstText.text = TextFormatter.format(args.content)
        binding.button.setOnClickListener(this::dismissOnClick)
    }

    /**
     * Allowing state loss lets the button dismiss even after the host's state has been saved.
     */
    fun dismissOnClick(view: View) {
        dismissAllowingStateLoss()
    }
}
