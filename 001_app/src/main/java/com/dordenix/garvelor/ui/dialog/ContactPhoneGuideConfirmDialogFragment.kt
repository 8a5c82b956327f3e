/*
 * Frameless confirmation dialog. Its only wired action is the back button, which pops the
 * navigation back stack. The view binding is held only from onCreateView until onDestroyView.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import databinding.ContactPhoneGuideConfirmBinding
import style.DialogStyle

class ContactPhoneGuideConfirmDialogFragment : DialogFragment() {

    private var binding: ContactPhoneGuideConfirmBinding? = null

    /**
     * The style is set in init so that it is in place before the dialog is created.
     */
    init {
        setStyle(STYLE_NO_FRAME, DialogStyle.confirmDialog)
    }

    private fun goBack(view: View) {
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = ContactPhoneGuideConfirmBinding.inflate(inflater, container, false)
        this.binding = viewBinding
        viewBinding.backButton.setOnClickListener(this::goBack)
        return viewBinding.root
    }

    /**
     * Dropping the binding stops the fragment from holding the destroyed view hierarchy while the
     * fragment itself lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
