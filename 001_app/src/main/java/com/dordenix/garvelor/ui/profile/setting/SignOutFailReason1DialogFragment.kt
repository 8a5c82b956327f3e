/*
 * Shows a frameless dialog with a message and a single button that dismisses it.
 * dismissAllowingStateLoss lets the tap close the dialog even after the fragment's state has been
 * saved.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ButtonMessageBinding
import app.profile.setting.HiltSignOutFailReason1Dialog
import app.res.StringResources

class SignOutFailReason1DialogFragment : HiltSignOutFailReason1Dialog() {
    private var binding: ButtonMessageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ButtonMessageBinding.inflate(inflater, container, false).also {
            binding = it
            it.button.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    init {
        // Set in the initializer, so the frameless style and theme are in place before the dialog
        // is created.
        setStyle(STYLE_NO_FRAME, StringResources.dialogTheme)
    }
}
