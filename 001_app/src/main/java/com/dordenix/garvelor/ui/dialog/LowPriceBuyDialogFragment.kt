/*
 * Shows a transparent promotional popup whose image and jump target come from the alert passed as
 * a navigation argument. Tapping anywhere on the root records a click, posts the jump URL on the
 * default EventBus for a subscriber to act on, and closes, while tapping the divider just closes.
 */
package com.dordenix.garvelor.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.binding.IconDividerBinding
import app.data.repository.SensorsAnalytics
import app.dialog2.LowPriceBuyArgs
import app.dialog2.LowPriceBuyDialogBase
import app.ext.glideWith
import app.nav.params.NavigationParam
import app.ui.ViewHelper
import app.ui.ext.loadWithRatioLayout
import com.dordenix.garvelor.R
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class LowPriceBuyDialogFragment : LowPriceBuyDialogBase() {

    private val args by navArgs<LowPriceBuyArgs>()
    private var binding: IconDividerBinding? = null

    init {
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_TransparentDialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackClose(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sent from onCreateView, so the popup event repeats whenever the view is recreated,
        // tagged with the alert's track type.
        SensorsAnalytics.track("lowpricePopup", "type" to args.alert.trackType)
        val binding = IconDividerBinding.inflate(inflater, container, false)
        this.binding = binding
        val alert = args.alert
        glideWith().load(alert.imageUrl).loadWithRatioLayout(binding.image)
        binding.root.setOnClickListener {
            SensorsAnalytics.track("clicklowpricePopup", "type" to args.alert.trackType)
            EventBus.getDefault().post(NavigationParam(alert.appJumpUrl))
            // The state-loss variant keeps the tap from throwing if the host has already saved its
            // state.
            dismissAllowingStateLoss()
        }
        with(ViewHelper) {
            binding.divider.setDebouncedClickListener {
                trackClose(false)
                dismissAllowingStateLoss()
            }
        }
        return binding.root
    }

    // Intentionally does nothing.
    private fun trackClose(isBuy: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment keeps no reference to views after they are destroyed; the
        // binding is otherwise only used inside onCreateView.
        binding = null
    }
}
