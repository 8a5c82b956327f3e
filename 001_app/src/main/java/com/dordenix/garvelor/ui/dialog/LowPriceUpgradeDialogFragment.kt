/*
 * Shows a frameless low-price upgrade popup whose two images, price detail and button title all
 * come from the alert in the navigation arguments. Creating the view logs an impression event.
 * Tapping the root logs a click event, posts the alert's jump URL as a sticky navigation event and
 * closes the popup. Tapping the divider or cancelling the dialog calls updateState(false) instead,
 * and the divider also closes the popup.
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.binding.DividerRowBinding
import app.dialog2.LowPriceBuyArgs
import app.dialog2.LowPriceUpgradeDialogBase
import app.nav.params.NavigationParam
import app.ext.glideWith
import app.ui.ext.loadWithRatio
import org.greenrobot.eventbus.EventBus
import com.dordenix.garvelor.R
import app.ui.ViewHelper

class LowPriceUpgradeDialogFragment : LowPriceUpgradeDialogBase() {
    init {
        // Style is set in init so it is in place before the dialog is created; STYLE_NO_FRAME
        // drops the default dialog frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Popup)
    }

    private val args by navArgs<LowPriceBuyArgs>()
    /**
     * Held only between onCreateView and onDestroyView, where it is cleared so the fragment does
     * not keep the destroyed view alive.
     */
    private var binding: DividerRowBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SensorsAnalytics.track(
            "lowpricePopup", "type" to args.alert.trackType
        )
        val currentBinding = DividerRowBinding.inflate(inflater, container, false)
        this.binding = currentBinding
        val lowPriceDTO = args.alert
        glideWith().load(lowPriceDTO.imageUrl).loadWithRatio(currentBinding.iconLeft)
        glideWith().load(lowPriceDTO.titleImage).into(currentBinding.iconRight)
        currentBinding.subtitleText.setText(lowPriceDTO.priceDetail)
        currentBinding.titleText.setText(lowPriceDTO.btnTitle)
        currentBinding.root.setOnClickListener {
            SensorsAnalytics.track(
                "clicklowpricePopup", "type" to args.alert.trackType
            )
            val jumpUrl = args.alert.appJumpUrl
            // Posted sticky so the event stays with EventBus and still reaches a subscriber that
            // registers after this popup is gone.
            EventBus.getDefault().postSticky(NavigationParam(jumpUrl))
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
        with(ViewHelper) {
            currentBinding.divider.setDebouncedClickListener {
                updateState(false)
                dismissAllowingStateLoss()
            }
        }

        return currentBinding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        updateState(false)
    }

    private fun updateState(state: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
