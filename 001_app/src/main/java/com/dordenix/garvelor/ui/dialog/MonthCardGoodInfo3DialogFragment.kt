/*
 * Shows a bottom-sheet offer of up to three subscription SKUs taken from the navigation arguments,
 * lets the user pick one, and starts payment for it. The picked SKU is stored in
 * viewModel.vipInfoState, which then feeds the buy button, the coupon countdown, the pay request
 * and the level passed on after payment. The binding and paymentHelper exist only between
 * onCreateView and onDestroyView, so every handler checks them for null. Payment outcomes reach
 * onMessageEvent, either posted after viewModel.pay or delivered by EventBus while the fragment is
 * started. A successful payment leads to the speed-up screen, and cancelling the sheet leads back
 * to the privilege chooser.
 */
package com.dordenix.garvelor.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse
import com.dordenix.garvelor.ui.WebActivity
import databinding.FragmentMonthCardGoodInfo3Binding
import payment.PaymentHelper
import app.dialog.ActionDialogFragment as LoadingDialog
import app.ui.ext.showLoading as runWithDialog
import app.dialog.BaseBottomSheetDialogFragment
import dialogs.MonthCardGoodInfo3Args
import dialogs.MonthCardGoodInfo2DialogFragmentDirections as NavGraphDirections
import app.time.CountdownFormatter as TimeFormatter
import util.PaymentSourceMapper as ViewFromMapper
import app.net.ApiUrls.absoluteUrl as appendCommonParams
import app.net.ApiUrls.normalizeUrl as buildWebUrl
import util.putChildProperties as putChildTrackInfo
import app.error.ErrorReporter as ApiErrorDialogHelper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import app.ext.navigateSafely
import app.nav.params.ImEvent as PaymentEvent
import app.util.dpToPx
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import java.util.UUID

/**
 * Offer sheet for the third-tier card; the selected SKU lives in the view model, so the view only
 * mirrors it.
 */
class MonthCardGoodInfo3DialogFragment : BaseBottomSheetDialogFragment() {

    private val args: MonthCardGoodInfo3Args by navArgs()

    init {
        // Runs in the constructor, so the style is set before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_BottomSheetDialog)
    }

    private val viewModel: MonthCardGoodInfo2ViewModel by viewModels()

    /**
     * One random id per fragment instance, attached to the paymentAlert, paymentConfirm and
     * paymentResultFrom events so they can be joined for one visit.
     */
    private val paymentSession = UUID.randomUUID().toString()

    /**
     * Computed once from the navigation argument, not from viewModel.response; an empty or null
     * SKU list gives false.
     */
    private val hasCoupon by lazy {
        //判断当前账号对于3档月卡是否有可以使用的优惠卷
        args.response.vipSkuList.orEmpty().any { it.canUseCoupon() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {

        val dialog = BottomSheetDialog(requireContext(), R.style.Theme_AppCompat_BottomSheetDialog)
        // Skipping the collapsed state, refusing to hide and using a 700dp peek keep the sheet
        // fully open until it is closed through code.
        dialog.behavior.setSkipCollapsed(true)
        dialog.behavior.setHideable(false)
        dialog.behavior.setPeekHeight(dpToPx(700))
        return dialog
    }

    private fun onCloseClick(view: View) {
        // cancel rather than dismiss, so onCancel runs and records the close before navigating.
        dialog?.cancel()
    }

    private fun onOption1Click(view: View) {
        selectGood(0)
    }

    private fun onOption2Click(view: View) {
        selectGood(1)
    }

    private fun onOption3Click(view: View) {
        selectGood(2)
    }

    private fun onOpenVipClick(view: View) {
        AnalyticsTracker.track(
            "buyPopup",
            "skipType" to "openVip",
            "from" to args.viewFrom
        )
        // Tied to the view lifecycle, so the work is cancelled if the view is destroyed during
        // payment.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val child = viewModel.observeChild(args.id)
                val extraMap = buildMap<String, Any> {
                    // A month count of zero or less is left out of the event rather than sent as
                    // 0.
                    viewModel.vipInfoState.value?.monthCount?.takeIf { it > 0 }?.let {
                        put("buyAmountNew", it)
                    }
                    viewModel.vipInfoState.value?.usingCouponPrice?.let {
                        put("moneyAmountNew", it)
                    }
                    put("paymentSession",paymentSession)
                    put("viewFromString",args.viewFrom)
                    child?.let {
                        putChildTrackInfo(it, args.viewFrom)
                    }
                }
                AnalyticsTracker.trackProperties("paymentConfirm", extraMap)
                // Shows a loading dialog while pay suspends; any exception from it skips the rest
                // and goes to the catch block.
                val order = LoadingDialog().runWithDialog(childFragmentManager) {
                    viewModel.pay(ViewFromMapper.sourceIdOf(args.viewFrom))
                }
                // Hands a SUCCESS event with the new order id to onMessageEvent through the
                // helper; nothing is posted if the view has already been torn down.
                paymentHelper?.post {
                    onMessageEvent(PaymentEvent(PaymentEvent.Status.SUCCESS, order.orderId))
                }
            } catch (e: Exception) {
                ApiErrorDialogHelper.handle(requireContext(), e)
            }
        }
    }

