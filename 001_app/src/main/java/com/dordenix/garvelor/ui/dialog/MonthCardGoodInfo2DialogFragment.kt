/*
 * Shows a bottom sheet that offers up to three VIP SKUs from the navigation argument `goodInfo`
 * and lets the user pay for the selected one. Tapping a slot runs `selectGood`, which marks the
 * slot and passes the SKU to `applyGood`. `applyGood` stores it in `viewModel.vipInfoState`, and
 * the pay flow, coupon countdown and analytics all read the selection from there. Paying creates
 * an order through the view model, then feeds a success event into `onMessageEvent`, which hands
 * it to `PaymentHelper` for the result callbacks. EventBus events reach the same handler only
 * between `onStart` and `onStop`. A shared `sessionId` ties the alert, confirm and result
 * analytics events together.
 */
package com.dordenix.garvelor.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse
import com.dordenix.garvelor.ui.WebActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import base.BaseDialogFragment
import dialogs.MonthCardGoodInfo2DialogFragmentArgs
import dialogs.MonthCardGoodInfo2DialogFragmentDirections
import app.time.CountdownFormatter as CountDownFormatter
import util.PaymentSourceMapper
import util.putChildProperties
import app.net.ApiUrls.normalizeUrl as toWebUrl
import app.net.ApiUrls.absoluteUrl as withCommonParams
import app.error.ErrorReporter as ErrorHandler
import app.nav.params.ImEvent as PaymentEvent
import app.util.dpToPx
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import app.ui.ext.showLoading as showWhile
import app.ext.navigateSafely
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import app.billing.OrderStatus as PayResult
import com.blankj.utilcode.util.SpanUtils as SpanBuilder
import app.dialog.ActionDialogFragment as LoadingDialog
import java.util.LinkedHashMap
import java.util.UUID
import databinding.DialogMonthCardGoodInfo2Binding
import payment.PaymentHelper

/**
 * Bottom-sheet payment dialog; the view-bound fields (`binding`, `paymentHelper`) are null outside
 * the view lifecycle, so every view-touching helper starts by returning early on a null binding.
 */
class MonthCardGoodInfo2DialogFragment : BaseDialogFragment() {
    init {
        // Applying the style in `init` means it is set before the dialog is created, so
        // `onCreateDialog` and the frame both use the rounded bottom-sheet theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.RoundedBottomSheetDialog)
    }

