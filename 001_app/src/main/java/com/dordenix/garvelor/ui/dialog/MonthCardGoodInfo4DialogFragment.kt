/*
 * Shows a bottom-sheet offer of up to three membership SKUs taken from the navigation argument,
 * lets the user pick one, and starts a purchase either in-app or through a web page. onCreateView
 * hands args.goodInfo to the view model and calls bindGoods, which records the index, pushes the
 * chosen SKU into viewModel.selectedSku and redraws the title, buy button, coupon, rights banner
 * and item tiles; the coupon ticker and privilege link read that same flow. Payment events arrive
 * over EventBus between onStart and onStop and go to the PayHelper that lives from onCreateView to
 * onDestroyView. A web purchase comes back through resultLauncher, which tracks the result and
 * navigates to either a general alert or the pay-result destination. Cancelling the sheet
 * navigates to a cancel-pay destination carrying the current selection.
 */
package com.dordenix.garvelor.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.config.remote.BannerInfo as BannerItem
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse
import com.dordenix.garvelor.ui.WebActivity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import databinding.DialogMonthCardGoodInfo4Binding
import app.ui.ext.showLoading as withLoading
import app.dialog.BaseBottomSheetDialogFragment
import dialogs.MonthCardGoodInfo4DialogFragmentArgs
import dialogs.MonthCardGoodInfo4DialogFragmentDirections
import app.error.ErrorReporter as ErrorHandler
import app.nav.params.ImEvent as PayMessageEvent
import helper.ClickHelper.onClick
import app.ext.navigateSafely as safeNavigate
import helper.CustomerStatus
import util.putChildProperties as putPayInfo
import app.net.ApiUrls.normalizeUrl as withAppParams
import app.net.ApiUrls.absoluteUrl as withUserParams
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import app.dialog.ActionDialogFragment as LoadingDialog
import logging.Logger2.d as logD
import app.res.NavActions as NavGraphDirections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import payment.PaymentHelper as PayHelper
import app.billing.OrderStatus as PayResult
import util.dpToPx
import util.getColorCompat
import app.data.repository.SensorsAnalytics as Tracker
import android.os.CountDownTimer
import app.dialog.ActionDialogFragment as DemandBottomAlertDialog
import app.ui.ext.showLoading as await
import app.res.NavActions as BottomAlertMapper
import dialogs.MonthCardGoodInfo4DialogFragmentDirections as PaymentResultAlerts
import app.time.CountdownFormatter
import util.PaymentSourceMapper as ViewFromMapper
import util.putChildProperties as putChildEventProps
import app.ext.navigateSafely
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.nav.params.ImEvent as PaymentEvent
import app.data.repository.SensorsAnalytics as Analytics
import app.ui.ext.setCornerRadius
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam
import dagger.hilt.android.AndroidEntryPoint
import app.net.normalizeUrl as formatUrl
import app.net.absoluteUrl as toUri
import helper.ClickHelper.onClick as clickWithTrigger
import app.config.remote.BannerInfo

