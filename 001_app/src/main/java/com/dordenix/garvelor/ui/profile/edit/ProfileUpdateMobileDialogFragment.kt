/*
 * Shows a frameless two-button dialog for a user who already has a bound mobile number. The left
 * button closes the dialog. The right button navigates to the mobile edit screen, passing on the
 * viewFrom argument this dialog received.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ButtonPairBinding
import app.ext.navigateWithForwardAnim
import app.profile.edit.HiltUpdateMobileDialogFragment
import app.profile.edit.UpdateMobileDialogArgs
import app.res.StringResources

class ProfileUpdateMobileDialogFragment : HiltUpdateMobileDialogFragment() {

    private val args: UpdateMobileDialogArgs by navArgs()
    private var binding: ButtonPairBinding? = null

    init {
        // The style is set in init so that it is in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, StringResources.stringIdB)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ButtonPairBinding.inflate(inflater, container, false).apply {
            binding = this
            // Shows a fixed label followed by the mobile value from the navigation arguments.
            rightText.text = "已绑定手机${args.mobile}"
            leftButton.setOnClickListener {
                // This dismisses the dialog even after state has been saved, instead of failing.
                dismissAllowingStateLoss()
            }
            rightButton.setOnClickListener {
                // The dialog is not dismissed here; only the navigation call moves the user on.
                findNavController().navigateWithForwardAnim(
                    EditMobileDirections.editMobile(args.viewFrom)
                )
            }
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
