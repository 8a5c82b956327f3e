/*
 * Shows a frameless payment error dialog that cannot be cancelled, built from
 * ImageButtonRowBinding. Its icon button closes it, and its action button navigates through
 * navigateToCustomerService on the fragment's NavController. The binding is held only between
 * onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.ImageButtonRowBinding
import app.dialog2.PayErrorDialogBase
import app.dialog2.UserInfoViewModel2
import app.ext.navigateToCustomerService
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import app.res.StringResources

@StabilityInferred(parameters = 0)
class PayErrorDialogFragment : PayErrorDialogBase() {
    var binding: ImageButtonRowBinding? = null
    private val viewModel: UserInfoViewModel2 by viewModels()

    init {
        // Set in init so the style is already in place when DialogFragment builds the dialog
        // window.
        setStyle(DialogFragment.STYLE_NO_FRAME, StringResources.stringIdD)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = ImageButtonRowBinding.inflate(inflater, container, false)
        this.binding = binding
        isCancelable = false
        // With isCancelable false, neither the back key nor outside taps close the dialog, so the
        // icon button is the only dismiss path.
        dialog?.setCanceledOnTouchOutside(false)
        binding.iconButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.actionButton.setOnClickListener {
            // Runs in the view lifecycle scope, so it is cancelled with the view. A navigation
            // exception is reported and not rethrown, which leaves the dialog open.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    findNavController().navigateToCustomerService()
                } catch (err: Exception) {
                    ErrorReporter.report(err)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }
}
