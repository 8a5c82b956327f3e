/*
 * A full-screen dialog for one contact that offers three actions: cancel, open VIP, or pay to get
 * the contact's phone number. The VIP button loads a SKU list behind a progress dialog and
 * navigates to the SKU list screen. The contact button either fetches the mobile at once when the
 * cached order has status 2, or loads an order detail and shows a payment confirm dialog.
 * Confirming that dialog and EventBus payment events both go through onMessageEvent, which
 * re-checks the order and calls getMobile on status 2. The `dialog` field is shared state: the
 * confirm dialog lives there until a payment event arrives or the view is destroyed.
 */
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
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.utilities.exceptions.QueryOrderWaitingException
import kotlinx.coroutines.flow.first
import databinding.ContactPhoneStyle2MonthCardBinding
import javax.inject.Inject
import app.ui.ContactNavigator.requireLogin
import app.ui.ViewHelper as ResultDialogHelper
import app.dialog.ActionDialogFragment as ProgressDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.ext.showLoading
import app.dialog2.ContactHiltDialog
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.ContactPhoneDialogArgs as ContactPhoneNavArgs
import q4.ContactPhoneViewModelFactory
import app.nav.params.ImEvent as PaymentResultEvent
import app.error.ErrorReporter as ErrorHandler
import app.ext.navigateSafely
import app.res.NavActions.NavDirectionsFactory as MonthCardNavDirections
import app.data.repository.SensorsAnalytics as AnalyticsTracker
@AndroidEntryPoint
class ContactPhoneStyle2MonthCardDialogFragment : ContactHiltDialog() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not held after
     * the view is destroyed.
     */
    private var binding: ContactPhoneStyle2MonthCardBinding? = null
    private val navArgs: ContactPhoneNavArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read on first use and not while the fragment is being
     * constructed.
     */
    private val callTrackParam: CallTrackParam by lazy { navArgs.callTrackParam }

    @Inject
    lateinit var contactPhoneStyle2MonthCardViewModelFactory: ContactPhoneViewModelFactory
    /**
     * The factory lambda runs only on first access to viewModel, after Hilt has injected the
     * factory field; a null skuId is passed as an empty string.
     */
    private val viewModel by viewModels<ContactPhoneViewModel> {
        ContactPhoneViewModel.create(
            contactPhoneStyle2MonthCardViewModelFactory,
            navArgs.userId,
            navArgs.sku.skuId ?: "",
        )
    }
    /**
     * Holds the payment confirm dialog from onContactClick so it can be dismissed in
     * onMessageEvent or onDestroyView.
     */
    private var dialog: Dialog? = null

    init {
        // Called in init so the style is already set when the dialog is created.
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
        dialog?.dismiss()
        dialog = null
        binding = null
    }

    /**
     * Tracks the same "cancel" skipType as the cancel button, here for cancellation of the dialog
     * itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AnalyticsTracker.track("saveMoney", "skipType" to "cancel")
    }

    private fun onCancelClick(v: View) {
        AnalyticsTracker.track("saveMoney", "skipType" to "cancel")
        findNavController().navigateUp()
    }

    private fun onOpenVipClick(v: View) {
        AnalyticsTracker.track("saveMoney", "skipType" to "openVip")
        // launchWhenCreated suspends the block while the lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            try {
                // showLoading shows a progress dialog while the block runs and returns the block's
                // result; a failure in loadSkuList is caught below and passed to ErrorHandler.
                val skuListV2 = ProgressDialogFragment().showLoading(
                    childFragmentManager,
                ) {
                    viewModel.loadSkuList()
                }
                // Copies the argument with viewFrom set to "contact" and leaves the lazily held
                // callTrackParam unchanged.
                val callTrackParam = navArgs.callTrackParam.copy(viewFrom = "contact")
                findNavController().navigateSafely(
                    MonthCardNavDirections.skuList(skuListV2, callTrackParam, 0, navArgs.userId)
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
                // Status 2 is the same value that onMessageEvent treats as ready to fetch the
                // mobile; a null orderInfo falls through to loading the order detail.
                if (orderInfo?.orderStatus == 2) {
                    ProgressDialogFragment().showLoading(
                        childFragmentManager,
                    ) {
                        getMobile()
                    }
                    // Returning here skips loading the order detail and showing the confirm
                    // dialog.
                    return@launchWhenCreated
                }
                val orderDetail = ProgressDialogFragment().showLoading(
                    childFragmentManager,
                ) {
                    viewModel.loadOrderDetail(callTrackParam.contactFrom)
                }
                // The confirm button posts SUCCESS for this orderId straight into onMessageEvent,
                // so it follows the same path as an EventBus event.
                dialog = ResultDialogHelper.showPaymentConfirmDialog(requireContext()) { _, _ ->
                    onMessageEvent(PaymentResultEvent(PaymentResultEvent.Status.SUCCESS, orderDetail.orderId))
                }
            } catch (e: Exception) {
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaymentResultEvent?) {
        // A null event or status is ignored; otherwise any open confirm dialog is dismissed before
        // the status is handled.
        event ?: return
        val flag = event.status ?: return
        dialog?.dismiss()
        when (flag) {
            PaymentResultEvent.Status.SUCCESS -> {
                lifecycleScope.launchWhenCreated {
                    try {
                        ProgressDialogFragment().showLoading(
                            childFragmentManager,
                            {
                                // The progress dialog cannot be cancelled, so the user cannot
                                // dismiss it while the payment result is being checked.
                                it.isCancelable = false
                                it.dialog?.setCanceledOnTouchOutside(false)
                            }
                        ) {
                            // 检查支付结果
                            viewModel.observeOrderInfo(event.orderId)
                                .first().let { order ->
                                    when (order?.orderStatus) {
                                        // Only the first emitted order is checked: status 2
                                        // fetches the mobile, status 3 shows a short toast, and
                                        // any other status or a null order does nothing.
                                        2 -> getMobile()
                                        3 -> {
                                            ToastUtils.showShort("订单关闭")
                                        }
                                        else -> {}
                                    }
                                }
                        }
                    } catch (e: Exception) {
                        // QueryOrderWaitingException opens the pay error screen with a null
                        // argument; every other exception goes to ErrorHandler.
                        if (e is QueryOrderWaitingException) {
                            findNavController().navigateSafely(
                                MonthCardNavDirections.payError(null)
                            )
                        } else {
                            ErrorHandler.handle(requireContext(), e)
                        }
                    }
                }
            }
            PaymentResultEvent.Status.FAIL,
            PaymentResultEvent.Status.CANCEL -> {
                ToastUtils.showShort("支付失败")
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment is registered only between onStart and onStop, so EventBus delivers payment
        // events on the main thread only while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private suspend fun getMobile() {
        // requireLogin decides from mobileResult whether the block runs; inside it, the month card
        // info gives the mobile and the card passed to the call screen.
        val mobileResult = viewModel.loadMobileResult()
        requireLogin(mobileResult) {
            val (mobile, monthCard) = viewModel.loadMonthCardInfo(callTrackParam)
            // A null or empty toast is skipped.
            monthCard.toast?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showShort(it) }
            findNavController().navigateSafely(
                MonthCardNavDirections.call(
                    navArgs.userId,
                    // This sheet's arguments name the child only, not its parent (nothing opens it yet).
                    -1L,
                    mobile,
                    monthCard,
                    callTrackParam,
                )
            )
        }
    }
}
