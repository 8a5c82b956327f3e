/*
 * Shows a full-screen, frameless dialog with a single image that closes the dialog when tapped.
 * The binding is kept only while the view exists.
 */
package com.dordenix.garvelor.ui.profile.promise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ImageOnlyBinding
import com.dordenix.garvelor.R
import app.ui.ViewHelper

class RealNameFinishDialogFragment : DialogFragment() {
    private var binding: ImageOnlyBinding? = null

    init {
        // This is called in init because setStyle must run before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ImageOnlyBinding.inflate(inflater, container, false).also { binding ->
            this.binding = binding
            with(ViewHelper) {
                // The with block brings ViewHelper's extension form of the debounced listener into
                // scope.
                binding.imageView14.setDebouncedClickListener {
                    // Unlike dismiss, this call will not throw if the tap comes after state is
                    // saved.
                    dismissAllowingStateLoss()
                }
            }
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }
}
