/*
 * Presents a purchase dialog for a single VIP SKU. It shows a promo image, a banner of
 * SupremeDanMu entries, and a buy button labelled with the SKU's price. Tapping buy shows a
 * loading dialog while the view model creates an order, then hands the order id to
 * PaymentProcessView. Payment results reach onMessageEvent either from the startPayment callback
 * or from EventBus, which is registered only between onStart and onStop. Only results for the
 * order PaymentProcessView is currently handling are processed. Success opens the order page in
 * WebActivity and closes the dialog.
 */
package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerControlBinding
import app.binding.TextPairBinding3
import app.child.VipLevel
import app.ralvinia.SupremeBuyDialogFragmentBase
import app.ralvinia.SupremeFirstRecommendBuyDialogFragmentArgs as SupremeFirstRecommendBuyDialogArgs
import app.ralvinia.VipPurchaseViewModel
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.ext.navigateSafely
import app.error.ErrorReporter
import app.nav.params.ImEvent
import app.net.ApiUrls
import app.res.LinkBuilder
import app.res.StringResources
import app.ui.PaymentProcessView
import app.ui.ext.showLoading
import kotlinx.coroutines.flow.first as C
import com.bumptech.glide.Glide
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.ui.WebActivity
import com.youth.banner.adapter.BannerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.collections.firstOrNull as p0
import kotlin.collections.toList as z1

class SupremeFirstRecommendBuyDialogFragment : SupremeBuyDialogFragmentBase() {

    /**
     * Reads navigation arguments lazily from the fragment's arguments and throws when they are
     * absent, so args must not be read before arguments are set.
     */
    private val argsLazy: NavArgsLazy<SupremeFirstRecommendBuyDialogArgs> = NavArgsLazy(
        SupremeFirstRecommendBuyDialogArgs::class
    ) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val viewModelLazy = viewModels<VipPurchaseViewModel>()

    /**
     * Created in onCreateView and cleared in onDestroyView, so every ?. call on it does nothing
     * once the view is gone.
     */
    private var paymentHelper: PaymentProcessView? = null
    private val viewModel: VipPurchaseViewModel get() = viewModelLazy.value
    private val args get() = argsLazy.value
    private var binding: BannerControlBinding? = null
    init {
        // Set in init so the style is in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, StringResources.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BannerControlBinding.inflate(inflater, container, false)
        this.binding = binding
        val imageUrl = "https://cdn.vipapp.example/mp/2026/04/vip3/至尊会员享受超级曝光.webp"
        Glide.with(this).load(imageUrl).into(binding.imageView)

        paymentHelper = PaymentProcessView(this)
        val vipSkuList = args.info.vipSkuList
        val sku = vipSkuList?.p0()
        // sku is null when vipSkuList is null or p0 yields nothing. The dialog then dismisses
        // itself but must still return a View, so it returns the root without listeners or banner
        // content.
        if (sku == null) {
            dismissAllowingStateLoss()
            return binding.root
        }
        SensorsAnalytics.track("priorityPaymentpopup")
        binding.backButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.actionButton.setOnClickListener {
            // Runs in the view lifecycle's scope, so the purchase coroutine is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    SensorsAnalytics.track("priorityClickpayment")
                    val loadingDialog = ActionDialogFragment()
                    // purchaseVip runs while the loading dialog is shown. If it throws, the catch
                    // below reports the error and payment never starts.
                    val order = loadingDialog.showLoading(childFragmentManager) {
                        viewModel.purchaseVip(sku)
                    }
                    // The completion callback posts a synthetic SUCCESS event into onMessageEvent,
                    // so this path and the EventBus path share the same order-number check.
                    paymentHelper?.startPayment(order.orderId) {
                        onMessageEvent(ImEvent(app.nav.params.ImEvent.EventType.SUCCESS, order.orderId))
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        // text6_1 from the SKU's displayInfo is interpolated into the button label below.
        val price = sku.displayInfo?.text6_1
        binding.banner.setAdapter(DanMuBannerAdapter(args.danmu.z1()))
        binding.actionButton.text = "立即购买($price)"
        return binding.root
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any dialog PaymentProcessView is showing before the helper and binding
        // references are dropped.
        paymentHelper?.dismissDialog()
        paymentHelper = null
        binding = null
    }

    class DanMuViewHolder(
        parent: ViewGroup,
        val binding: TextPairBinding3 = TextPairBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(danmu: SupremeDanMu) {
            // Fills the two text views of a banner item from the entry's nickname and its count.
            binding.text2.text = "至尊${danmu.nickname}家长昨天被看过"
            binding.text1.text = danmu.count.toString() + "次"
        }
    }

    class DanMuBannerAdapter(list: List<SupremeDanMu>)
        : BannerAdapter<SupremeDanMu, DanMuViewHolder>(list) {

        override fun onCreateHolder(
            parent: ViewGroup,
            viewType: Int
        ): DanMuViewHolder {
            return DanMuViewHolder(parent)
        }

        override fun onBindView(
            holder: DanMuViewHolder,
            data: SupremeDanMu,
            position: Int,
            size: Int
        ) {
            holder.bind(data)
        }
    }

    // Only handles results for the order currently being paid through this dialog.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ImEvent) {
        // Events for any other order are ignored. When paymentHelper is null, the ?. call below
        // does nothing.
        if (event.orderId == paymentHelper?.orderNo) {
            paymentHelper?.handlePaymentResult(
                event,
                object : PaymentProcessView.PaymentCallback {
                    override suspend fun handleSuccess() {
                        // Builds the order-page URL for VipLevel(3) by normalizing the path and
                        // then making it absolute.
                        val intent = WebActivity.createIntent(
                            requireContext(),
                            ApiUrls.absoluteUrl(ApiUrls.normalizeUrl(LinkBuilder.orderPagePath(VipLevel(3)))),
                            WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom("priorityClickPayment").build()
                        )
                        startActivity(intent)
                        dismissAllowingStateLoss()
                    }

                    // Ignores the orderNo parameter and instead suspends on observeOrder for the
                    // event's order id, returning its first emitted status via the aliased C.
                    override suspend fun queryOrderStatus(orderNo: String?): app.billing.OrderStatus =
                        viewModel.observeOrder(event.orderId).C()

                    override fun onFail() {}

                    // Navigates to the pay-error destination, using navigateSafely rather than a
                    // direct navigate call.
                    override fun onWaiting() {
                        val controller = findNavController()
                        val directions = PayErrorDirections.actionPayError()
                        controller.navigateSafely(directions)
                    }
                }
            )

        }
    }

    override fun onStart() {
        super.onStart()
        // Registering only while started means events posted while the dialog is stopped are not
        // delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


}
