/*
 * Shows a frameless two-button dialog: the positive button only closes it, while the negative
 * button signs out through SignOutViewModel behind a loading dialog and then closes it. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ButtonBarBinding
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.error.ErrorReporter
import app.profile.setting.HiltSignOutRelieveDialog
import app.profile.setting.SignOutViewModel
import com.dordenix.garvelor.R.style as Styles

class SignOutRelieveDialogFragment : HiltSignOutRelieveDialog() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    var binding: ButtonBarBinding? = null
    val viewModel by viewModels<SignOutViewModel>()

    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, Styles.dialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ButtonBarBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.positiveButton.setOnClickListener { v ->
            dismissAllowingStateLoss()
        }
        binding.negativeButton.setOnClickListener { v ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // Sign out while a loading dialog is shown, then close this dialog
                    ActionDialogFragment().showLoading(
                        manager = childFragmentManager
                    ) {
                        viewModel.signOut()
                    }
                    // Reached only if the loading call returns without throwing; otherwise the
                    // dialog stays open and the error is reported.
                    dismissAllowingStateLoss()
                } catch (ex: Exception) {
                    ErrorReporter.report(ex)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }
}
