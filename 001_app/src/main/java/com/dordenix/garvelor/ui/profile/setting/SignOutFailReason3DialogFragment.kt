/*
 * Shows a frameless dialog whose action button simply dismisses it. dismissAllowingStateLoss lets
 * the dismissal go through even after state has been saved, and the binding is released with the
 * view.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ButtonRowBinding4
import app.profile.setting.HiltSignOutFailReason3Dialog
import app.res.StringResources

class SignOutFailReason3DialogFragment : HiltSignOutFailReason3Dialog() {
    private var binding: ButtonRowBinding4? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ButtonRowBinding4.inflate(inflater, container, false).also {
            binding = it
            it.actionButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    init {
        // The style is applied at construction, before onCreateDialog runs, so the dialog is built
        // with this theme and no frame.
        setStyle(STYLE_NO_FRAME, StringResources.dialogTheme)
    }
}