    private val navArgs by navArgs<MonthCardGoodInfo2DialogFragmentArgs>()
    private val viewModel by viewModels<MonthCardGoodInfo2ViewModel>()
    private var paymentHelper: PaymentHelper? = null
    private var binding: DialogMonthCardGoodInfo2Binding? = null
    /**
     * Generated once per fragment instance and sent with `paymentAlert`, `paymentConfirm` and the
     * buy-popup `paymentResultFrom` event, so the three can be matched to one showing of the
     * dialog.
     */
    private val sessionId = UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `observeChild` is awaited inside a coroutine, so the `paymentAlert` event is sent only
        // after the child lookup finishes; a null child still sends the event, just without child
        // properties.
        lifecycleScope.launchWhenCreated {
            val child = viewModel.observeChild(navArgs.childId)
            AnalyticsTracker.trackProperties("paymentAlert", LinkedHashMap<String, Any>().apply {
                put("viewFromString", navArgs.from)
                put("paymentSession", sessionId)
                child?.let({
                    putChildProperties(this, it, navArgs.from)
                })
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(requireContext(), R.style.RoundedBottomSheetDialog)
            .apply {
                // Skipping the collapsed state and disabling hiding makes the sheet open fully and
                // prevent swiping away; the user leaves through the close button, back or an
                // outside tap, all of which end in `onCancel`.
                behavior.setSkipCollapsed(true)
                behavior.setHideable(false)
                // A 700dp peek height makes the sheet open at full content height on most screens,
                // not as a short strip.
                behavior.setPeekHeight(dpToPx(700))
            }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The local `binding` shadows the field, so the rest of this method uses a non-null
        // reference while the field keeps the same object for later callbacks.
        val binding = DialogMonthCardGoodInfo2Binding.inflate(inflater, container, false).also {
            binding = it
        }
        // A new helper is made for each view and released in `onDestroyView`, so payment callbacks
        // never outlive the view they update.
        paymentHelper = PaymentHelper(this)
        // Must come before updateGoodViews and selectGood, because both read viewModel.response.
        viewModel.response = navArgs.goodInfo

        val buttonInfo = navArgs.goodInfo.buttonInfo
        binding.tvToast.visibility = if (navArgs.showToast) View.VISIBLE else View.GONE
        binding.tvTitle.text = navArgs.goodInfo.title
        // This text is only the starting value; `selectGood` calls `updateTipText`, which replaces
        // or hides `tvTip` based on the chosen SKU's coupon description.
        binding.tvTip.text = buttonInfo?.text1
        binding.ivClose.setOnClickListener(::onCancelClick)
        // Must run before `selectGood`: its non-two-SKU branch forces `tvGood1Text1` visible, and
        // `selectGood` then sets each label's visibility for the chosen slot.
        updateGoodViews()
        binding.vGood1.setOnClickListener(::onFirstGoodClick)
        binding.vGood2.setOnClickListener(::onSecondGoodClick)
        binding.vGood3.setOnClickListener(::onThirdGoodClick)
        selectGood(navArgs.selectedIndex)
        binding.btnPay.setOnClickListener(::onOpenVipClick)
        binding.tvRecharge.paint.apply {
            isUnderlineText = true
        }
        binding.tvRecharge.setOnClickListener(::onRechargeClick)
        binding.tvMoreDiscounts.paint.apply {
            isUnderlineText = true
        }
        binding.tvMoreDiscounts.setOnClickListener(::onMoreDiscountsClick)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing and clearing here makes the null checks in `onMessageEvent` and
        // `onOpenVipClick` skip work once the view is gone.
        paymentHelper?.release()
        paymentHelper = null
        // Clearing the binding turns later writes from the countdown collector or selection
        // helpers into no-ops instead of touching a destroyed view.
        binding = null
    }

    /**
     * Receives events on the main thread from EventBus while the fragment is started, and is also
     * called directly by `onOpenVipClick` once an order exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaymentEvent?) {
        if (event == null) return
        paymentHelper?.handle(event, object : PaymentHelper.Callback {
            override fun toOrderList() {
                findNavController().navigateSafely(MonthCardGoodInfo2DialogFragmentDirections.actionToOrderList())
            }

            override fun onPayFail() {
            }

            override suspend fun queryPayResult(orderId: String): PayResult {
                return viewModel.orderStatus(event.orderId)!!
            }

            override fun onPaySuccess() {
                AnalyticsTracker.track(
                    "paymentResultFrom",
                    "buyFrom" to "buyPopup",
                    "triggerViewFrom" to navArgs.from,
                    "paymentSession" to sessionId
                )
                // Failures in `clearPayment` are swallowed with `runCatching`, so the success path
                // still navigates to the speed-up screen.
                runCatching { viewModel.clearPayment() }
                findNavController().navigateSafely(
                    MonthCardGoodInfo2DialogFragmentDirections.actionToSpeedUp(
                        navArgs.childId,
                        navArgs.entryType,
                        viewModel.vipInfoState.value?.level ?: 0,
                        navArgs.from,
                        navArgs.moduleType
                    )
                )
            }
        })

    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to start/stop, so payment events posted while the dialog is stopped
        // are not delivered to `onMessageEvent`.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 取消
     */
    private fun onCancelClick(view: View) {
        dialog?.cancel()
    }

    private fun onFirstGoodClick(view: View) {
        selectGood(0)
    }

    private fun onSecondGoodClick(view: View) {
        selectGood(1)
    }

    private fun onThirdGoodClick(view: View) {
        selectGood(2)
    }

    private fun onOpenVipClick(view: View) {
        AnalyticsTracker.track(
            "buyPopup",
            "skipType" to "openVip",
            "from" to navArgs.from
        )
        // Scoped to the view lifecycle, so the order request and its follow-up are cancelled if
        // the view is destroyed mid-payment.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val child = viewModel.observeChild(navArgs.childId)
                AnalyticsTracker.trackProperties("paymentConfirm", LinkedHashMap<String, Any>().apply {
                    // `buyAmountNew` is added only for a positive month count; `moneyAmountNew` is
                    // added whenever a SKU is selected, as the coupon price converted to a float.
                    viewModel.vipInfoState.value?.monthCount?.takeIf { it > 0 }?.let {
                        put("buyAmountNew", it)
                    }
                    viewModel.vipInfoState.value?.let {
                        put("moneyAmountNew", it.usingCouponPrice.toFloat())
                    }
                    put("viewFromString", navArgs.from)
                    put("paymentSession", sessionId)
                    if (child != null) {
                        putChildProperties(this, child, navArgs.from)
                    }
                })

                // `viewModel.pay` runs while a loading dialog is shown in the child fragment
                // manager, and the created order is returned for the follow-up event.
                val order = LoadingDialog().showWhile(childFragmentManager) {
                    viewModel.pay(
                        PaymentSourceMapper.sourceIdOf(navArgs.from)
                    )
                }
                // Rather than handling the order inline, a SUCCESS event carrying the new order id
                // is posted through the helper into `onMessageEvent`, so the popup and EventBus
                // paths share one handling route.
                paymentHelper?.post {
                    onMessageEvent(
                        PaymentEvent(PaymentEvent.Status.SUCCESS, order.orderId)
                    )
                }
            } catch (e: Exception) {
                // Any exception from the analytics lookup, order creation or event posting ends
                // here and is reported against the current context.
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    private fun onRechargeClick(view: View) {
        findNavController().navigateSafely(MonthCardGoodInfo2DialogFragmentDirections.actionToRecharge())
    }

    private fun onMoreDiscountsClick(view: View) {
        AnalyticsTracker.track("buyPopup", "skipType" to "moreDiscounts", "from" to navArgs.from)
        // Opens the web VIP order page with the common URL parameters and the `from` value; the
        // outcome returns through `resultLauncher`.
        resultLauncher.launch(
            WebActivity.createIntent(
                requireContext(),
                withCommonParams(toWebUrl("/order.html#/vip")),
                WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom(navArgs.from).build()
            )
        )
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment reaches
     * CREATED, as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onPaymentResult(it)
        // A non-OK result pops this dialog; an OK result has already navigated to the speed-up
        // screen in `onPaymentResult`.
        if (it.resultCode != Activity.RESULT_OK) findNavController().navigateUp()
    }

    /**
     * Lives on the fragment, not the view, and is reset only when the countdown flow closes, so it
     * stops a second timer while one is running.
     */
    private var countingDown = false

    private fun onCouponClick(view: View) {
        findNavController().navigateSafely(MonthCardGoodInfo2DialogFragmentDirections.actionToEnableCoupon())
    }

    /**
     * Slot indexes 0, 1 and 2 are on-screen positions, not SKU indexes. With exactly two SKUs the
     * first slot is hidden, so 1 selects SKU 0 and 2 selects SKU 1. There, 0 changes only the
     * label visibility and leaves the selection and `vipInfoState` untouched. With any other
     * count, index n selects SKU n.
     */
    private fun selectGood(which: Int) {
        val binding = binding ?: return
        binding.tvGood1Text1.visibility = if (which == 0) View.VISIBLE else View.GONE
        binding.tvGood2Text1.visibility = if (which == 1) View.VISIBLE else View.GONE
        binding.tvGood3Text1.visibility = if (which == 2) View.VISIBLE else View.GONE
        // A null response or SKU list makes this false, so such data takes the three-slot branch,
        // where `getOrNull` yields null SKUs.
        val twoGood = viewModel.response?.vipSkuList?.size == 2
        if (twoGood) {
            if (which == 1) {
                binding.vGood2Selected.visibility = View.VISIBLE
                binding.vGood3Selected.visibility = View.GONE
                applyGood(viewModel.response?.vipSkuList?.getOrNull(0))
            } else if (which == 2) {
                binding.vGood2Selected.visibility = View.GONE
                binding.vGood3Selected.visibility = View.VISIBLE
                applyGood(viewModel.response?.vipSkuList?.getOrNull(1))
            }
        } else {
            when (which) {
                0 -> {
                    binding.vGood1Selected.visibility = View.VISIBLE
                    binding.vGood2Selected.visibility = View.GONE
                    binding.vGood3Selected.visibility = View.GONE
                    applyGood(viewModel.response?.vipSkuList?.getOrNull(0))
                }

                1 -> {
                    binding.vGood1Selected.visibility = View.GONE
                    binding.vGood2Selected.visibility = View.VISIBLE
                    binding.vGood3Selected.visibility = View.GONE
                    applyGood(viewModel.response?.vipSkuList?.getOrNull(1))
                }

                2 -> {
                    binding.vGood1Selected.visibility = View.GONE
                    binding.vGood2Selected.visibility = View.GONE
                    binding.vGood3Selected.visibility = View.VISIBLE
                    applyGood(viewModel.response?.vipSkuList?.getOrNull(2))
                }
            }
        }
        // Runs after `applyGood` has updated `vipInfoState`, so the card image and title match the
        // SKU just picked; without a matching card the title falls back to `goodInfo.title`.
        val cardInfo =
            navArgs.goodInfo.cardInfoList.orEmpty().find { it.skuType == viewModel.vipInfoState.value?.skuType }
        Glide.with(this).load(cardInfo?.url).into(binding.ivCard)
        binding.tvTitle.setText(
            cardInfo?.title ?: navArgs.goodInfo.title
        )
        val icon = viewModel.vipInfoState.value?.displayInfo?.icon
        // An empty icon string hides the title icon but still reaches Glide, since the load below
        // checks only for null.
        binding.ivTitle.visibility = if (icon.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (icon != null) {
            Glide.with(this).load(icon).into(binding.ivTitle)
        }
    }

    private fun applyGood(good: MonthCardGoodInfoResponse.SkuInfo?) {
        val binding = binding ?: return
        binding.btnPay.text = good?.displayInfo?.getButtonText()
        updateCouponView(good)
        updateTipText(good)
        // Stored last, after the button, coupon and tip views are written from the argument;
        // setting it wakes the countdown collector through `combine`.
        viewModel.vipInfoState.value = good
    }

    private fun updateCouponView(good: MonthCardGoodInfoResponse.SkuInfo?) {
        val binding = binding ?: return
        // When no SKU in the navigation arguments can use a coupon, the coupon box stays hidden
        // from `updateGoodViews` and no countdown starts.
        if (!hasCoupon) return
        binding.vCoupon.visibility =
            if (good == null || !good.canUseCoupon()) View.INVISIBLE
            else View.VISIBLE
        binding.tvCouponAmount.text = "可抵扣${good?.couponAmountDesc}"
        // Safe to call on every selection; `couponCountDown` returns at once while a timer is
        // already running.
        couponCountDown()
        binding.vCoupon.setOnClickListener(::onCouponClick)
    }

    private fun updateTipText(good: MonthCardGoodInfoResponse.SkuInfo?) {
        val binding = binding ?: return
        // With no coupon description the tip is hidden; otherwise it shows the description after a
        // fixed prefix, replacing the button text set in `onCreateView`.
        if (good?.couponAmountDesc.isNullOrEmpty()) {
            binding.tvTip.visibility = View.GONE
        } else {
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.text = "为您节省${good?.couponAmountDesc}"
        }
    }

    /**
     * Tracks the cancel and reopens the choose-privilege screen with the same arguments; with no
     * response it only tracks.
     */
    override fun onCancel(dialog: DialogInterface) {
        AnalyticsTracker.track("buyPopup", "skipType" to "cancel", "from" to navArgs.from)
        val goodInfo = viewModel.response ?: return
        findNavController().navigateSafely(
            MonthCardGoodInfo2DialogFragmentDirections.actionToChoosePrivilege(
                goodInfo,
                navArgs.childId,
                navArgs.entryType,
                navArgs.selectedIndex,
                navArgs.showToast,
                1,
                navArgs.from,
                navArgs.moduleType
            )
        )
    }

    /**
     * Handles the web-page result: OK tracks a buy-page result and opens the speed-up screen, and
     * any other code does nothing here.
     */
    private fun onPaymentResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            AnalyticsTracker.track(
                "paymentResultFrom",
                "buyFrom" to "buyPage",
                "triggerViewFrom" to navArgs.from
            )
            findNavController().navigateSafely(
                MonthCardGoodInfo2DialogFragmentDirections.actionToSpeedUp(
                    navArgs.childId,
                    navArgs.entryType,
                    viewModel.vipInfoState.value?.level ?: 0,
                    navArgs.from,
                    navArgs.moduleType
                )
            )
        }
    }

    private fun couponCountDown() {
        if (countingDown) return
        // `launchWhenResumed` pauses collection while the view is not resumed; cancellation when
        // the view is destroyed runs the `awaitClose` block, which stops the timer and clears
        // `countingDown`.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            countingDown = true
            // The timer starts at Long.MAX_VALUE, so MAX_VALUE minus the remaining value is the elapsed time.
            val timeFlow = callbackFlow {
                // With a start of `Long.MAX_VALUE` the timer never finishes in practice, so it
                // acts as a once-a-second ticker, leaving `onFinish` empty.
                val timer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        trySend(millisUntilFinished)
                    }

                    override fun onFinish() {
                    }
                }.start()
                awaitClose {
                    timer.cancel()
                    countingDown = false
                }
            }
            timeFlow
                .combine(viewModel.vipInfoState) { time, _ ->
                    time
                }.collect { time ->
                    val sku = viewModel.vipInfoState.first() ?: return@collect
                    // Elapsed time is `Long.MAX_VALUE - time`. Example: with
                    // `couponExpirationTime` 60000 and 10000 ms elapsed, `remaining` is 50000. The
                    // expiration time is read as milliseconds from when the timer started.
                    val remaining = sku.couponExpirationTime - (Long.MAX_VALUE - time)
                    binding?.tvCouponCountDown?.text = CountDownFormatter.format(remaining)
                }
        }
    }

    /**
     * Computed once from the nav args, not from viewModel.response.
     */
    private val hasCoupon by lazy {
        navArgs.goodInfo.vipSkuList.orEmpty().any { it.canUseCoupon() }
    }

    /**
     * Joins the two display fields as `text6(text6_1)`; with values "Pay" and "Monthly" the button
     * reads "Pay(Monthly)".
     */
    private fun MonthCardGoodInfoResponse.SkuInfo.Info.getButtonText() =
        "$text6($text6_1)"

    /**
     * SpanUtils applies `setSpans` to the last appended part, so only the amount is drawn at twice
     * the size and the currency sign keeps normal size; "29" becomes "￥29" with "29" enlarged.
     */
    private fun String.toPriceSpan(): SpannableStringBuilder =
        SpanBuilder().append("￥").append(this)
            .setSpans(RelativeSizeSpan(2f))
            .create()

    /**
     * Fills the slot texts from the SKU list. Exactly two SKUs hide slot 1 and fill slots 2 and 3
     * from SKUs 0 and 1. Any other count fills slots 1–3 from SKUs 0–2. A slot with no matching
     * SKU keeps its current text.
     */
    private fun updateGoodViews() {
        val binding = binding ?: return
        binding.vCoupon.visibility = if (!hasCoupon) View.GONE else View.VISIBLE
        val twoGood = viewModel.response?.vipSkuList?.size == 2
        if (twoGood) {
            binding.vGood1.visibility = View.GONE
            binding.tvGood1Text1.visibility = View.GONE
            // Each `ConstraintSet` clones the current layout before applying, so the second change
            // builds on the first instead of undoing it.
            androidx.constraintlayout.widget.ConstraintSet().apply {
                clone(binding.root)
                setDimensionRatio(2131363059, "106:136")
            }.applyTo(binding.root)
            androidx.constraintlayout.widget.ConstraintSet().apply {
                clone(binding.root)
                setDimensionRatio(2131363061, "106:136")
            }.applyTo(binding.root)
            viewModel.response?.vipSkuList?.getOrNull(0)?.displayInfo?.let {
                binding.tvGood2Text1.text = it.text1
                binding.tvGood2Text2.text = it.text2
                // A missing price becomes an empty string, so the slot shows just the currency
                // sign, not "null".
                binding.tvGood2Price.text = (it.text4_1 ?: "").toPriceSpan()
                binding.tvGood2Text4.text = it.text4
            }
            viewModel.response?.vipSkuList?.getOrNull(1)?.displayInfo?.let {
                binding.tvGood3Text1.text = it.text1
                binding.tvGood3Text2.text = it.text2
                binding.tvGood3Price.text = (it.text4_1 ?: "").toPriceSpan()
                binding.tvGood3Text4.text = it.text4
            }
        } else {
            binding.vGood1.visibility = View.VISIBLE
            binding.tvGood1Text1.visibility = View.VISIBLE
            viewModel.response?.vipSkuList?.getOrNull(0)?.displayInfo?.let {
                binding.tvGood1Text1.text = it.text1
                binding.tvGood1Text2.text = it.text2
                binding.tvGood1Price.text = (it.text4_1 ?: "").toPriceSpan()
                binding.tvGood1Text4.text = it.text4
            }
            viewModel.response?.vipSkuList?.getOrNull(1)?.displayInfo?.let {
                binding.tvGood2Text1.text = it.text1
                binding.tvGood2Text2.text = it.text2
                binding.tvGood2Price.text = (it.text4_1 ?: "").toPriceSpan()
                binding.tvGood2Text4.text = it.text4
            }
            viewModel.response?.vipSkuList?.getOrNull(2)?.displayInfo?.let {
                binding.tvGood3Text1.text = it.text1
                binding.tvGood3Text2.text = it.text2
                binding.tvGood3Price.text = (it.text4_1 ?: "").toPriceSpan()
                binding.tvGood3Text4.text = it.text4
            }
        }
    }
}
