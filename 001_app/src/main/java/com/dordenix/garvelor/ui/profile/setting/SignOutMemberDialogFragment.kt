/*
 * Shows a frameless dialog for the member sign-out step, where one button dismisses the dialog and
 * the other navigates to the sign-out result through NotificationSettingDirections. The style is
 * set in init so it is in place before the dialog is built.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.profile.setting.HiltSignOutMemberDialog
import app.binding.DialogButtonsBinding
import app.ext.navigateSafely
import res.StyleResources

class SignOutMemberDialogFragment : HiltSignOutMemberDialog() {

    private var binding: DialogButtonsBinding? = null

    init {
        // setStyle must be called before the dialog is created, and calling it in init guarantees
        // that order.
        setStyle(STYLE_NO_FRAME, StyleResources.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogButtonsBinding.inflate(inflater, container, false)
        this.binding = binding
        with(binding) {
            confirmButton.setOnClickListener { onCancelClick(it) }
            cancelButton.setOnClickListener { onConfirmClick(it) }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onConfirmClick(view: View) {
        findNavController().navigateSafely(NotificationSettingDirections.showSignOutResult())
    }

    private fun onCancelClick(view: View) {
        // dismissAllowingStateLoss lets the dismissal go ahead even after the fragment state has
        // been saved, instead of throwing.
        dismissAllowingStateLoss()
    }
}
