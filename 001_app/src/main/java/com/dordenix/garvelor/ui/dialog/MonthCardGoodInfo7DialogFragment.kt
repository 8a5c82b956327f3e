/*
 * Shows membership SKUs from the navigation args in a bottom-sheet dialog, lets the user pick one,
 * starts a payment for it and routes to the next screen when the result arrives. onCreateView
 * picks a default SKU through findDefaultSelectIndex and pushes it into the parent-scoped
 * MonthCardViewModel. Its selected-SKU flow then drives bindSkuItem, which fills the banner, the
 * pay button and the coupon footer. The pay button runs PurchaseFlow. Payment results come back as
 * ImEvent, either over EventBus (registered only between onStart and onStop) or from the
 * completion callback, and ActionHandler navigates according to the selected level.
 */
package com.dordenix.garvelor.ui.dialog

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.ui.WebActivity
import app.data.repository.SensorsAnalytics
import app.ui.PaymentProcessView
import app.ui.ViewHelper
import app.ext.glideWith
import app.ext.navigateSafely
import app.ui.ext.loadWithRatio
import app.binding.DetailPanelBinding
import res.DrawableIds
import res.StyleIds
import app.net.ApiUrls
import app.net.CommonUtils
import app.child.VipLevel
import app.child.vipLevelOf
import app.dialog2.MonthCardGoodInfo7DialogFragmentArgs
import app.dialog2.MonthCardGoodInfo7FragmentBase
import app.dialog2.MonthCardViewModel
import app.nav.params.ImEvent
import app.util.DimenUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.navigation.NavDirections
import app.billing.OrderStatus
import app.ui.ext.showLoading as awaitDialog
import app.error.ErrorReporter
import kotlinx.coroutines.flow.first
import app.dialog.ActionDialogFragment as LoadingDialog
import app.res.NavActions
import main.ViewIds
import app.res.LinkBuilder
import app.ui.PaymentProcessView.PaymentCallback
import androidx.core.content.ContextCompat
import app.binding.StatsRowBinding3
import app.child.Child
import app.dialog.ActionDialogFragment
import app.res.ColorResources
import app.res.DrawableResources
import app.time.CountdownFormatter
import app.ui.ext.showLoading
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import kotlinx.coroutines.flow.collectLatest

class MonthCardGoodInfo7DialogFragment : MonthCardGoodInfo7FragmentBase() {
    private var binding: DetailPanelBinding? = null
    /**
     * The ViewModel is owned by the parent fragment, so the selected SKU is shared with any other
     * fragment that asks the same parent for it, and it outlives this dialog's view.
     */
    private val viewModel: MonthCardViewModel by viewModels(ownerProducer = { requireParentFragment() }, factoryProducer = { defaultViewModelProviderFactory })
    private var messageHandler: PaymentProcessView? = null
    private val navArgs: MonthCardGoodInfo7DialogFragmentArgs by navArgs()
    /**
     * An empty list when the args carry no SKUs; every lookup below goes through getOrNull or
     * indexOfFirst, so an empty list shows no cards instead of throwing.
     */
    private val vipSkuList by lazy {
        navArgs.info.vipSkuList.orEmpty()
    }

    /**
     * True only for exactly one SKU at level 3; that case shows the right-hand layout with a
     * web-order button instead of the card grid.
     */
    private val isSingleTier by lazy {
        vipSkuList.size == 1 && vipSkuList[0].level == 3
    }

    private val navOptions: NavOptions by lazy {
        NavOptions.Builder().setLaunchSingleTop(true).build()
    }

    init {
        // Set in init so the style is in place before DialogFragment builds its dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleIds.BottomSheetDialogTheme)
    }

