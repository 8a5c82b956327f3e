package com.dordenix.garvelor.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.utilities.exceptions.QueryOrderWaitingException
import e8.A
import h4.ContactPhoneStyle2MonthCardBinding
import javax.inject.Inject
import m5.MobileAuthFlow
import m5.ResultDialogHelper
import app.dialog.ActionDialogFragment as ProgressDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import p5.DialogShowHelper
import base.BaseDialogFragment
import q4.ContactPhoneNavArgs
import q4.ContactPhoneViewModelFactory
import s3.PaymentResultEvent
import t5.ViewFromMapper
import u5.ErrorHandler
import v5.NavigationHelper
import app.data.repository.SensorsAnalytics as AnalyticsTracker
class ContactPhoneStyle2MonthCardDialogFragment : BaseDialogFragment() {

    private var binding: ContactPhoneStyle2MonthCardBinding? = null
    private val navArgs: ContactPhoneNavArgs by navArgs()
    /**
     * This is read from navArgs on first use, so it is not touched before arguments exist.
     */
    private val callTrackParam: CallTrackParam by lazy { navArgs.callTrackParam }

    @Inject
    lateinit var contactPhoneStyle2MonthCardViewModelFactory: ContactPhoneViewModelFactory
    private val viewModel by viewModels<ContactPhoneViewModel> {
        // A missing skuId is passed as an empty string.
        ContactPhoneViewModel.create(
            contactPhoneStyle2MonthCardViewModelFactory,
            navArgs.userId,
            navArgs.sku.skuId ?: "",
        )
    }
    private var dialog: Dialog? = null

    init {
        // This runs in the constructor so the style is set before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_Base)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ContactPhoneStyle2MonthCardBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.btnCancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.btnOpenVip.setOnClickListener {
            onOpenVipClick(it)
        }
        binding.btnContact.setOnClickListener {
            onContactClick(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The result dialog is tied to this view's context and must not outlive it.
        dialog?.dismiss()
        dialog = null
        binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AnalyticsTracker.track("saveMoney", "skipType" to "cancel")
    }

    /**
     * The button and onCancel record the same skip type, so either way out is counted as a cancel.
     */
    private fun onCancelClick(v: View) {
        AnalyticsTracker.track("saveMoney", "skipType" to "cancel")
        findNavController().navigateUp()
    }

    private fun onOpenVipClick(v: View) {
        AnalyticsTracker.track("saveMoney", "skipType" to "openVip")
        lifecycleScope.launchWhenCreated {
            try {
                val skuListV2 = DialogShowHelper.showAndAwait(
                    dialogFragment = ProgressDialogFragment(),
                    fragmentManager = childFragmentManager,
                ) {
                    viewModel.loadSkuList()
                }
                // Only the copy passed to the SKU order screen gets "contact" as its source;
                // navArgs and the lazy field keep the original viewFrom.
                val callTrackParam = navArgs.callTrackParam.copy(viewFrom = "contact")
                NavigationHelper.navigate(
                    navController = findNavController(),
                    action = MonthCardNavDirections.toSkuOrder(skuListV2, callTrackParam, 0, navArgs.userId)
                )
            } catch (e: Exception) {
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    private fun onContactClick(v: View) {
        AnalyticsTracker.track("saveMoney", "skipType" to "contact")
        lifecycleScope.launchWhenCreated {
            try {
                // 有则直接调接口获取
                val orderInfo = viewModel.orderInfo
                // A status of 2 is the same value that leads to getMobile after a payment result,
                // so an order the view model already holds in that state skips the order-detail
                // load and the result dialog.
                if (orderInfo?.orderStatus == 2) {
                    DialogShowHelper.showAndAwait(
                        dialogFragment = ProgressDialogFragment(),
                        fragmentManager = childFragmentManager,
                    ) {
                        getMobile()
                    }
                    return@launchWhenCreated
                }
                val orderDetail = DialogShowHelper.showAndAwait(
                    dialogFragment = ProgressDialogFragment(),
                    fragmentManager = childFragmentManager,
                ) {
                    viewModel.loadOrderDetail(ViewFromMapper.toCode(callTrackParam.viewFrom))
                }
                // The dialog's callback sends a SUCCESS event with this order's id into
                // onMessageEvent, the same path a payment result from the bus takes. It is kept in
                // the field so onMessageEvent and onDestroyView can dismiss it.
                dialog = ResultDialogHelper.show(requireContext()) { _, _ ->
                    onMessageEvent(PaymentResultEvent(PaymentResultEvent.PaymentResultStatus.SUCCESS, orderDetail.orderId))
                }
            } catch (e: Exception) {
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaymentResultEvent?) {
        // A null event or a null status is ignored and leaves the result dialog open.
        event ?: return
        val flag = event.status ?: return
        // The result dialog is dismissed for every non-null status, before the status is checked.
        dialog?.dismiss()
        when (flag) {
            PaymentResultEvent.PaymentResultStatus.SUCCESS -> {
                lifecycleScope.launchWhenCreated {
                    try {
                        // While the order is being checked, the progress dialog cannot be
                        // cancelled by back or by touching outside, so the check is not left
                        // halfway.
                        DialogShowHelper.showAndAwait(
                            dialogFragment = ProgressDialogFragment(),
                            fragmentManager = childFragmentManager,
                            configBlock = {
                                it.isCancelable = false
                                it.dialog?.setCanceledOnTouchOutside(false)
                            }
                        ) {
                            // 检查支付结果
                            viewModel.observeOrderInfo(event.orderId)
                                .A().let { order ->
                                    when (order?.orderStatus) {
                                        2 -> getMobile()
                                        3 -> {
                                            ToastUtils.showShort("订单关闭")
                                        }
                                        else -> {}
                                    }
                                }
                        }
                    } catch (e: Exception) {
                        // A waiting state goes to its own screen instead of the generic error
                        // handling.
                        if (e is QueryOrderWaitingException) {
                            NavigationHelper.navigate(
                                navController = findNavController(),
                                action = MonthCardNavDirections.toOrderWaiting()
                            )
                        } else {
                            ErrorHandler.handle(requireContext(), e)
                        }
                    }
                }
            }
            PaymentResultEvent.PaymentResultStatus.FAIL,
            PaymentResultEvent.PaymentResultStatus.CANCEL -> {
                ToastUtils.showShort("支付失败")
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.c().p(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.c().s(this)
    }

    private suspend fun getMobile() {
        val mobileResult = viewModel.loadMobileResult()
        MobileAuthFlow.requireMobile(this, mobileResult) {
            val (mobile, monthCard) = viewModel.loadMonthCardInfo(callTrackParam)
            // A null or empty toast text shows nothing.
            monthCard.toast?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showShort(it) }
            NavigationHelper.navigate(
                navController = findNavController(),
                action = MonthCardNavDirections.toMonthCardResult(
                    navArgs.userId,
                    monthCard,
                    mobile,
                    callTrackParam,
                )
            )
        }
    }
}
