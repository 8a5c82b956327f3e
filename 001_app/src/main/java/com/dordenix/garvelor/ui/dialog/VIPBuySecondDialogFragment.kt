/*
 * Shows a frameless dialog whose only content is a coupon background image from the navigation
 * args. Tapping anywhere loads the SKU list behind a loading dialog, then opens the month-card
 * goods screen. Construction logs an exposure event, creating the view may report the effective
 * type, and each dismissal posts a sticky VIP status event.
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics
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
import com.bumptech.glide.RequestBuilder
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import app.binding.ImageFrameBinding
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.nav.params.VipStatusChangedEvent
import com.bumptech.glide.Glide as ImageLoader
import app.ext.navigateSafely
import org.greenrobot.eventbus.EventBus
import app.ui.ext.showLoading
import app.res.NavActions
import app.res.ResourceIds
import app.res.StringResources
import app.dialog2.VipBuyExpiredArgs
import app.dialog2.VipBuySecondDialogBase
import app.dialog2.VipBuySecondViewModel

class VIPBuySecondDialogFragment : VipBuySecondDialogBase() {
    private val viewModel: VipBuySecondViewModel by viewModels()
    private val navArgs by navArgs<VipBuyExpiredArgs>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding never outlives its view.
     */
    private var binding: ImageFrameBinding? = null

    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, StringResources.stringIdJ)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = ImageFrameBinding.inflate(inflater, container, false)
        binding = inflated
        dialog?.setCanceledOnTouchOutside(true)
        val coupons = navArgs.vipStatusInfo.assets
        (ImageLoader.with(this).load(coupons?.coupons_bg).dontAnimate() as RequestBuilder<*>).into(inflated.image)
        // Only effective types 2 to 4 are reported
        coupons?.effective_type?.let {
            // For example, effective_type 3 is reported, while 1 or 5 is skipped.
            if (it in 2..4) {
                viewModel.reportVipStatus(it)
            }
        }
        inflated.root.setOnClickListener {
            // The coroutine is bound to the view lifecycle, so it is cancelled if the view is
            // destroyed while loading.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                try {
                    // Navigation runs only after the block returns a list; any exception from
                    // loading goes to the catch, so nothing is opened.
                    val skuList = ActionDialogFragment().showLoading(
                        manager = childFragmentManager
                    ) {
                        viewModel.loadSkuList()
                    }
                    navigateToPayment(
                        skuList = skuList, isVipRenew = false,  message = "renewAlert",
                        isColdLaunch = true
                    )//我们弹窗
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        return inflated.root
    }
    private fun navigateToPayment(
        skuList: SkuListV2,
        isVipRenew: Boolean,
        message: String,
        isColdLaunch: Boolean
    ) {
        // Arguments are positional: message "renewAlert", cold launch true, then null and false,
        // and renew false.
        val track = CallTrackParam(
            message,
            isColdLaunch, null, false, isVipRenew
        )
        // Pops up to and including main_nav without saving state, so Back from the goods screen
        // does not return here.
        findNavController().navigateSafely(
            NavActions.factory.monthCardGoodInfo(info = skuList, callTrackParam = track),
            NavOptions.Builder().setPopUpTo(ResourceIds.main_nav, true, false).build()
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sticky posting keeps the event for subscribers that register later, and it is sent
        // whether or not a purchase happened.
        EventBus.getDefault().postSticky(VipStatusChangedEvent(true))
    }

    init {
        // Init blocks run in order at construction, so this fires whenever an instance is created,
        // not when it is shown.
        SensorsAnalytics.track("renewAlertExpose", "position" to "homepage")
    }
}
