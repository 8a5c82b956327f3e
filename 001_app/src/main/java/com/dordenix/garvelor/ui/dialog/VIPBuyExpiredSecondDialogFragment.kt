/*
 * Shows an expired-membership dialog whose image comes from the navigation arguments' asset info.
 * Tapping the root view loads a SKU list behind a loading dialog, then opens the month-card goods
 * screen. A view-model report runs only when effective_type is 2, 3 or 4. Every dismissal, by the
 * button or an outside tap, posts a sticky status-changed event.
 */
package com.dordenix.garvelor.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.dialog2.VipBuyExpiredArgs
import app.dialog2.VipBuyExpiredSecondDialogBase
import app.dialog2.VipBuyExpiredSecondViewModel
import app.error.ErrorReporter
import app.binding.ImageButtonBinding
import app.ext.glideWith
import app.ext.navigateSafely
import app.nav.params.VipStatusChangedEvent
import app.res.NavActions
import app.res.ResourceIds
import app.res.StringResources
import app.ui.ext.showLoading
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import org.greenrobot.eventbus.EventBus

class VIPBuyExpiredSecondDialogFragment : VipBuyExpiredSecondDialogBase() {

    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, StringResources.dialogStyle)
        // Runs on construction, so it also fires when the system recreates the fragment, not only
        // when the dialog becomes visible.
        SensorsAnalytics.track("renewOverdueAlertExpose")
    }

    private val navArgs by navArgs<VipBuyExpiredArgs>()
    private val viewModel by viewModels<VipBuyExpiredSecondViewModel>()
    private var binding: ImageButtonBinding? = null
    private val args: VipBuyExpiredArgs
        get() = navArgs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ImageButtonBinding.inflate(inflater, container, false)
        // Kept in a nullable field so onDestroyView can drop the view reference; this method uses
        // the local.
        this.binding = binding

        dialog?.setCanceledOnTouchOutside(true)

        glideWith()
            .load(args.vipStatusInfo.assets?.expired_img)
            .dontAnimate()
            .into(binding.texture)

        val monthCard = 2..4

        // A null assets or effective_type is never in 2..4, so the -1 fallback below cannot be
        // reached from this branch.
        if (args.vipStatusInfo.assets?.effective_type in monthCard) {
            viewModel.reportVIPStatusInfo(
                args.vipStatusInfo.assets?.effective_type ?: -1
            )
        }
        binding.root.setOnClickListener {
            // The coroutine belongs to the view lifecycle and is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                try {
                    val actionDialog = ActionDialogFragment()
                    val goods = actionDialog.showLoading(childFragmentManager) {
                        viewModel.getSkuList()
                    }
                    launchPayment(goods, false, "renewOverDueAlert", true)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        binding.button.setOnClickListener {
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sticky, so a subscriber that registers after the dismissal still receives the event.
        EventBus.getDefault().postSticky(VipStatusChangedEvent(true))
    }

    private fun launchPayment(
        goods: SkuListV2,
        reducePrice: Boolean,
        from: String,
        popUpToSplash: Boolean
    ) {
        val track = CallTrackParam(from, popUpToSplash, null, false, reducePrice)
        // The inclusive pop-up removes popUpDestination itself and everything above it from the
        // back stack.
        findNavController().navigateSafely(
            NavActions.factory.monthCardGoodInfo(goods, track),
            NavOptions.Builder().setPopUpTo(ResourceIds.popUpDestination, true).build()
        )
    }
}