@AndroidEntryPoint
class MonthCardGoodInfo4DialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Copies the call track param and replaces viewFrom with "upgradePopup" when the offer is the
     * single level-3 SKU. It is lazy because args can only be read once the fragment has its
     * arguments, not during construction.
     */
    private val trackParamLazy = lazy {
        args.callTrackParam.copy(
            viewFrom = if (isSuperVip) "upgradePopup" else args.callTrackParam.viewFrom
        )
    }

    /**
     * Most tracking calls and navigations below read this adjusted copy rather than
     * args.callTrackParam.
     */
    private val trackParam by trackParamLazy

    private val args by navArgs<MonthCardGoodInfo4DialogFragmentArgs>()

    private val viewModel by viewModels<MonthCardGoodInfo4ViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that can outlive the view
     * reach it through binding? and do nothing when it is null.
     */
    private var binding: DialogMonthCardGoodInfo4Binding? = null

    /**
     * Created with the view and released in onDestroyView; payment events and payMonthCard results
     * are routed through it.
     */
    private var messageHelper: PayHelper? = null

    /**
     * One random id per fragment instance, sent with the paymentAlert and paymentConfirm events so
     * they can be matched; a recreated fragment gets a new id.
     */
    private val paymentSession = UUID.randomUUID().toString()

    /**
     * 优惠券倒计时是否已启动
     */
    private var couponCounting = false
    /**
     * Last index passed to bindGoods, forwarded as selectIndex when the sheet is cancelled.
     */
    private var selectedIndex: Int = 0

    // 判断是否是超级会员
    private val isSuperVip by lazy {
        // True only for exactly one SKU at level 3: [level 3] gives true, [level 1, level 3] gives
        // false, and a null or empty list gives false.
        args.goodInfo.vipSkuList.orEmpty().let {
            it.size == 1 && it.first().level == 3
        }
    }
    private val hasCoupon by lazy {
        // True when at least one SKU can use a coupon; when false the coupon view stays GONE and
        // bindCoupon returns at once.
        args.goodInfo.vipSkuList.orEmpty().any { it.canUseCoupon() }
    }


    init {
        // Uses the same theme resource as the dialog built in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132017448)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(
            requireContext(), 2132017448
        )
            .apply {
                // Skipping the collapsed state, refusing to hide and a 700dp peek keep the sheet
                // open at full height, so the close button or a cancel is the way out.
                behavior.setSkipCollapsed(true)
                behavior.setHideable(false)
                behavior.setPeekHeight(this@MonthCardGoodInfo4DialogFragment.dpToPx(700))
            }
    }

    /**
     * 优惠券倒计时，只启动一次
     */
    private fun startCouponCountdown() {
        // The flag is set once the launched block runs and is never reset here, so bindGoods calls
        // after that do not start a second ticker.
        if (couponCounting) return
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            couponCounting = true
            // Pairing a one-second tick with selectedSku re-checks canUseCoupon() every second as
            // well as on each new selection; launchWhenStarted pauses it while the view is
            // stopped.
            combine(
                flow {
                    // 每秒刷新一次
                    while (true) {
                        emit(System.currentTimeMillis())
                        delay(1000)
                    }
                },
                viewModel.selectedSku
            ) { tick, sku -> tick to sku }
                .collectLatest { (_, sku) ->
                    binding?.vCoupon?.visibility =
                        if (sku?.canUseCoupon() == true) View.VISIBLE else View.INVISIBLE
                }
        }
    }

    /**
     * 按钮名称
     */
    private fun buildButtonText(info: MonthCardGoodInfoResponse.SkuInfo, displayInfo: MonthCardGoodInfoResponse.SkuInfo.Info): String {
        // Level 3 gets one of two fixed labels depending on whether upgradeSupremeSku exists;
        // other levels use text6_1_2. text6_1 is then appended in parentheses, so "X" and "Y" give
        // "X(Y)", and a null text6_1 gives "X()".
        val buttonName = if (info.level == 3) {
            if (args.goodInfo.upgradeSupremeSku != null) {
                "开通不限时间至尊会员"
            } else {
                "升级不限时间至尊会员"
            }
        } else {
            displayInfo.text6_1_2.orEmpty()
        }
        return "$buttonName(${displayInfo.text6_1.orEmpty()})"
    }

    private fun bindCoupon(info: MonthCardGoodInfoResponse.SkuInfo) {
        val b = binding
        if (b == null || !hasCoupon) return

        // INVISIBLE rather than GONE keeps the coupon's layout space when the selected SKU has no
        // coupon but another SKU does.
        b.vCoupon.visibility = if (info.canUseCoupon()) View.VISIBLE else View.INVISIBLE
        b.tvCoupon.text = "可抵扣${info.couponAmountDesc}"
        startCouponCountdown()
        // The listener is replaced on every bind, so only one coupon navigation is attached.
        b.vCoupon.setOnClickListener {
            findNavController().safeNavigate(MonthCardGoodInfo4DialogFragmentDirections.actionToCoupon())
        }
    }

    private fun bindTipText(info: MonthCardGoodInfoResponse.SkuInfo?) {
        val b = binding ?: return
        // A null SKU or an empty coupon description hides the tip; this replaces the
        // buttonInfo.text1 set in onCreateView.
        if (info?.couponAmountDesc.isNullOrEmpty()) {
            b.tvTip.visibility = View.GONE
        } else {
            b.tvTip.visibility = View.VISIBLE
            b.tvTip.text = "为您节省${info?.couponAmountDesc}"
        }
    }

    /**
     * Redraws the whole sheet for one SKU index and is called again from each tile's click
     * listener. The index is stored before the binding check so cancel still forwards it when no
     * view exists.
     */
    private fun bindGoods(index: Int) {
        selectedIndex = index
        val b = binding ?: return
        b.vCoupon.visibility = if (!hasCoupon) View.GONE else View.VISIBLE
        val goodViewArray = listOf(b.good1, b.good2, b.good3)
        val vipSkuList = viewModel.goodInfo?.vipSkuList ?: emptyList()
        // An index outside the list gives null: the button text becomes null, the tip is hidden
        // and the title falls back to args.goodInfo.title.
        val info = vipSkuList.getOrNull(index)
        // Publishing the choice drives the coupon ticker and the level read by the privilege link.
        viewModel.selectedSku.value = info
        b.btnBuy.text = info?.displayInfo?.let { displayInfo -> buildButtonText(info, displayInfo) }
        bindTipText(info)
        // Levels 1 and 2 share one title; level 3 shows the upgrade title only in super-VIP mode
        // with upgradeSupremeSku.vipLevel above 0, e.g. vipLevel 0 or a missing upgrade SKU falls
        // back to the regular title.
        b.tvTitle.text = when {
            info?.level == 1 -> "开通会员后即可联系家长"
            info?.level == 2 -> "开通会员后即可联系家长"
            info?.level == 3 -> {
                if (isSuperVip) {
                    val upgradePrice = viewModel.goodInfo?.upgradeSupremeSku?.vipLevel ?: 0
                    if (upgradePrice > 0) "升级至尊会员后即可享受该权益" else "开通会员后即可联系家长"
                } else "开通会员后即可联系家长"
            }
            else -> args.goodInfo.title
        }

        info?.let { bindCoupon(info) }

        // Super-VIP mode swaps the goods list, tag link and reference row for a single bottom
        // image.
        b.ivBottomSuperContent.visibility = if (isSuperVip) View.VISIBLE else View.GONE
        b.clGoods.visibility = if (isSuperVip) View.GONE else View.VISIBLE

        b.tvTag.visibility = if (isSuperVip) View.GONE else View.VISIBLE
        b.reference4.visibility = if (isSuperVip) View.GONE else View.VISIBLE
        // The bottom image, like tvTag, opens the web purchase page.
        b.ivBottomSuperContent.onClick {
            toWebBuyVip()
        }
        // The banner adapter is rebuilt from the view model's rights list for the selected SKU on
        // every bind; with no SKU the previous adapter stays.
        Glide.with(this).let { glide ->
            info?.let {
                val bannerList = viewModel.getRightsList(info, isSuperVip, trackParam)
                logD("显示图片列表:${bannerList.map { it.banner.orEmpty() }}")
                val adapter = object : BannerImageAdapter<BannerItem>(bannerList) {
                    override fun onBindView(holder: BannerImageHolder, data: BannerItem, position: Int, size: Int) {
                        glide.load(data.banner).into(holder.imageView)
                    }
                }
                b.banner.setAdapter(adapter)
            }
        }
        // The three tiles map to SKU positions 0 to 2: missing SKUs hide their tile and SKUs past
        // the third are not shown. Tapping the second tile calls bindGoods(1), which recolors all
        // tiles.
        goodViewArray.forEachIndexed { goodIndex, itemBinding ->
            val goodInfo = vipSkuList.getOrNull(goodIndex)
            itemBinding.root.visibility = if (goodInfo != null) View.VISIBLE else View.GONE
            val selected = index == goodIndex
            goodInfo?.let {
                goodInfo.displayInfo.let { displayInfo ->
                    val textColor = if (selected) 2131100377 else 2131099681
                    itemBinding.root.setOnClickListener { bindGoods(goodIndex) }
                    itemBinding.tvGoodText1.text = displayInfo?.text1_1
                    itemBinding.tvGoodText2.text = displayInfo?.text2
                    itemBinding.tvGoodText3.text = displayInfo?.text3_1
                    itemBinding.vGoodBg.backgroundTintList = ColorStateList.valueOf(
                        this@MonthCardGoodInfo4DialogFragment.getColorCompat(
                            if (selected) 2131100378 else 2131099688
                        )
                    )
                    itemBinding.tvReference.setTextColor(ContextCompat.getColor(itemBinding.tvReference.context, textColor))
                    itemBinding.tvGoodText2.setTextColor(ContextCompat.getColor(itemBinding.tvGoodText2.context, textColor))
                    itemBinding.tvGoodText3.setTextColor(ContextCompat.getColor(itemBinding.tvGoodText3.context, textColor))
                }
            }
        }
    }

    /**
     * 去wap购买
     */
    private fun toWebBuyVip() {
        // Tracks the choice, then resolves the purchase URL from the view model, adds app
        // parameters and then user parameters, and opens it in WebActivity through resultLauncher
        // so the outcome returns to onActivityResultFrom.
        Tracker.track(
            name = "buyPopup",
            "skipType" to "moreDiscounts",
            "from" to trackParam.viewFrom,
            "isFromPhoto" to trackParam.isFromPhoto
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            resultLauncher.launch(
                WebActivity.createIntent(
                    requireContext(),
                    withUserParams(
                        withAppParams(viewModel.loadBuyVipUrl())
                    ),
                    WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom(trackParam.viewFrom).build(),
                )
            )
        }
    }

    /**
     * Tracks the cancel and, when the view model holds the goods info, opens the cancel-pay
     * destination with succType 3, the track param and the last selected index.
     */
    override fun onCancel(dialog: DialogInterface) {
        Tracker.track(
            name = "buyPopup",
            "skipType" to "cancel",
            "from" to trackParam.viewFrom,
            "isFromPhoto" to trackParam.isFromPhoto
        )
        viewModel.goodInfo?.let { response ->
            val directions = MonthCardGoodInfo4DialogFragmentDirections.actionToCancelPay(
                response,
                from = args.from,
                curPage = args.curPage,
                succType = 3,
                trackParam,
                selectIndex = selectedIndex
            )
            findNavController().safeNavigate(directions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on the fragment's own lifecycle scope, not the view's, so it does not depend on the
        // view existing.
        lifecycleScope.launchWhenCreated {
            val payInfo = viewModel.fetchChildInfo(args.from)
            if (isSuperVip) {
                // The upgrade-popup event maps a viewFrom of "homePage" to one fixed label and
                // every other source to another.
                Tracker.track(
                    name = "upgradePopup",
                    "from" to if (args.callTrackParam.viewFrom == "homePage") "多看三个" else "回看列表",
                )
            }
            val propertiesMap = mutableMapOf<String, Any?>().apply {
                set("viewFromString", trackParam.viewFrom)
                set("paymentSession", paymentSession)
                set("isFromPhoto", trackParam.isFromPhoto)
                // Child properties are added only when fetchChildInfo returns something, so the
                // event still goes out with the session and source when it returns null.
                payInfo?.let {
                    putPayInfo(payInfo, trackParam.viewFrom)
                }
            }
            Tracker.track(name = "paymentAlert", propertiesMap)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned and the view model given goodInfo before bindGoods, since
        // bindGoods returns early without a binding and reads viewModel.goodInfo for the SKU list.
        val b = DialogMonthCardGoodInfo4Binding.inflate(inflater, container, false)
        binding = b
        messageHelper = PayHelper(this)
        viewModel.initGoodInfo(args.goodInfo)

        val buttonInfo = args.goodInfo.buttonInfo
        b.tvTitle.text = args.goodInfo.title
        b.tvTip.text = buttonInfo?.text1

        b.ivClose.setOnClickListener {
            // cancel() rather than dismiss() makes onCancel run, so closing also tracks and opens
            // the cancel-pay destination.
            dialog?.cancel()
        }
        b.tvTopTip.visibility = if (CustomerStatus.shouldShowTopTip()) View.VISIBLE else View.GONE
        // The lifecycle observer lets the banner follow the view lifecycle for its auto-scrolling.
        b.banner.setIndicator(b.indicator, false)
        b.banner.addBannerLifecycleObserver(viewLifecycleOwner)
        bindGoods(args.selectIndex)
        b.btnBuy.setOnClickListener {
            openVip()
        }
        // 添加下划线
        b.tvPrivilege.paint.isUnderlineText = true
        b.tvPrivilege.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // The level is read from the selected SKU at click time, so picking a level-3 SKU
                // in a multi-SKU list passes true here even though the isSuperVip property is
                // false.
                val isSuperVip = viewModel.selectedSku.first()?.level == 3
                findNavController().safeNavigate(MonthCardGoodInfo4DialogFragmentDirections.actionToVipPrivilege(isSuperVip))
            }
        }
        //添加下划线
        b.tvTag.paint.isUnderlineText = true
        b.tvTag.onClick {
            toWebBuyVip()
        }

        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the helper with the view lets a late event find messageHelper null and do
        // nothing.
        messageHelper?.release()
        messageHelper = null
        binding = null
    }

    /**
     * Receives payment events on the main thread while registered between onStart and onStop, and
     * hands them to the PayHelper together with callbacks. queryPayResult looks up the event's
     * orderId and does not use the QR code URL it is given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayMessageEvent?) {
        if (event == null) return
        messageHelper?.handle(event, object : PayHelper.Callback {
            override fun toOrderList() {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    viewModel.resetPayment()
                }
            }

            // A failed payment leaves the sheet as it is.
            override fun onPayFail() {
            }

            override fun onPaySuccess() {
                findNavController().safeNavigate(MonthCardGoodInfo4DialogFragmentDirections.actionToPaySuccess())
            }

            override suspend fun queryPayResult(qrCodeUrl: String): PayResult? {
                return viewModel.orderStatus(event.orderId)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits event delivery to while the fragment
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tracks the tap, sends paymentConfirm with the selected SKU's month count and discounted
     * price, then creates the order behind a loading dialog and posts it to the PayHelper. Any
     * exception along the way goes to the error reporter instead of the order being posted.
     */
    private fun openVip() {
        Tracker.track(
            name = "buyPopup",
            "skipType" to "openVip",
            "from" to trackParam.viewFrom,
            "isFromPhoto" to trackParam.isFromPhoto
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val payInfo = viewModel.fetchChildInfo(args.from)
                val propertiesMap = mutableMapOf<String, Any?>().apply {
                    // A null or zero monthCount leaves buyAmountNew out of the event entirely.
                    viewModel.selectedSku.value?.monthCount?.takeIf { it > 0 }?.also {
                        // buyAmountNew	购买数量(月)	int	本次购买的开通时长
                        set("buyAmountNew", it)
                    }
                    viewModel.selectedSku.value?.let {
                        set("moneyAmountNew", it.usingCouponPrice.toFloat())
                    }
                    set("paymentSession", paymentSession)
                    set("viewFromString", trackParam.viewFrom)
                    set("isFromPhoto", trackParam.isFromPhoto)
                    payInfo?.let { putPayInfo(payInfo, trackParam.viewFrom) }
                }
                Tracker.track(name = "paymentConfirm", propertiesMap)
                // The loading dialog is shown in the child fragment manager while the order
                // request runs; the source id comes from mapping trackParam.viewFrom.
                val payOrder = LoadingDialog().withLoading(childFragmentManager) {
                    viewModel.payMonthCard(ViewFromMapper.sourceIdOf(trackParam.viewFrom))
                }
                messageHelper?.post { payOrder }
            } catch (e: Exception) {
                ErrorHandler.handle(requireContext(), e)
            }

        }
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityResultFrom(result)
    }

    /**
     * Only RESULT_OK is handled; other result codes leave the sheet unchanged.
     */
    private fun onActivityResultFrom(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launchWhenCreated {
                val payInfo = viewModel.fetchChildInfo(args.from)
                val propertiesMap: MutableMap<String, Any?> = mutableMapOf<String, Any?>(
                    "buyFrom" to "buyPage",
                    "triggerViewFrom" to trackParam.viewFrom,
                ).apply {
                    set("isFromPhoto", trackParam.isFromPhoto)
                    payInfo?.let { putPayInfo(payInfo, trackParam.viewFrom) }
                }
                Tracker.track(name = "paymentResultFrom", propertiesMap)
                // A failed reset is swallowed so the follow-up navigation still happens.
                runCatching { viewModel.resetPayment() }
                // Any failure loading the alert data gives null, which sends the user to the
                // pay-result destination with the selected SKU level, or 0 when nothing is
                // selected.
                val alertDialogData = runCatching {
                    LoadingDialog().withLoading(childFragmentManager) {
                        viewModel.paySuccessDemandInfo(viewModel.vipInfoFlow.value?.level ?: 0)
                    }
                }.getOrNull()
                // 有提示弹窗数据时展示弹窗，否则进入支付结果页
                if (alertDialogData != null) {
                    findNavController().safeNavigate(
                        NavGraphDirections.commonGeneralAlert(alertDialogData)
                    )
                } else {
                    findNavController().safeNavigate(
                        MonthCardGoodInfo4DialogFragmentDirections.actionToPayResult(
                            args.from,
                            args.curPage,
                            viewModel.selectedSku.value?.level ?: 0,
                            trackParam
                        )
                    )
                }
            }
        }
    }

    /**
     * Cleared when the countdown flow closes.
     */
    internal var isCouponCounting = false
    private lateinit var payChild: PayChild

    /**
     * Shows the time left on the coupon from a CountDownTimer bridged into a flow and combined
     * with monthCardInfo, so the text updates on each tick and on each info change; a null info
     * skips that update.
     */
    private fun couponCountDown() {
        viewLifecycleOwner.lifecycleScope.launch {
            callbackFlow {
                // Counts down from Long.MAX_VALUE, so elapsed time is Long.MAX_VALUE - millisUntilFinished
                val timer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        trySend(millisUntilFinished)
                    }

                    override fun onFinish() {}
                }.start()
                // Runs when the collector is cancelled with the view scope, stopping the timer so
                // it does not keep ticking.
                awaitClose {
                    timer.cancel()
                    isCouponCounting = false
                }
            }.combine(viewModel.monthCardInfo) { millisUntilFinished, _ -> millisUntilFinished }
                .collect { millisUntilFinished ->
                    val info = viewModel.monthCardInfo.first() ?: return@collect
                    // With couponExpirationTime 60000 and 3000 ms elapsed since the timer started,
                    // remaining is 57000 before formatting.
                    val remaining = info.couponExpirationTime - (Long.MAX_VALUE - millisUntilFinished)
                    binding?.couponCountDownText?.text = CountdownFormatter.format(remaining)
                }
        }
    }

    /**
     * PaymentEvent and PayMessageEvent alias the same class, so the JVM name keeps this overload
     * from clashing with onMessageEvent above.
     */
    @JvmName("onPaymentEvent")
    fun onMessageEvent(event: PaymentEvent) {
        // Only a SUCCESS status acts; it tracks with args values and the session, resets payment,
        // then opens the alert or pay result using the monthCardInfo level.
        if (event.status == PaymentEvent.Status.SUCCESS) {
            lifecycleScope.launch {
                val child = viewModel.fetchChildInfo(args.from)
                val props = mutableMapOf<String, Any?>(
                    "buyFrom" to "buyPage",
                    "triggerViewFrom" to args.viewFrom,
                    "paymentSession" to paymentSession
                )
                props["isFromPhoto"] = args.isFromPhoto
                if (child != null) {
                    putChildEventProps(props, child, args.viewFrom)
                }
                Analytics.track("paymentResultFrom", props)
                runCatching { viewModel.resetPayment() }
                val demandDialogInfo = runCatching {
                    DemandBottomAlertDialog().await(childFragmentManager) {
                        viewModel.paySuccessDemandInfo(viewModel.monthCardInfo.value?.level ?: 0)
                    }
                }.getOrNull()
                if (demandDialogInfo != null) {
                    findNavController().navigateSafely(BottomAlertMapper.commonGeneralAlert(demandDialogInfo))
                } else {
                    findNavController().navigateSafely(
                        PaymentResultAlerts.actionToPayResult(
                            args.from,
                            args.curPage,
                            viewModel.monthCardInfo.value?.level ?: 0,
                            args.callTrackParam
                        )
                    )
                }
            }
        }
    }

    private lateinit var callTrackParam: CallTrackParam
    private lateinit var webActivityLauncher: ActivityResultLauncher<Intent>

    private class DemandDialogInfoLoader(private val fragment: MonthCardGoodInfo4DialogFragment) {
        // Fetches the same post-payment alert data as onActivityResultFrom, using the vipInfoFlow
        // level or 0 when none is known.
        suspend operator fun invoke(): CommonBottomAlertData? {
            return fragment.viewModel.paySuccessDemandInfo(fragment.viewModel.vipInfoFlow.value?.level ?: 0)
        }
    }

    /**
     * Loads each banner image through the given RequestManager, rounds the corners once per
     * created holder and opens a web page on click.
     */
    private class BannerAdapter(
        banners: List<BannerInfo>,
        private val requestManager: RequestManager,
        private val fragment: MonthCardGoodInfo4DialogFragment
    ) : BannerImageAdapter<BannerInfo>(banners) {
        override fun onBindView(holder: BannerImageHolder?, data: BannerInfo?, position: Int, size: Int) {
            // A null holder skips binding.
            val imageView = holder?.imageView ?: return
            requestManager.load(data?.banner).into(imageView)
            viewHolder.imageView.clickWithTrigger {
                launchJumpUrl(data)
            }
        }

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder {
            // The radius is applied when a holder is created, so bound views already have it.
            return super.onCreateHolder(parent, viewType).apply {
                imageView.setCornerRadius(8f)
            }
        }

        private fun launchJumpUrl(bannerInfo: BannerInfo?) {
            // jumpUrl only decides whether a click does anything; the page opened comes from
            // getPayUrl() after formatUrl and toUri.
            if (bannerInfo?.jumpUrl == null) return
            // Waits for the view to be started before launching, and uses the fragment's web
            // launcher so the result returns to the fragment.
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val resultLauncher = fragment.webActivityLauncher
                resultLauncher.launch(
                    WebActivity.createIntent(
                        fragment.requireContext(),
                        fragment.viewModel.getPayUrl().formatUrl().toUri(),
                        WebActivity.ExtraWebData.ExtraWebDataBuilder()
                            .setFrom(fragment.callTrackParam.viewFrom)
                            .build()
                    )
                )
            }
        }
    }
}