    /**
     * Runs for back press, outside touch and the close icon, which calls dialog.cancel(). The
     * abandon dialog receives the current selection's id and level, with level 0 when nothing is
     * selected.
     */
    override fun onCancel(dialog: DialogInterface) {
        trackBuyPopup("cancel")
        findNavController().navigateSafely(
            ChildDialogDirections.monthCardAbandon(
                info = navArgs.info,
                type = navArgs.type,
                childId = navArgs.childId,
                pageType = MonthCardGoodInfo7DialogFragment::class.java.simpleName,
                skuId = viewModel.getVipInfo().value?.id,
                callTrackParam = navArgs.callTrackParam,
                selectVipLevel = viewModel.getVipInfo().value?.level ?: 0
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 创建卡片埋点
        viewModel.trackCreateView(navArgs.callTrackParam)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DetailPanelBinding.inflate(inflater, container, false)
        this.binding = binding

        // Lives only as long as the view and is cleared in onDestroyView; callers reach it through
        // ?., so payment events that arrive after the view is gone do nothing.
        messageHandler = PaymentProcessView(this)

        binding.run {
            iconButton.setOnClickListener {
                dialog?.cancel()
            }

            // The default is selected before anything collects the flow, so the single-tier branch
            // below can read getVipInfo().value synchronously.
            findDefaultSelectIndex().let {
                vipSkuList.getOrNull(it)?.let { defaultSku ->
                    viewModel.selectSku(it, defaultSku)
                }
            }

            // The first matching source flag wins. For example, a param with both isFromVipLabel
            // and isFromImPage gets the VIP-label text.
            textNine.text = when {
                navArgs.callTrackParam.isFromVipLabel -> "开通会员享受专属标识"

                navArgs.callTrackParam.isFormThreeMore -> {
                    // Uses the first raw SKU's text2_1 as the tier name, with a literal fallback
                    // when it is missing.
                    val costName = navArgs.info.vipSkuList?.firstOrNull()?.displayInfo?.text2_1 ?: "会员"
                    "${costName}以上才能多看三个"
                }

                navArgs.callTrackParam.isFromHistory || navArgs.callTrackParam.isHomeHistory -> "年费及以上会员才能使用回看功能"
                navArgs.callTrackParam.isFromVisit -> "开通会员解锁谁看过我"
                navArgs.callTrackParam.isFirstRecommendList ||
                navArgs.callTrackParam.isHomeFirstRecommend -> "优先推荐权益介绍"

                navArgs.callTrackParam.isFromImPage -> "开通会员即可享受无限畅聊"
                else -> "开通会员获取对方联系方式"
            }

            // 规格逻辑
            if (!isSingleTier) {
                leftLayout.visibility = View.VISIBLE
                rightLayout.visibility = View.GONE
                val goodTextViewList = listOf(
                    itemOne,
                    itemTwo,
                    itemThree,
                    itemFour
                )
                // Sizing depends on the SKU count: 2 gives Two, 4 gives Four, and any other count,
                // 1 and 3 included, gives Three. Only four card views exist, so SKUs past index 3
                // are never shown.
                var skuSizeList = when (vipSkuList.size) {
                    2 -> GridSizes.Two
                    4 -> GridSizes.Four
                    else -> GridSizes.Three
                }

                // If any SKU has a usable coupon, cards without one keep the struck-through price
                // slot INVISIBLE so its space stays reserved and the cards line up. Otherwise the
                // slot is GONE on every card.
                val existsCouponSn =
                    navArgs.info.vipSkuList?.firstOrNull { it.usableCoupon && !it.couponSn.isNullOrEmpty() } != null
                goodTextViewList.forEachIndexed { index, layout ->
                    val vipLevelInfo = vipSkuList.getOrNull(index)
                    layout.root.isVisible = vipLevelInfo != null
                    vipLevelInfo?.let { skuInfo ->
                        val skuItem = skuInfo.displayInfo
                        ViewHelper.setDebouncedClickListener(
                            layout.root
                        ) {
                            viewModel.selectSku(index, skuInfo)
                        }
                        layout.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            // titleSize is used as the card height in dp; for example, Three gives
                            // 111dp.
                            height = DimenUtils.dpToPx(this@MonthCardGoodInfo7DialogFragment, skuSizeList.titleSize)
                        }
                        layout.textView4.textSize = skuSizeList.subtitleSize.toFloat()
                        layout.textView1.textSize = skuSizeList.priceSize.toFloat()
                        layout.textView2.textSize = skuSizeList.tagSize.toFloat()
                        if (existsCouponSn) {
                            layout.tvGoodText4.isInvisible =
                                !skuInfo.usableCoupon || skuInfo.couponSn.isNullOrEmpty()
                        } else {
                            layout.tvGoodText4.isVisible = false
                        }
                        layout.tvGoodText4.paintFlags =
                            layout.tvGoodText4.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        // Falls back to a level label when text2_1 is null or empty; an
                        // unrecognised level leaves the name empty.
                        layout.textView4.text = skuItem?.text2_1.orEmpty().ifEmpty {
                            when (vipLevelOf(skuInfo.level)) {
                                1 -> "普通会员"
                                2 -> "年费会员"
                                3 -> "至尊会员"
                                4 -> "超级会员"
                                5 -> "至尊会员升级版"
                                else -> ""
                            }
                        }
                        layout.textView1.text = skuItem?.text2
                        layout.textView2.text = skuItem?.text6_1
                        // The original price is shown struck through by the paint flag set above.
                        layout.tvGoodText4.text = "¥" + CommonUtils.formatPrice((skuInfo.originalPrice.toString()))
                    }
                }
                // Only the cards that have a SKU take part in highlighting.
                val displayGoodList = goodTextViewList.take(vipSkuList.size)
                viewLifecycleOwner.lifecycleScope.launch {
                    // Collection restarts on every resume and reapplies the highlight. Cards are
                    // matched by SkuInfo equality with the selected value.
                    this@MonthCardGoodInfo7DialogFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        // 同步选中规格的展示状态
                        viewModel.getVipInfo().collect { selected ->
                            displayGoodList.forEachIndexed { index, item ->
                                item.root.isSelected = vipSkuList.getOrNull(index) == selected
                            }
                            // A null selection only clears the highlights; the panel keeps what
                            // was last bound.
                            if (selected != null) {
                                bindSkuItem(this@run, selected)
                            }
                        }
                    }
                }
            } else {
                titleText.visibility = View.VISIBLE
                rightLayout.visibility = View.VISIBLE
                leftLayout.visibility = View.GONE
                // This branch binds the current selection once and does not collect the flow.
                viewModel.getVipInfo().value?.let {
                    bindSkuItem(this, it)
                }
                ViewHelper.setDebouncedClickListener(
                    primaryButton
                ) {
                    // Opens the web order page with the entry source attached, then closes the
                    // dialog. dismissAllowingStateLoss does not throw if the state has already
                    // been saved.
                    startActivity(
                        WebActivity.createIntent(
                            requireContext(),
                            ApiUrls.absoluteUrl(
                                ApiUrls.normalizeUrl("/order.html#/supreme-v3")
                            ),
                            WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom(
                                navArgs.callTrackParam.viewFrom
                            ).build()
                        )
                    )
                    dismissAllowingStateLoss()
                }
            }

            secondaryButton.setOnClickListener {
                trackBuyPopup("openVip")
                // The payment coroutine is tied to the view's lifecycle and only proceeds while
                // the view is resumed.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    PurchaseFlow(this@MonthCardGoodInfo7DialogFragment).run()
                }
            }


            textFive.setOnClickListener {
                // Prefers the selected SKU's own explanation URL; when it is null or empty, the
                // pay help screen opens instead.
                val explainUrl = viewModel.getVipInfo().value?.skuExplainUrl
                if (!explainUrl.isNullOrEmpty()) {
                    startActivity(
                        WebActivity.createIntent(
                            requireContext(),
                            explainUrl
                        )
                    )
                } else {
                    findNavController().navigateSafely(
                        NavActions.payHelp(false)
                    )
                }
            }

            // 设置加载限时高级会员倒计时
            navArgs.info.vipSkuList?.firstOrNull { skuInfo ->
                (skuInfo.usableCoupon && !skuInfo.couponSn.isNullOrEmpty()) || skuInfo.upgradeCountdown > 0L
            }?.let {
                // 设置倒计时点击主页路由
                footerLayout.setOnClickListener {
                    findNavController().navigateSafely(
                        NavActions.couponList()
                    )
                }
                // 加载限时倒计时
                viewLifecycleOwner.lifecycleScope.launch {
                    // The countdown is collected only while the view is resumed and stops when it
                    // pauses.
                    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        CouponCountdownLauncher(this@MonthCardGoodInfo7DialogFragment, this@run).run()
                    }
                }
            } ?: run {
                footerLayout.isVisible = false
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any payment dialog and drops the handler and binding, so late callbacks cannot
        // touch a destroyed view.
        messageHandler?.dismissDialog()
        messageHandler = null
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: ImEvent) {
        // Events for any order other than the one the handler is tracking are ignored.
        if (messageEvent.orderNo == messageHandler?.orderNo) {
            messageHandler?.handlePaymentResult(messageEvent, ActionHandler(messageEvent))
        }

    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so this fragment handles ImEvent only while it is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns an index into vipSkuList and never a negative value. Example: with no skuId,
     * selectVipLevel 0, a false status check and SKU levels [1,2,3], the target level is 2 and the
     * result is index 1. With an empty list it returns 0, and the caller's getOrNull selects
     * nothing.
     */
    private fun findDefaultSelectIndex(): Int {
        var checkItemLevel = -1
        if (!navArgs.skuId.isNullOrEmpty()) {
            val index = vipSkuList.indexOfFirst { it.id == navArgs.skuId }
            // A skuId that is not in the list falls back to the first card.
            checkItemLevel = if (index >= 0) index else 0
        } else {
            val selectVipLevel = when {
                navArgs.selectVipLevel > 0 -> navArgs.selectVipLevel
                // runBlocking holds the calling thread until the suspend status check returns.
                runBlocking { viewModel.checkSysStatus() } -> {
                    // When the check passes, a level-2 SKU with a usable coupon is preferred.
                    val hasWushuang1Info =
                        vipSkuList.firstOrNull { it.usableCoupon && !it.couponSn.isNullOrEmpty() && it.level == 2 }
                    // The next choice is any couponed SKU except a level-1 SKU whose text2 is the
                    // one-month label. With neither found, level 2 is used.
                    val hasSupremeInfo =
                        vipSkuList.firstOrNull { it.usableCoupon && !it.couponSn.isNullOrEmpty() && (it.level != 1 || it.displayInfo?.text2 != "1个月") }
                    hasWushuang1Info?.level ?: hasSupremeInfo?.level ?: 2
                }

                else -> 2
            }
            checkItemLevel = vipSkuList.indexOfFirst { it.level == selectVipLevel }
            // A level with no matching SKU falls back to index 0.
            checkItemLevel = if (checkItemLevel >= 0) checkItemLevel else 0
        }
        return checkItemLevel
    }

    /**
     * Fills the selected-SKU panel. The discount tag shows the coupon amount first; otherwise it
     * shows the price-difference text for bizType 9 with a positive lastPayAmount; otherwise null,
     * which leaves the text empty and hides the tag.
     */
    private fun bindSkuItem(layout: DetailPanelBinding, skuInfo: SkuListV2.SkuInfo) = layout.run {
        val skuItem = skuInfo.displayInfo
        textSix.text = if (skuInfo.usableCoupon && !skuInfo.couponSn.isNullOrEmpty()) {
            "立减${skuInfo.couponAmountDesc ?: ""}"
        } else if (skuInfo.bizType == 9 && skuInfo.lastPayAmount > 0f) {
            "补差价即可"
        } else {
            null
        }
        textSix.isVisible = textSix.text.isNotEmpty()
        secondaryButton.text = "${skuItem?.text6_1_2}(${skuItem?.text6_1.orEmpty()})"
        // A level-based banner is chosen first. Any matching entry-source case below overrides it,
        // so the source wins over the level. A level with no URL, such as 5 with no source flag,
        // falls through to the default drawable.
        var superVipLate = when (vipLevelOf(skuInfo.level)) {
            1 -> "https://cdn-a.example/fe/projects/app-mp/images/20230619/contact-dialog-banner-1.png"
            3 -> "https://cdn-a.example/fe/projects/app-mp/images/20230619/contact-dialog-banner-3.png"
            2 -> "https://cdn-a.example/fe/projects/app-mp/images/20230619/contact-dialog-banner-2.png"
            4 -> "https://cdn-a.example/fe/projects/app-mp/images/20230619/contact-dialog-banner-4.png"
            else -> ""
        }
        when {
            navArgs.callTrackParam.isFirstRecommendList ||
                    navArgs.callTrackParam.isHomeFirstRecommend -> {
                //优先触达
                superVipLate =
                    "https://cdn-a.example/fe/projects/app-mp/images/20230619/recommend-dialog-banner.png"
            }

            navArgs.callTrackParam.isFromVipLabel -> {
                superVipLate =
                    "https://cdn-a.example/fe/projects/app-mp/images/20230619/vipLogo-dialog-banner.png"
            }

            navArgs.callTrackParam.isFormThreeMore -> {
                superVipLate =
                    "https://cdn-a.example/fe/projects/app-mp/images/20230619/more-dialog-banner.png"
            }

            navArgs.callTrackParam.isFromHistory || navArgs.callTrackParam.isHomeHistory -> {
                superVipLate =
                    "https://cdn-a.example/fe/projects/app-mp/images/20230619/review-dialog-banner.png"
            }

            navArgs.callTrackParam.isFromVisit -> {
                superVipLate =
                    "https://cdn-a.example/fe/projects/app-mp/images/20230619/visit-dialog-banner.png"
            }

            navArgs.callTrackParam.isFromImPage -> {
                superVipLate = "https://cdn-b.example/app-mp/2026/03/vip/20260172.png"
            }

            else -> {

            }
        }
        if (superVipLate.isNotEmpty()) {
            glideWith().load(superVipLate).dontAnimate().loadWithRatio(this.leftImage)
        } else {
            glideWith().load(DrawableIds.defaultBanner).loadWithRatio(this.leftImage)
        }
        // 处理显示优惠券信息
        if (skuInfo.usableCoupon && !skuInfo.couponSn.isNullOrEmpty()) {
            footerLayout.isVisible = true
            textFour.text = skuInfo.couponAmountDesc ?: ""
            if (skuInfo.couponType == 3) {
                textThree.text = "老用户专享—立减"
                textTwo.text = ""
            } else {
                textThree.text = "优惠立减"
                textTwo.text = "优惠倒计时"
            }
        } else if (skuInfo.upgradeCountdown > 0L && skuInfo.lastPayAmount > 0f) {
            footerLayout.isVisible = true
            textThree.text = "限时升级抵扣"
            textFour.text = "${skuInfo.lastPayAmount}元"
            textTwo.text = ""
        } else {
            footerLayout.isVisible = false
        }
    }

    /**
     * function is taken from the first matching flag, or left empty; isCoupon is sent as false on
     * every call.
     */
    private fun trackBuyPopup(way: String) {
        SensorsAnalytics.track(
            "buyPopup",
            "skipType" to way,
            "from" to navArgs.callTrackParam.viewFrom,
            "isFromPhoto" to navArgs.callTrackParam.isFromPhoto,
            "function" to if (navArgs.callTrackParam.isFromSearchDemand) {
                "accurateSearch"
            } else if (navArgs.callTrackParam.isFormThreeMore) {
                "3cardsMore"
            } else if (navArgs.callTrackParam.isFromHistory) {
                "reviewList"
            } else {
                ""
            },
            "isCoupon" to false,
            "cardSection" to navArgs.callTrackParam.cardSessionString
        )
    }

    /**
     * titleSize is a card height in dp. The other three values go to TextView.setTextSize(float),
     * which reads them as sp.
     */
    sealed class GridSizes(
        val titleSize: Int, val subtitleSize: Int, val priceSize: Int, val tagSize: Int
    ) {
        data object Two : GridSizes(100, 12, 20, 28)
        data object Three : GridSizes(111, 14, 18, 24)
        data object Four : GridSizes(92, 12, 14, 20)
    }


    private val childPopNavOptions: NavOptions by lazy {
        // Pops back to popUpDestination inclusively, so a success screen replaces this dialog's
        // stack instead of sitting on top of it.
        NavOptions.Builder().setPopUpTo(ViewIds.popUpDestination, true).build()
    }

    /**
     * Receives PaymentProcessView's outcome callbacks for the order in one ImEvent.
     */
    private inner class ActionHandler(private val order: ImEvent) : PaymentCallback {
        override fun onWaiting() {
            // A pending payment opens the pay-error dialog; a failure does nothing and leaves the
            // dialog open.
            findNavController().navigateSafely(ChildDialogDirections.payError())
        }

        override fun onFail() = Unit

        /**
         * Routing depends on the selected level, with 0 when nothing is selected. Level 1 goes to
         * the normal success screen marked as coming from notification. Every other level except
         * 4, 0 included, goes to paySuccess. Level 4 opens the web order page and then continues
         * below.
         */
        override suspend fun handleSuccess() {
            val level = VipLevel(viewModel.getVipInfo().value?.level ?: 0)
            viewModel.trackPaymentResult(navArgs.callTrackParam, level.level)
            if (level.level == 1) {
                val action = NavActions.payNormalSuccess(
                    navArgs.type, navArgs.childId,
                    navArgs.callTrackParam.copy(
                        viewFrom = "notification",
                    )
                )
                findNavController().navigateSafely(direction = action, navOptions = childPopNavOptions)
                return
            }
            if (level != VipLevel(4)) {
                val action =
                    NavActions.paySuccess(
                        navArgs.type, navArgs.childId,
                        viewModel.getVipInfo().value?.level ?: 0, navArgs.callTrackParam
                    )
                findNavController().navigateSafely(direction = action, navOptions = childPopNavOptions)
                return
            }
            // This level is completed on the web order page
            startActivity(
                WebActivity.createIntent(
                    host = requireContext(),
                    url = ApiUrls.absoluteUrl(ApiUrls.normalizeUrl(LinkBuilder.orderPagePath(level))),
                    data = WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom(navArgs.callTrackParam.viewFrom).build()
                )
            )
            // Without a positive childId there is no follow-up screen, so the dialog just closes.
            if (navArgs.childId <= 0) {
                dismissAllowingStateLoss()
                return
            }

            try {
                // A loading dialog stays up while the info request runs. Any exception is reported
                // and the dialog is dismissed.
                val result = LoadingDialog().awaitDialog(childFragmentManager) {
                    viewModel.getInfo(navArgs.childId, navArgs.callTrackParam)
                }
                // The first part is used for the contact page, the second for the child detail page
                val actionGo: NavDirections = if (navArgs.type == 0) {
                    // Type 0 unpacks the info and the optional mobile response for the contact
                    // page; any other type opens the child detail page for the child's parentId.
                    val (info, child) = result.first
                    ChildDialogDirections.contactPhone(
                        childId = navArgs.childId,
                        mobileResponse = child,
                        info = info,
                        callTrackParam = navArgs.callTrackParam,
                    )
                } else {
                    NavActions.childDetail(result.second.parentId, navArgs.callTrackParam)
                }

                findNavController().navigateSafely(actionGo)
            } catch (e: Exception) {
                ErrorReporter.report(e)
                dismissAllowingStateLoss()
            }
        }

        override suspend fun queryOrderStatus(orderNo: String?): OrderStatus {
            // Takes the first status the flow emits, for the orderNo of the event this handler was
            // built with.
            return viewModel.observeOrderStatus(order.orderNo!!).first()
        }
    }

    /**
     * Calls the same getInfo as the success path. The result pairs the dialog info and an optional
     * mobile response with the child.
     */
    private class PairFetcher(private val dialog: MonthCardGoodInfo7DialogFragment) {
        suspend fun fetch(): Pair<Pair<MonthCardDialogInfo, ChildMobileResponse?>, Child> {
            return dialog.viewModel.getInfo(dialog.navArgs.childId, dialog.navArgs.callTrackParam)
        }
    }

    /**
     * Keeps tab styling in line with the selection. collectLatest cancels an unfinished pass when
     * a new value arrives.
     */
    private class VipLevelTabLauncher(
        private val dialog: MonthCardGoodInfo7DialogFragment,
        private val vipLevelTabs: List<StatsRowBinding3>,
        private val panel: DetailPanelBinding,
    ) {
        suspend fun run() {
            dialog.viewModel.getVipInfo().collectLatest {
                if (it != null) {
                    dialog.bindSkuItem(panel, it)
                }
                // indexOf gives -1 for a null selection or one not in the list, which leaves every
                // tab in its normal style.
                val index = dialog.vipSkuList.indexOf(it)
                vipLevelTabs.forEachIndexed { itemIndex, vipLevelTabItemBinding ->
                    if (itemIndex == index) {
                        vipLevelTabItemBinding.constraintLayout.setBackgroundResource(DrawableResources.tabItemSelectedBackground)
                        val textView = vipLevelTabItemBinding.textView1
                        val textColor = ContextCompat.getColor(textView.context, ColorResources.vipTypeSelectedText)
                        textView.setTextColor(textColor)

                        // Levels 2, 3 and 4 get their own badge background; any other level gets
                        // the default one.
                        val vipBgResId = when (vipLevelOf(it?.level ?: 0)) {
                            3 -> DrawableResources.vipTypeLevel3Background
                            4 -> DrawableResources.vipTypeLevel4Background
                            2 -> DrawableResources.vipTypeLevel2Background
                            else -> DrawableResources.vipTypeLevelDefaultBackground
                        }
                        vipLevelTabItemBinding.textView1.setBackgroundResource(vipBgResId)
                    } else {
                        val textView = vipLevelTabItemBinding.textView1
                        val textColor =
                            ContextCompat.getColor(textView.context, ColorResources.vipTypeNormalText)
                        textView.setTextColor(textColor)
                        vipLevelTabItemBinding.constraintLayout.setBackgroundResource(DrawableResources.tabItemNormalBackground)
                        vipLevelTabItemBinding.textView1.setBackgroundResource(DrawableResources.vipTypeNormalBackground)
                    }
                }
            }
        }
    }

    private class PurchaseFlow(private val dialog: MonthCardGoodInfo7DialogFragment) {
        /**
         * Creates the order behind a loading dialog and hands its id to the payment view. Any
         * exception is reported and nothing else happens, so the dialog stays open for another
         * try.
         */
        suspend fun run() {
            try {
                val f = ActionDialogFragment()
                val info =
                    f.showLoading(dialog.childFragmentManager) {
                        dialog.viewModel.pay(dialog.navArgs.callTrackParam)
                    }
                // The completion callback builds a SUCCESS event and sends it through
                // onMessageEvent, so it passes the same orderNo check as EventBus events. If the
                // handler is already gone, no payment starts.
                dialog.messageHandler?.startPayment(info.orderId) {
                    val event = ImEvent(ImEvent.Status.SUCCESS, info.orderId)
                    dialog.onMessageEvent(event)
                }
            } catch (error: Exception) {
                ErrorReporter.report(error)
            }
        }
    }

    private class CouponCountdownLauncher(
        private val dialog: MonthCardGoodInfo7DialogFragment,
        private val panel: DetailPanelBinding,
    ) {
        /**
         * Each emission pairs a SKU with a time value; a null SKU is skipped.
         */
        suspend fun run() {
            dialog.viewModel.observeCountDown().collectLatest { pair ->
                val item = pair.first ?: return@collectLatest
                val time = pair.second
                // Remaining time of the usable coupon, else of the upgrade offer; -1 when neither applies
                val remainder = if (item.usableCoupon && !item.couponSn.isNullOrEmpty()) {
                    // A coupon's remaining time comes first. Example: couponExpirationTime 5000
                    // with time equal to Long.MAX_VALUE minus 2000 gives a remainder of 3000.
                    item.couponExpirationTime - (Long.MAX_VALUE - time)
                } else {
                    // Without a coupon, a non-positive upgrade countdown gives -1.
                    if (item.upgradeCountdown <= 0) {
                        -1L
                    } else {
                        item.upgradeCountdown - (Long.MAX_VALUE - time)
                    }
                }
                val text = CountdownFormatter.format(remainder)
                // The info row is hidden whenever the formatter returns empty text.
                panel.infoLayout.isVisible = text.isNotEmpty()
                panel.textOne.text = text
            }
        }
    }
}
