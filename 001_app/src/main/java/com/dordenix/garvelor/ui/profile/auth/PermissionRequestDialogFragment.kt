/*
 * Shows a frameless dialog whose three tapped views either call
 * PermissionHelper.openCameraPermission, navigate to customer service, or close the dialog. The
 * binding exists only between onCreateView and onDestroyView, so onViewCreated attaches the
 * listeners through null-safe access. Analytics events named openCameraPermission record whether
 * the user chose set or close.
 */
package com.dordenix.garvelor.ui.profile.auth

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.data.repository.SensorsAnalytics
import app.appeal.PermissionRequestDialogFragmentBase
import app.appeal.UserViewModel
import app.binding.RowImageTextBinding
import app.ext.navigateToCustomerService
import app.permission.PermissionHelper
import res.StyleResources

class PermissionRequestDialogFragment : PermissionRequestDialogFragmentBase() {

    private var binding: RowImageTextBinding? = null

    private val viewModel: UserViewModel by viewModels()

    init {
        // The style is set in init so it is in place before the dialog is built, and no frame is
        // drawn around the content.
        setStyle(STYLE_NO_FRAME, StyleResources.dialogTheme)
    }

    /**
     * A back press or outside tap is logged as close, the same as a tap on the icon.
     */
    override fun onCancel(dialog: DialogInterface) {
        SensorsAnalytics.trackWithPairs("openCameraPermission", Pair("clickType", "close"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RowImageTextBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            detailText.setOnClickListener {
                onAllowCameraClick()
            }
            titleText.setOnClickListener {
                onGuideClick()
            }
            iconImage.setOnClickListener {
                onCloseClick()
            }
        }
    }

    private fun onAllowCameraClick() {
        SensorsAnalytics.trackWithPairs("openCameraPermission", Pair("clickType", "set"))
        PermissionHelper.openCameraPermission()
        // dismissAllowingStateLoss lets the dismiss go through even if the fragment's state has
        // already been saved.
        dismissAllowingStateLoss()
    }

    private fun onGuideClick() {
        // The dialog is not dismissed here, and navigation goes through the host's NavController.
        findNavController().navigateToCustomerService()
    }

    private fun onCloseClick() {
        SensorsAnalytics.trackWithPairs("openCameraPermission", Pair("clickType", "close"))
        dismissAllowingStateLoss()
    }
}
