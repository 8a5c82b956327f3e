/*
 * Shows a camera-permission prompt as a navigation dialog. The settings button opens camera
 * permission settings, the service link opens a web page at the url from the navigation arguments,
 * and cancel closes the dialog. Each path records an openCameraPermission analytics event before
 * navigating up. The view binding is held only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.profile.auth

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.ServiceWebActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import base.BaseDialogFragment
import common.PermissionRequestDialogArgs
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import databinding.PermissionRequestBinding
import app.permission.PermissionHelper as PermissionSettings

class PermissionRequestDialog : BaseDialogFragment() {
    private var binding: PermissionRequestBinding? = null
    private val args by navArgs<PermissionRequestDialogArgs>()

    init {
        // Set in the initializer so the frameless style is in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.WhiteDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return PermissionRequestBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // The cancel listener is removed before the view goes away, so it no longer points at this
        // fragment's handler.
        dialog?.setOnCancelListener(null)
        super.onDestroyView()
        // Cleared after super so the fragment does not keep the destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            btnSetting.setOnClickListener { onSettingsClick(it) }
            tvServiceLink.setOnClickListener { onServiceLinkClick(it) }
            btnCancel.setOnClickListener { onCancelClick(it) }
            // Back presses or outside touches that cancel the dialog only log a close event here;
            // the dialog dismisses itself.
            dialog?.setOnCancelListener { onDialogCancel(it) }
        }
    }

    @SensorsDataInstrumented
    private fun onSettingsClick(view: View) {
        AnalyticsTracker.trackEvent(
            "openCameraPermission", pairs = arrayOf(
                "clickType" to "set"
            )
        )
        PermissionSettings.openCameraPermission()
        findNavController().navigateUp()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onServiceLinkClick(view: View) {
        // The work waits until the lifecycle reaches CREATED, while the auto-track call below runs
        // at once on click.
        lifecycleScope.launchWhenCreated {
            val url = args.url
            // The link click is logged with clickType close, the same value the cancel button
            // sends.
            AnalyticsTracker.trackEvent(
                "openCameraPermission", pairs = arrayOf(
                    "clickType" to "close"
                )
            )
            requireContext().let {
                startActivity(ServiceWebActivity.newIntent(it, url))
            }
            findNavController().navigateUp()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onCancelClick(view: View) {
        AnalyticsTracker.trackEvent(
            "openCameraPermission", pairs = arrayOf(
                "clickType" to "close"
            )
        )
        findNavController().navigateUp()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onDialogCancel(di: DialogInterface) {
        AnalyticsTracker.trackEvent(
            "openCameraPermission", pairs = arrayOf(
                "clickType" to "close"
            )
        )
    }
}