    private fun onRulesClick(view: View) {
        findNavController().navigateSafely(NavGraphDirections.actionToRules())
    }

    private fun onMoreDiscountsClick(view: View) {
        AnalyticsTracker.track(
            "buyPopup",
            "skipType" to "moreDiscounts",
            "from" to args.viewFrom
        )
        // Opens the web order page for a result, which comes back through onPaymentResult.
        val intent = WebActivity.createIntent(
            requireContext(), appendCommonParams(buildWebUrl("/order.html#/vip")),
            WebActivity.ExtraWebData.ExtraWebDataBuilder()
                .setFrom(args.viewFrom).build()
        )
        resultLauncher.launch(intent)
    }

    private fun onCouponClick(view: View) {
        findNavController().navigateSafely(NavGraphDirections.actionToEnableCoupon())
    }

    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as the result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPaymentResult)

    private fun onPaymentResult(result: ActivityResult) {
        // Only RESULT_OK counts as paid; the level falls back to 0 when no SKU is selected. Any
        // other result code pops this screen.
        if (result.resultCode == Activity.RESULT_OK) {
            AnalyticsTracker.track(
                "paymentResultFrom",
                "buyFrom" to "buyPage",
                "triggerViewFrom" to args.viewFrom
            )
            findNavController().navigateSafely(
                NavGraphDirections.actionToSpeedUp(
                    args.id,
                    args.type,
                    viewModel.vipInfoState.value?.level ?: 0, args.viewFrom, args.extra
                )
            )
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Guards against stacking several countdown collectors, because bindCoupon calls
     * startCouponCountDown on every selection.
     */
    private var couponCounting = false
    private fun startCouponCountDown() {
        //如果已经在倒计时就跳过
        if (couponCounting) return
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            couponCounting = true
            callbackFlow<Long> {
                // Counting down from Long.MAX_VALUE never finishes in practice, so this acts as a
                // one-second ticker whose value drops by about 1000 each tick.
                val timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        trySend(millisUntilFinished)
                    }

                    override fun onFinish() {

                    }
                }.start()
                // When collection is cancelled, the timer stops and the flag is cleared so a later
                // call can start a new countdown.
                awaitClose {
                    timer.cancel()
                    couponCounting = false
                }
            }.combine(viewModel.vipInfoState) { tick, vip->
                tick
            }.collectLatest {
                // Uses combine so that a change of selection re-emits the latest tick and the
                // label updates at once; collectLatest drops a stale update when a new value
                // arrives.
                val vip = viewModel.vipInfoState.first() ?: return@collectLatest
                //用计时器已经走过的时间修正剩余时间
                val fixedTime = vip.couponExpirationTime - (Long.MAX_VALUE - it)
                binding?.tvCouponTime?.text = TimeFormatter.format(fixedTime)
            }


        }

    }

    /**
     * Builds the buy label as text6 followed by text6_1 in parentheses, e.g. "A" and "B" give
     * "A(B)".
     */
    private fun MonthCardGoodInfoResponse.SkuInfo.Info.formatButtonText() =
        "${text6}($text6_1)"

    /**
     * Marks the chosen slot and stores its SKU. It does this only when there are at least two SKUs
     * and the index is 0 to 2; otherwise vipInfoState keeps its old value.
     */
    private fun selectGood(index: Int) {
        val holder = binding ?: return
        holder.apply {
            tvGood1Text1.isVisible = index == 0
            tvGood2Text1.isVisible = index == 1
            tvGood3Text1.isVisible = index == 2

            // With exactly two SKUs, index 2 finds no entry, so info is null and vipInfoState
            // becomes null, which stops the method at the return below.
            if ((viewModel.response?.vipSkuList?.size ?: 0) >= 2 && index in 0..2) {
                val info = when (index) {
                    0 -> {
                        vGood1Selected.isVisible = true
                        vGood2Selected.isVisible = false
                        vGood3Selected.isVisible = false
                        viewModel.response?.vipSkuList?.getOrNull(0)
                            ?.apply {
                                bindCoupon(this)
                            }

                    }

                    1 -> {
                        vGood1Selected.isVisible = false
                        vGood2Selected.isVisible = true
                        vGood3Selected.isVisible = false
                        viewModel.response?.vipSkuList?.getOrNull(1)
                            ?.apply {
                                bindCoupon(this)
                            }
                    }

                    else -> {
                        vGood1Selected.isVisible = false
                        vGood2Selected.isVisible = false
                        vGood3Selected.isVisible = true
                        viewModel.response?.vipSkuList?.getOrNull(2)
                            ?.apply {
                                bindCoupon(this)
                            }
                    }
                }?.apply {
                    holder.btnBuy.text = displayInfo?.formatButtonText()
                    bindSaveTip(this)
                }
                // Writing the state drives the countdown label through combine, and later the pay
                // amount and the navigation level.
                viewModel.vipInfoState.value = info
            }

            // Without a selected SKU, the header keeps whatever onCreateView put there.
            val vipInfo = viewModel.vipInfoState.value ?: return

            //下面是对月卡权益描述的专程,优先级是下载的图片，顶层标题，接口返回的标题

            val cardInfo =
                args.response.cardInfoList.orEmpty().firstOrNull { it.skuType == vipInfo.skuType }

            //按会员等级选择本地图标
            val icon = when (vipInfo.level) {
                1 -> R.drawable.ic_rank_0
                2 -> R.drawable.ic_rank_1
                3 -> R.drawable.ic_rank_2
                else -> {
                    // Levels outside 1 to 3 give resource id 0, which leaves the icon without a
                    // drawable.
                    0
                }
            }

            ivIcon.setImageResource(icon)
            tvTitle.text = when (vipInfo.level) {
                1 -> "开通成家会员"
                2 -> "开通成家年费会员"
                3 -> "开通成家至尊会员"
                else -> args.response.title
            }

            //如果有图片就用图片作为标题
            val titleImage = vipInfo.displayInfo?.icon
            // An image URL replaces the text title only when it is non-empty; the text still stays
            // set underneath.
            ivTitle.isGone = titleImage.isNullOrEmpty()
            if (titleImage != null) {
                Glide.with(this@MonthCardGoodInfo3DialogFragment).load(titleImage).into(ivTitle)
            }
        }
    }

    /**
     * Returns early when no SKU in the arguments can use a coupon. Otherwise it keeps the layout
     * space but makes the coupon row invisible for SKUs that cannot use one, and it makes sure the
     * countdown is running.
     */
    private fun bindCoupon(info: MonthCardGoodInfoResponse.SkuInfo) {
        val holder = binding ?: return
        if (!hasCouponFeature) return
        holder.vCoupon.isInvisible = !info.canUseCoupon()
        holder.tvCoupon.text = "可抵扣${info.couponAmountDesc}"
        startCouponCountDown()
        holder.vCoupon.setOnClickListener(this::onCouponClick)
    }

    private val hasCouponFeature: Boolean
        get() = hasCoupon

    private fun bindSaveTip(info: MonthCardGoodInfoResponse.SkuInfo?) {
        val holder = binding ?: return
        // Null or empty saving text hides the tip; this overwrites the button text1 that
        // onCreateView placed in tvTip.
        if (info?.couponAmountDesc.isNullOrEmpty()) {
            holder.tvTip.isGone = true
        } else {
            holder.tvTip.isVisible = true
            holder.tvTip.text = "为您节省${info?.couponAmountDesc}"
        }

    }

    /**
     * Fills the texts of each slot once. The coupon row is removed from the layout entirely when
     * no SKU has a coupon.
     */
    private fun bindGoodPrices() {
        val holder = binding ?: return
        holder.apply {
            vCoupon.isGone = !hasCouponFeature
            if ((viewModel.response?.vipSkuList?.size ?: 0) >= 2) {
                viewModel.response?.vipSkuList?.getOrNull(0)
                    ?.displayInfo?.apply {
                        tvGood1Text1.text = text1
                        tvGood1Text2.text = this.text2
                        tvGood1Text4.text = this.text4
                        tvGood1Text9.text = this.text9

                    }
                viewModel.response?.vipSkuList?.getOrNull(1)
                    ?.displayInfo?.apply {
                        tvGood2Text1.text = this.text1
                        tvGood2Text2.text = this.text2
                        tvGood2Text4.text = this.text4
                        tvGood2Text9.text = this.text9
                    }
                // A plain let rather than ?.let, so a missing third SKU still runs the block and
                // hides the third slot.
                viewModel.response?.vipSkuList?.getOrNull(2).let { info ->
                    val isVisible = info != null
                    holder.vGood3.isVisible = isVisible
                    holder.tvGood3Text1.isVisible = isVisible
                    info?.displayInfo?.apply {
                        tvGood3Text1.text = this.text1
                        tvGood3Text2.text = this.text2
                        tvGood3Text4.text = this.text4
                        tvGood3Text9.text = this.text9
                    }
                }
            }
        }
    }

    /**
     * Fires for back presses and the close button; it leads back to the privilege chooser only
     * after onCreateView has set viewModel.response.
     */
    override fun onCancel(dialog: DialogInterface) {
        AnalyticsTracker.track("buyPopup", "skipType" to "cancel", "from" to args.viewFrom)
        viewModel.response?.let {
            findNavController().navigateSafely(
                NavGraphDirections.actionToChoosePrivilege(
                    it,
                    args.id,
                    args.type,
                    args.defaultGoodIndex,
                    args.showToast,
                    2,
                    args.viewFrom,
                    args.extra
                )
            )
        }
    }

    /**
     * Both are non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentMonthCardGoodInfo3Binding? = null
    private var paymentHelper: PaymentHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment's scope because no view exists yet in onCreate; logs one paymentAlert
        // per creation.
        lifecycleScope.launchWhenCreated {
            val child = viewModel.observeChild(args.id)
            AnalyticsTracker.trackProperties("paymentAlert", buildMap<String, Any> {
                put("viewFromString",args.viewFrom)
                put("paymentSession",paymentSession)
                child?.let {
                    putChildTrackInfo(it, args.viewFrom)
                }
            })
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMonthCardGoodInfo3Binding.inflate(inflater, container, false)
        paymentHelper = PaymentHelper(this)
        // Must come before bindGoodPrices and selectGood, which read the SKUs from
        // viewModel.response.
        viewModel.response = args.response
        val buttonInfo = args.response.buttonInfo
        binding?.apply {
            tvToast.isGone = !args.showToast
            tvTitle.text = args.response.title
            tvTip.text = buttonInfo?.text1
            ivClose.setOnClickListener(this@MonthCardGoodInfo3DialogFragment::onCloseClick)
        }
        bindGoodPrices()
        binding?.apply {
            tvGood1Click.setOnClickListener(this@MonthCardGoodInfo3DialogFragment::onOption1Click)
            tvGood2Click.setOnClickListener(this@MonthCardGoodInfo3DialogFragment::onOption2Click)
            vGood3.setOnClickListener(this@MonthCardGoodInfo3DialogFragment::onOption3Click)
            // Runs after bindGoodPrices, so the slot texts are in place before the default slot is
            // highlighted and the header is built.
            selectGood(args.defaultGoodIndex)
            btnBuy.setOnClickListener(this@MonthCardGoodInfo3DialogFragment::onOpenVipClick)
            tvRules.paint.isUnderlineText = true
            tvRules.setOnClickListener(this@MonthCardGoodInfo3DialogFragment::onRulesClick)

            tvMoreDiscounts.paint.isUnderlineText = true
            tvMoreDiscounts.setOnClickListener(this@MonthCardGoodInfo3DialogFragment::onMoreDiscountsClick)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the helper with the view; later payment events are ignored because
        // onMessageEvent finds it null.
        paymentHelper?.release()
        paymentHelper = null
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaymentEvent?) {
        if (event == null) return
        // Events are handled on the main thread, and only while a view and its helper exist.
        val helper = paymentHelper ?: return
        helper.handle(event, object : PaymentHelper.Callback {
            // Order status is looked up by the event's order id.
            override suspend fun queryPayResult(id: String) = viewModel.orderStatus(event.orderId)

            override fun toOrderList() {
                findNavController().navigateSafely(NavGraphDirections.actionToOrderList())
            }

            override fun onPayFail() {

            }

            override fun onPaySuccess() {
                AnalyticsTracker.track(
                    "paymentResultFrom",
                    "buyFrom" to "buyPopup",
                    "triggerViewFrom" to args.viewFrom,
                    "paymentSession" to paymentSession
                )
                // A failure in clearPayment is swallowed, so the user still reaches the speed-up
                // screen.
                runCatching {
                    viewModel.clearPayment()
                }
                findNavController().navigateSafely(
                    NavGraphDirections.actionToSpeedUp(
                        args.id,
                        args.type,
                        viewModel.vipInfoState.value?.level ?: 0, args.viewFrom, args.extra
                    )
                )
            }

        })
    }

    override fun onStart() {
        super.onStart()
        // Subscribed only while started, so EventBus payment events arrive only when the sheet is
        // visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
