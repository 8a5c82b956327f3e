/*
 * Runs the paid change of the user's current city. The target city and price data come in as
 * navigation arguments, and the comparison text is filled from the first values of the view
 * model's user and pay flows. Tapping confirm fetches a pay request, and its order id is handed to
 * PaymentProcessView. Payment results come back as ImEvent, either through EventBus or through the
 * start-payment callback. Both paths go through onMessageEvent, which filters by order number
 * before running the success, waiting or status-query steps.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.TableLayoutBinding
import app.child.VipLevel
import app.dialog.ActionDialogFragment
import app.dialog.ChoiceDialogFragment
import app.dialog.CityDialogs
import app.ext.setRoundedOutline
import app.ext.navigateSafely
import app.billing.PayRequestInfo
import app.billing.OrderStatus
import app.nav.params.ImEvent
import app.profile.edit.BaseEditCityPayFragment
import app.profile.edit.EditCityPayFragmentArgs
import app.profile.edit.EditCityPayViewModel
import app.net.TimeFormatter
import app.res.ColorResources
import app.ui.PaymentProcessView
import app.ui.ViewHelper
import app.ui.ext.showLoading
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import org.greenrobot.eventbus.ThreadMode
import utils.SpanTextBuilder
import util.ContextColorHelper

class EditCityPayFragment : BaseEditCityPayFragment() {
    /**
     * Exists only between onCreateView and onDestroyView. onCreateView dereferences it with !!, so
     * it must be inflated there before the root is returned.
     */
    private var binding: TableLayoutBinding? = null
    val viewModel: EditCityPayViewModel by viewModels()
    val args: EditCityPayFragmentArgs by navArgs()
    /**
     * Recreated with each view and cleared with it. Its orderNo is the only order whose events
     * this fragment acts on.
     */
    private var paymentView: PaymentProcessView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TableLayoutBinding.inflate(inflater, container, false)
        paymentView = PaymentProcessView(this)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        paymentView = null
    }

    /**
     * Delivered on the main thread, and only while the fragment is between onStart and onStop,
     * because registration is tied to those calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onMessageEvent(event: ImEvent) {
        // Events for any other order number are dropped, so results of earlier or foreign payments
        // have no effect here.
        if (event.orderNo == paymentView?.orderNo) {
            paymentView?.handlePaymentResult(
                event,
                object : PaymentProcessView.PaymentCallback {
                    override suspend fun handleSuccess() {
                        try {
                            // The loading dialog stays up until refreshSelfInfo finishes. The
                            // toast and the non-cancelable success dialog only appear after the
                            // refresh, and confirming that dialog leaves the screen.
                            ActionDialogFragment().showLoading(
                                childFragmentManager
                            ) {
                                viewModel.refreshSelfInfo()
                            }
                            ToastUtils.showShort("修改城市成功")
                            ChoiceDialogFragment().showWithActions(
                                childFragmentManager,
                                onViewReady = { dialog ->
                                    dialog.isCancelable = false
                                    dialog.binding?.let {
                                        CityDialogs.showCityChangeSuccess(
                                            it,
                                            "${args.selectCity.provinceName}${args.selectCity.cityName}"
                                        )
                                    }
                                }, confirmAction = {
                                    findNavController().navigateUp()
                                })
                        } catch (ex: Exception) {
                            // Any failure in the refresh or the dialogs is reported, and the user
                            // stays on this screen.
                            ErrorReporter.report(ex)
                        }
                    }

                    override fun onFail() {

                    }

                    // A payment still pending sends the user to the pay-error destination.
                    override fun onWaiting() {
                        findNavController().navigateSafely(
                            ProfileEditDirections.actionPayError()
                        )

                    }

                    // The status is read from the first emission of getCityInfo, keyed by the
                    // event's order number.
                    override suspend fun queryOrderStatus(orderNo: String?): OrderStatus =
                        viewModel.getCityInfo(event.orderNo).first()
                }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events sent while the fragment is stopped are
        // not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            with(ViewHelper) {
                it.includedPanel.ivBack.setDebouncedClickListener {
                    findNavController().navigateUp()
                }
            }
            it.includedPanel.titleText.text = "修改现居地"
            with(ViewHelper) {
                it.btnCancel.setDebouncedClickListener {
                    findNavController().navigateUp()
                }
            }
            // Before-sale and after-sale prices are shown as given in the arguments, without any
            // formatting.
            it.totalText.text = args.priceInfo.beforeSalePrice
            it.valueText.text = args.priceInfo.afterSalePrice
            // Null names become empty strings. For example, formatCityName("A市", "B市") gives "A",
            // while formatCityName("A省", "B市") gives "B".
            val selectCityName = formatCityName(args.selectCity.provinceName ?: "", args.selectCity.cityName ?: "")
            it.titleText.text = selectCityName
            it.outRound.setRoundedOutline(radius = 8f)
            it.innerRound.setRoundedOutline(radius = 8f)
            // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
            // If either flow yields null or completes empty, the coroutine returns and the
            // current-city, status and footer texts stay unset.
            viewLifecycleOwner.lifecycleScope.launch {
                val userInfo = viewModel.userFlow.firstOrNull() ?: return@launch
                val vipInfo = viewModel.payFlow.firstOrNull() ?: return@launch

                // Only levels 1 to 5 have a name. Any other level gives an empty name, so the
                // status, note and footer texts show the suffix with no level in front.
                val vipLevel = VipLevel.levelOf(vipInfo.vipLevel)
                val vipLevelName = when (vipLevel) {
                    1 -> "普通"
                    2 -> "年费"
                    3 -> "至尊"
                    4 -> "超级"
                    5 -> "至尊升级版"
                    else -> ""
                }
                val currentCityName = formatCityName(userInfo.presentProvinceName ?: "", userInfo.presentCityName ?: "")
                it.priceText.text = currentCityName

                it.statusText.text = "因${selectCityName}卡片资源更丰富,相亲成功率更高,${vipLevelName}会员的标准价格为${args.priceInfo.afterSalePrice}"


                // The resolved highlight color is passed to every .color(c) call, one after each
                // value segment of the footer.
                val c = ContextColorHelper.resolveColor(this@EditCityPayFragment, ColorResources.highlight)
                it.noteText.text = vipLevelName + "会员价格"
                it.footerText.text = SpanTextBuilder()
                    .append("当前会员等级: ")
                    .append("${vipLevelName}会员")
                    .color(c)
                    .append("\n")
                    .append("需补差价: ")
                    .append("${args.priceInfo.priceDiff}元")
                    .color(c)
                    .append("\n")
                    .append("会员购买时间: ")
                    .append(TimeFormatter.formatFullDate(vipInfo.vipOpenTime).toString())
                    .color(c)
                    .append("\n")
                    .append("补差价后会员到期时间: ")
                    .append(TimeFormatter.formatFullDate(vipInfo.vipExpiredTime).toString())
                    .color(c)
                    .build()
            }
            // The button shows the same priceDiff that is written into the footer.
            it.btnConfirm.text =
                "确认修改并支付${args.priceInfo.priceDiff}元"
            with(ViewHelper) {
                it.btnConfirm.setDebouncedClickListener {
                    viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            // The loading dialog covers the fetchCityPay call and returns its
                            // PayRequestInfo, whose orderId starts the payment.
                            val pay = ActionDialogFragment().showLoading<PayRequestInfo>(
                                childFragmentManager
                            ) {
                                viewModel.fetchCityPay(args.selectCity)
                            }
                            paymentView?.startPayment(pay.orderId, {
                                // The callback feeds a SUCCESS event through onMessageEvent, so
                                // the same success path runs. It is handled only if paymentView's
                                // orderNo equals this orderId.
                                onMessageEvent(ImEvent(ImEvent.Status.SUCCESS, pay.orderId))
                            })
                        } catch (ex: Exception) {
                            // Errors from fetching or starting the payment are reported only. No
                            // message is shown and the screen stays as it is.
                            ErrorReporter.report(ex)
                        }
                    }
                }
            }
        }
    }

    // Uses the province name when it already ends with 市, otherwise the city name; the trailing 市 is dropped.
    fun formatCityName(
        provinceName: String,
        cityName: String
    ): String {
        return if (provinceName.endsWith("市")) {
            provinceName.removeSuffix("市")
        } else {
            cityName.removeSuffix("市")
        }
    }
}
