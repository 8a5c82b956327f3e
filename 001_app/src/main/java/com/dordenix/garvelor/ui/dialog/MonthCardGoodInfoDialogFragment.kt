/*
 * Shows a month-card offer as a bottom sheet: a looping image banner, a title and a VIP button,
 * all built from the navigation argument's response. Pressing the button asks the view model for
 * an order behind a loading dialog, then shows a confirm dialog. That dialog's callback sends a
 * SUCCESS event into the same handler that EventBus payment events reach while the fragment is
 * started. The handler queries the order status and then opens the payment-result or order-waiting
 * screen, or shows a toast. Cancelling the sheet can lead to the month-card screen, and the web
 * discount page's activity result decides between the payment result and navigating up.
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics as AnalyticsTracker
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.WebActivity
import com.dordenix.garvelor.utilities.exceptions.QueryOrderWaitingException
import com.youth.banner.adapter.BannerAdapter
import databinding.FragmentMonthCardGoodInfoBinding
import databinding.ItemMonthCardBannerBinding
import app.dialog.BaseBottomSheetDialogFragment
import dialogs.MonthCardGoodInfoArgs
import dialogs.PaymentNavDirections
import app.util.dpToPx
import app.error.ErrorReporter as ErrorHandler
import app.nav.params.ImEvent as PaymentEvent
import app.dialog.ActionDialogFragment as LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.billing.MonthCardGoodInfo as ButtonInfo
import app.billing.MonthCardGoodSku as CardInfo
import app.ui.ext.showLoading as withLoading
import app.ui.ext.showLoading as withLoadingStatus
import app.ui.ViewHelper as PaymentDialogs
import app.ext.navigateSafely as safeNavigate
import app.net.ApiUrls.normalizeUrl as webUrl
import app.net.ApiUrls.absoluteUrl as withCommonParams

class MonthCardGoodInfoDialogFragment : BaseBottomSheetDialogFragment() {

    private val viewModel: MonthCardGoodInfoViewModel by viewModels()
    private val args: MonthCardGoodInfoArgs by navArgs()
    /**
     * The launcher is registered while the fragment is being constructed, because the Activity
     * Result API requires registration before the fragment is started; each result is handed to
     * onPaymentResult.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPaymentResult(result)
    }

    init {
        // The same theme is passed again when onCreateDialog builds the BottomSheetDialog.
        setStyle(STYLE_NO_FRAME, R.style.NoTitleDialogStyle)
    }

    /**
     * This is the confirm dialog from the latest VIP purchase. It is dismissed when a payment
     * event arrives or the view is destroyed, so it never outlives the view.
     */
    private var paymentDialog: Dialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.NoTitleDialogStyle)
        // Skipping the collapsed state keeps the sheet fully expanded. Setting it not hideable
        // stops a swipe from closing it, and the 700 dp peek height is converted to pixels by
        // dpToPx.
        dialog.behavior.apply {
            setSkipCollapsed(true)
            setHideable(false)
            setPeekHeight(dpToPx(700))
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling is tracked under the same event as the VIP and discount clicks, told apart by
        // skipType.
        AnalyticsTracker.track(
            "buyPopup",
            "skipType" to "cancel",
            "from" to args.fromSource,
        )
        // The response is copied into the view model in onCreateView. When it is present,
        // cancelling opens the month-card screen with the same response and zeroed or false
        // prefill values.
        val response = viewModel.response
        if (response != null) {
            findNavController().safeNavigate(
                PaymentNavDirections.actionToMonthCard(
                    showMonthCardResponse = response,
                    source = args.source,
                    prefill = args.prefill,
                    prefillExchangeCount = 0,
                    prefillHasVip = false,
                    prefillTimesCardNo = 0,
                    fromSource = args.fromSource,
                    fromParams = args.fromParams,
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMonthCardGoodInfoBinding.inflate(inflater, container, false)
        // This copy is what onCancel forwards to the month-card screen.
        viewModel.response = args.response
        val buttonInfo = args.response.buttonInfo
        binding.title.text = args.response.title
        binding.subtitle.text = buttonInfo?.text1
        // Each missing part adds nothing, so a text2 of "A" with a null text3 gives "A".
        binding.vipButton.text = buttonInfo?.text2.orEmpty() + buttonInfo?.text3.orEmpty()
        binding.close.setOnClickListener { onCancelClick(it) }
        args.response.cardInfoList!!.let {
            binding.banner.run {
                // Passing this fragment to Glide ties the image loads to the fragment's lifecycle.
                setAdapter(BannerImageAdapter(it, Glide.with(this@MonthCardGoodInfoDialogFragment)))
                isAutoLoop(true)
                // The banner advances by itself every 5000 ms; the prev and next buttons move it
                // by hand.
                setLoopTime(5000L)
            }
            binding.prev.setOnClickListener { onPreviousBannerClick(binding, it) }
            binding.next.setOnClickListener { onNextBannerClick(binding, it) }
        }
        binding.vipButton.setOnClickListener { onVipClick(buttonInfo, it) }
        binding.moreDiscounts.paint.isUnderlineText = true
        binding.moreDiscounts.setOnClickListener { onMoreDiscountsClick(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        paymentDialog?.dismiss()
        paymentDialog = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaymentEvent?) {
        // A null event or null status is ignored. Any other status first dismisses the confirm
        // dialog, even if it is a status that is not handled below.
        val status = event?.status ?: return
        paymentDialog?.dismiss()
        when (status) {
            PaymentEvent.Status.SUCCESS -> {
                // launchWhenCreated suspends the block while the lifecycle is below CREATED, so
                // the query and navigation do not run on a destroyed view.
                lifecycleScope.launchWhenCreated {
                    try {
                        // The loading dialog stays up while viewModel.orderStatus runs. A null
                        // result, or an order status other than the two handled values, does
                        // nothing.
                        val orderStatus = LoadingDialog().withLoadingStatus(
                            childFragmentManager,
                            { df ->
                                // The user must not dismiss the loading dialog while the order is queried
                                df.setCancelable(false)
                                df.dialog?.setCanceledOnTouchOutside(false)
                            }
                        ) {
                            viewModel.orderStatus(event.orderId)
                        }
                        // 2: paid, 3: closed
                        when (orderStatus?.orderStatus) {
                            2 -> {
                                AnalyticsTracker.track(
                                    "paymentResultFrom",
                                    "buyFrom" to "buyPopup",
                                    "triggerViewFrom" to args.fromSource,
                                )
                                // These are the same arguments, including the literal 0, that
                                // onPaymentResult sends for a purchase made on the web page.
                                findNavController().safeNavigate(
                                    PaymentNavDirections.actionToPaymentResult(
                                        args.source,
                                        args.prefill,
                                        0,
                                        args.fromSource,
                                        args.fromParams,
                                    )
                                )
                            }

                            3 -> {
                                ToastUtils.showShort("订单关闭")
                            }
                        }
                    } catch (e: Exception) {
                        // A QueryOrderWaitingException from the status query sends the user to the
                        // order-waiting screen instead of being reported as an error.
                        if (e is QueryOrderWaitingException) {
                            findNavController().safeNavigate(PaymentNavDirections.actionToOrderWaiting())
                        } else {
                            ErrorHandler.handle(requireContext(), e)
                        }
                    }
                }
            }

            // Failed and cancelled payments share one toast; any other status does nothing.
            PaymentEvent.Status.FAIL, PaymentEvent.Status.CANCEL -> {
                ToastUtils.showShort("支付失败")
            }

            else -> Unit
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so payment events posted while the fragment
        // is stopped do not reach this handler.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The banner adapter gives every holder the fragment's RequestManager, so all image loads
     * follow the same lifecycle.
     */
    class BannerImageAdapter(
        list: List<CardInfo>,
        private val requestManager: RequestManager
    ) : BannerAdapter<CardInfo, ImageViewHolder>(list) {
        override fun onBindView(
            holder: ImageViewHolder,
            data: CardInfo?,
            position: Int,
            size: Int
        ) {
            holder.bind(data)
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(parent, requestManager)
        }
    }

    /**
     * By default, the binding inflates the item layout against the parent without attaching it,
     * and the RecyclerView attaches the holder's root itself.
     */
    class ImageViewHolder(
        parent: ViewGroup,
        private val requestManager: RequestManager,
        private val binding: ItemMonthCardBannerBinding =
            ItemMonthCardBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CardInfo?) {
            // Holders are recycled, so a null entry keeps whatever image the holder showed last.
            data ?: return
            requestManager.load(data.url).into(binding.image)
        }
    }

    fun onCancelClick(view: View) {
        dialog?.cancel()
    }

    fun onPreviousBannerClick(binding: FragmentMonthCardGoodInfoBinding, view: View) {
        // The banner's own setCurrentItem decides what happens at either end; this only subtracts
        // one.
        binding.banner.setCurrentItem(binding.banner.currentItem - 1)
    }

    fun onNextBannerClick(binding: FragmentMonthCardGoodInfoBinding, view: View) {
        binding.banner.setCurrentItem(binding.banner.currentItem + 1)
    }

    fun onVipClick(buttonInfo: ButtonInfo?, view: View) {
        AnalyticsTracker.track(
            "buyPopup",
            "skipType" to "openVip",
            "from" to args.fromSource,
        )
        lifecycleScope.launchWhenCreated {
            try {
                // pay runs behind the loading dialog, and the confirm dialog opens only after an
                // order comes back.
                val order = LoadingDialog().withLoading(childFragmentManager) {
                    viewModel.pay(buttonInfo?.skuId!!)
                }
                // The confirm button calls onMessageEvent directly with SUCCESS and this order's
                // id, so the order status is queried whether or not an EventBus event arrives.
                paymentDialog = PaymentDialogs.showPaymentConfirmDialog(requireContext()) { _, _ ->
                    onMessageEvent(PaymentEvent(PaymentEvent.Status.SUCCESS, order.orderId))
                }
            } catch (e: Exception) {
                // Failures from pay or from opening the confirm dialog are passed to ErrorHandler,
                // and no confirm dialog is shown.
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    fun onMoreDiscountsClick(view: View) {
        AnalyticsTracker.track(
            "buyPopup",
            "skipType" to "moreDiscounts",
            "from" to args.fromSource,
        )
        // The web page path is normalized and then given the common parameters. The source is
        // passed as an extra so the page knows where the purchase began.
        resultLauncher.launch(
            WebActivity.createIntent(
                requireContext(),
                withCommonParams(webUrl("/order.html#/vip")),
                WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom(args.fromSource).build()
            )
        )
    }

    private fun onPaymentResult(result: ActivityResult) {
        // RESULT_OK counts as a completed purchase and is tracked with buyFrom "buyPage", not
        // "buyPopup". Any other result code leaves this dialog through navigateUp.
        if (result.resultCode == Activity.RESULT_OK) {
            AnalyticsTracker.track(
                "paymentResultFrom",
                "buyFrom" to "buyPage",
                "triggerViewFrom" to args.fromSource,
            )
            findNavController().safeNavigate(
                PaymentNavDirections.actionToPaymentResult(
                    args.source,
                    args.prefill,
                    0,
                    args.fromSource,
                    args.fromParams,
                )
            )
        } else {
            findNavController().navigateUp()
        }
    }
}
