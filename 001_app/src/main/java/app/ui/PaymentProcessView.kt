/*
 * Drives a screen's payment flow. startPayment shows a confirm dialog, and handlePaymentResult
 * reacts to the result event through a PaymentCallback. On success it queries the order status
 * behind a loading dialog and dispatches on the returned code. Cancellation or failure only shows
 * a toast and calls onFail.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.billing.OrderStatus
import app.dialog.ActionDialogFragment
import app.nav.params.ImEvent as PaymentResultEvent
import app.nav.params.RefreshEvent
import app.ui.ext.showLoading
import app.error.ErrorReporter
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.utilities.exceptions.QueryOrderWaitingException
import org.greenrobot.eventbus.EventBus

class PaymentProcessView(private val activityContext: Context, private val lifecycleOwner: LifecycleOwner, private val fragmentManager: FragmentManager) {
    var orderNo: String? = null
        private set
    private var actionDialog: Dialog? = null
    /**
     * A fragment supplies its child fragment manager, so the loading dialog is hosted inside that
     * fragment.
     */
    constructor(fragment: Fragment) : this(fragment.requireContext(), fragment, fragment.childFragmentManager)
    constructor(activity: FragmentActivity) : this(activity, activity, activity.supportFragmentManager)

    fun dismissDialog() {
        actionDialog?.dismiss()
        actionDialog = null
    }

    /**
     * Records orderNo for later reads; success runs only when the confirm dialog's action fires.
     */
    fun startPayment(orderNo: String?, success: () -> Unit) {
        this.orderNo = orderNo
        actionDialog = ViewHelper.showPaymentConfirmDialog(activityContext) { _, _ ->
            success()
        }
    }

    fun handlePaymentResult(event: PaymentResultEvent, callback: PaymentCallback) {
        actionDialog?.dismiss()
        when(event.status) {
            PaymentResultEvent.Status.CANCEL, PaymentResultEvent.Status.FAIL -> {
                ToastUtils.showShort( "支付失败")
                callback.onFail()
            }
            PaymentResultEvent.Status.SUCCESS -> {
                // The query runs in the owner's lifecycle scope, so it is cancelled when the owner
                // is destroyed.
                lifecycleOwner.lifecycleScope.launchWhenCreated {
                    try {
                        val loadingFragment = ActionDialogFragment()
                        val orderStatus =
                            loadingFragment.showLoading(fragmentManager, {
                                it.isCancelable = false
                                it.dialog?.setCanceledOnTouchOutside(false)
                            }) {
                                callback.queryOrderStatus(event.orderNo)
                            }
                        // order status codes: 2 = success, 3 = closed
                        when(orderStatus?.orderStatus) {
                            2 -> {
                                callback.handleSuccess()
                            }
                            3 -> {
                                ToastUtils.showShort("订单关闭")
                                callback.close()
                            }
                            else -> Unit
                        }
                    } catch (e: Exception){
                        if(e is QueryOrderWaitingException){
                            // onWaiting is called only while the owner is at least STARTED, so a
                            // stopped screen gets no waiting prompt.
                            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                callback.onWaiting()
                            }
                        } else{
                            ErrorReporter.reportError(e)
                        }
                    }
                }
                // Posted right after launching, without waiting for the status query.
                EventBus.getDefault().post(RefreshEvent())
            }
            else -> Unit
        }
    }

    /**
     * Only queryOrderStatus and handleSuccess must be implemented; close, onWaiting and onFail
     * default to no-ops.
     */
    interface PaymentCallback {
        suspend fun queryOrderStatus(orderNo: String?): OrderStatus
        suspend fun handleSuccess()
        fun close() {}
        fun onWaiting() {}
        fun onFail() {}
    }


}
