/*
 * Shows a full-screen bottom sheet that offers a VIP purchase from search, with a rotating banner
 * of recent-purchase notices. The first SKU passed in the navigation arguments gives the price,
 * and pressing the action button creates an order behind a loading dialog and hands it to
 * PaymentProcessView. Payment results reach onMessageEvent either directly from the startPayment
 * callback or as EventBus events. EventBus events arrive only while the fragment is started. The
 * binding and payment controller exist from onCreateView until onDestroyView.
 */
package com.dordenix.garvelor.ui.feed.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.SensorsAnalytics
import app.billing.OrderStatus
import app.binding.BannerLayoutBinding
import app.binding.TextOnlyBinding as TextOnlyBinding2
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.ui.WebActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.youth.banner.adapter.BannerAdapter
import app.dialog.ActionDialogFragment as LoadingDialogFragment
import app.nav.params.ImEvent as PaymentResultEvent
import app.ui.ext.showLoading
import kotlinx.coroutines.flow.first
import app.res.LinkBuilder
import app.error.ErrorReporter
import app.ext.navigateSafely
import app.net.ApiUrls
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.PaymentProcessView
import app.screens.InjectableBuyBottomSheet
import app.screens.SearchDemandBuyDialogArgs
import app.screens.VipPaymentViewModel
import app.child.VipLevel

class SearchDemandBuyDialogFragment : InjectableBuyBottomSheet() {
    private val navArgs: SearchDemandBuyDialogArgs by navArgs()
    private val viewModel: VipPaymentViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: BannerLayoutBinding? = null
    private var paymentController: PaymentProcessView? = null

    init {
        // Set in the constructor so the style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_App_Dialog_FullScreen_Bottom)
    }

    private class DanMuViewHolder(
        parent: ViewGroup,
        val binding: TextOnlyBinding2 = TextOnlyBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The banner text is built only from the nickname field of each entry.
         */
        fun bindDanMu(danmu: SupremeDanMu) {
            binding.root.text = "${danmu.nickname}家长刚刚购买了至尊会员"
        }
    }

    private class SearchDemandBuyAdapter(list: List<SupremeDanMu>) :
        BannerAdapter<SupremeDanMu, DanMuViewHolder>(list) {
        override fun onBindView(
            holder: DanMuViewHolder,
            data: SupremeDanMu,
            position: Int,
            size: Int
        ) {
            holder.bindDanMu(data)
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): DanMuViewHolder {
            return DanMuViewHolder(parent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BannerLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        Glide.with(this)
            .load("https://cdn.example/2026/04/vip3/search-demand-image.webp")
            .into(binding.iconImage)
        paymentController = PaymentProcessView(this)
        // Only the first SKU is offered. A null or empty list dismisses the sheet and returns the
        // inflated view with no listeners or banner attached.
        val priceInfo = navArgs.info.vipSkuList?.firstOrNull()
        if (priceInfo == null) {
            dismissAllowingStateLoss()
            return binding.root
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.actionButton.setOnClickListener {
            // The coroutine waits until the view is resumed and is cancelled when the view is
            // destroyed, so a click made while paused runs later or not at all.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    SensorsAnalytics.track("SearchPopupClick")
                    // The order is created while the loading dialog is shown. Any exception here
                    // or in startPayment goes to the catch, where it is reported and no payment
                    // continues.
                    val payInfo = LoadingDialogFragment().showLoading(childFragmentManager) {
                        viewModel.createOrder(priceInfo)
                    }
                    // On completion the callback builds a SUCCESS event for this order and sends
                    // it through the same handler EventBus uses. It passes the order-number check
                    // only if the controller's orderNo matches this order id.
                    paymentController?.startPayment(payInfo.orderId) {
                        onMessageEvent(
                            PaymentResultEvent(
                                PaymentResultEvent.Status.SUCCESS,
                                payInfo.orderId
                            )
                        )
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
            // Click tracking runs at once and does not wait for the launched coroutine.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val price = priceInfo.displayInfo?.text6_1
        // The danmu arguments are copied into a list for the banner adapter.
        binding.banner.setAdapter(SearchDemandBuyAdapter(navArgs.danmu.toList()))
        binding.actionButton.text = "立即购买(${price})"
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller's dialog is closed before the reference is dropped.
        paymentController?.dismissDialog()
        paymentController = null
        binding = null
    }

    /**
     * Events are delivered on the main thread, and only between onStart and onStop, so a result
     * posted while the sheet is stopped is not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(payResult: PaymentResultEvent) {
        // Only results for the order started from this dialog are handled
        if (payResult.orderNo != paymentController?.orderNo) {
            // After onDestroyView the controller is null, so any event with a non-null order
            // number returns here.
            return
        }
        paymentController?.handlePaymentResult(
            payResult,
            object : PaymentProcessView.PaymentCallback {
                override suspend fun queryOrderStatus(orderNo: String?): OrderStatus {
                    // Uses the event's order number rather than the parameter, and takes the first
                    // status the flow emits.
                    return viewModel.observeOrder(payResult.orderNo).first()
                }

                override fun onWaiting() {
                    // A pending payment moves to the pay-error destination.
                    findNavController().navigateSafely(
                        PayErrorDirections.actionPayError()
                    )
                }

                // A failed payment leaves the sheet open with no further action.
                override fun onFail() {}

                override suspend fun handleSuccess() {
                    val intent = WebActivity.createIntent(
                        requireContext(),
                        ApiUrls.absoluteUrl(
                            ApiUrls.normalizeUrl(
                                LinkBuilder.orderPagePath(VipLevel(3))
                            )
                        ),
                        WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom("priorityClickPayment")
                            .build()
                    )
                    // The intent is built and started before dismissal, because requireContext
                    // needs the fragment to still be attached.
                    startActivity(intent)
                    dismissAllowingStateLoss()
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so the fragment is never registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
