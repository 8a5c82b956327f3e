/*
 * Bridges page requests to native payment. buyvip parses a JSON request, creates an order through
 * jsContext behind a loading dialog, and stores the order id and the page's callback name. It then
 * shows a confirm dialog. Payment status arrives as an ImEvent on EventBus, and onMessageEvent
 * checks the real order, tracks analytics, answers the page through loadPayFinishCallBack and may
 * close the activity. EventBus registration follows the activity lifecycle between onCreate and
 * onDestroy.
 */
package com.dordenix.garvelor.utilities.web

import android.app.Dialog
import android.content.Intent
import androidx.annotation.Keep
import androidx.annotation.OptIn
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import app.data.repository.SensorsAnalytics
import app.net.CommonUtils
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.nav.params.ImEvent
import app.nav.params.ItemDraft
import app.nav.params.ItemParam
import app.ui.ext.showLoading
import app.ui.ext.showLoading as showLoadingWithSetup
import app.ui.ViewHelper
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dordenix.garvelor.ui.MainActivity
import com.dordenix.garvelor.ui.dialog.PayErrorDialogFragment
import com.dordenix.garvelor.ui.supreme.JalveNixDialogActivity
import com.dordenix.garvelor.ui.supreme.JalveNixDialogInfo
import com.dordenix.garvelor.utilities.exceptions.QueryOrderWaitingException
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import jalvenix.JalveNixDialogArgs

/**
 * One instance tracks one pending order at a time, because each buyvip call overwrites orderId and
 * payCallBack.
 */
@Keep
class JSPayment(val activity: FragmentActivity, internal val jsContext: JSContext, internal val from: String, private val jsBridge: JSBridge) :
    DefaultLifecycleObserver {

    private val gson = CommonUtils.buildGson().create()

    /**
     * Id of the order from the latest buyvip; onMessageEvent ignores status events that carry any
     * other id.
     */
    private var orderId: String? = null

    /**
     * Name of the page script function that receives the result; it is cleared after one call, so
     * each request is answered at most once.
     */
    private var payCallBack: String? = null

    /**
     * Business type of the latest order, forwarded in the ItemParam event after a successful
     * payment.
     */
    internal var bizType: Int? = null

    /**
     * Confirm dialog shown after ordering; it is dismissed when a status event for this order
     * arrives.
     */
    private var waitingDialog: Dialog? = null

    init {
        // If the activity is already created, adding the observer replays ON_CREATE, so EventBus
        // registration still happens.
        activity.lifecycle.addObserver(this)
    }

    /**
     * JSON body of a buyvip request; every field is optional, and buyvip drops the request when id
     * is missing or empty.
     */
    class PayRequest {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("bizType")
        var bizType: Int? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("couponSn")
        var couponSn: String? = null

        @SerializedName("callback")
        var callback: String? = null
    }

    /**
     * Sends a JSON object with a boolean payResult to the stored callback through jsBridge. It
     * does nothing when the callback is null or empty.
     */
    internal fun loadPayFinishCallBack(payResult: Boolean) {
        payCallBack?.let { payCallBack ->
            if (payCallBack.isNotEmpty()) {
                val data = JsonObject().apply { addProperty("payResult", payResult) }.toString()
                jsBridge.loadJS(payCallBack, data)
                this.payCallBack = null
            }
        }
    }

    fun buyvip(action: String, data: String?) {
        // Gson returns null for null or empty input, and the next line treats that as no request.
        val payRequest = gson.fromJson(data, PayRequest::class.java)
        payRequest ?: return
        val vipId = payRequest.id ?: return
        if (vipId.isEmpty()) return
        // Stored before the order call, so a failure below can still report false to the page.
        payCallBack = payRequest.callback
        SensorsAnalytics.track(
            "buyPage",
            "viewFromString" to from,
            "skipType" to (payRequest.type ?: "")
        )
        // Waits until the activity is resumed, so the loading dialog fragment is shown on a
        // visible activity.
        activity.lifecycleScope.launchWhenResumed {
            try {
                // showLoading keeps the dialog up while jsContext.pay runs and yields its result.
                // A null payInfo leaves orderId null.
                val payInfo = ActionDialogFragment().showLoading(activity.supportFragmentManager) {
                    jsContext.pay(vipId, payRequest.bizType, payRequest.couponSn)
                }
                this@JSPayment.orderId = payInfo?.orderId
                this@JSPayment.bizType = payRequest.bizType
                // The confirm button posts a SUCCESS event for this order, so it takes the same
                // path as an outside notification and the real order status is still checked.
                waitingDialog = ViewHelper.showPaymentConfirmDialog(activity) { _, _ ->
                    onMessageEvent(ImEvent(ImEvent.PaymentStatus.SUCCESS, payInfo?.orderId))
                }
            } catch (e: Exception) {
                // Any failure to create the order reports false to the page.
                ErrorReporter.report(e)
                loadPayFinishCallBack(false)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Paired with unregister in onDestroy, so the bus drops this object once the activity is
        // destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ImEvent) {
        val status = event.status
        // only react to events for the order started here
        if (event.orderId != orderId) {
            return
        }
        // Handled once the activity is resumed; the waiting dialog is dismissed for every status
        // of this order.
        activity.lifecycleScope.launchWhenResumed {
            waitingDialog?.dismiss()
            when (status) {
                ImEvent.PaymentStatus.SUCCESS -> {
                    activity.lifecycleScope.launchWhenCreated {
                        try {
                            // The loading dialog cannot be cancelled while the order detail loads.
                            // A null detail ends handling without answering the page.
                            val payStatus = ActionDialogFragment().showLoadingWithSetup(activity.supportFragmentManager, { df ->
                                df.isCancelable = false
                                df.dialog?.setCanceledOnTouchOutside(false)
                            }) {
                                jsContext.getOrderDetail(event.orderId)
                            } ?: return@launchWhenCreated
                            // Status 2 takes the success path, and 3 shows a toast and sends
                            // false. Any other status does nothing, so the callback stays pending.
                            if (payStatus.orderStatus == 2) {
                                // Uses the first emission of the payment flow as the current
                                // membership info. Its level picks the analytics label below, and
                                // unknown levels send an empty string.
                                val vipInfo = jsContext.observePayments().first()
                                SensorsAnalytics.track(
                                    "paymentResultFrom",
                                    "buyFrom" to "buyPage",
                                    "triggerViewFrom" to from,
                                    "vipLevel" to when (vipInfo.level) {
                                        1 -> "普通会员"
                                        2 -> "年费会员"
                                        3 -> "至尊会员"
                                        4 -> "超级会员"
                                        5 -> "至尊会员升级版"
                                        else -> ""
                                    }
                                )
                                loadPayFinishCallBack(true)
                                // Other screens receive the level, source and bizType through this
                                // event; any activity other than MainActivity then closes.
                                EventBus.getDefault().post(ItemParam(vipInfo.level, from, bizType))
                                if (activity !is MainActivity) {
                                    activity.finish()
                                }

                            } else if (payStatus.orderStatus == 3) {
                                ToastUtils.showShort("订单关闭")
                                loadPayFinishCallBack(false)
                            }

                        } catch (e: Exception) {
                            // The waiting exception shows an error dialog only while the activity
                            // is at least started, and other errors are reported. Both cases end
                            // with a false callback.
                            if (e is QueryOrderWaitingException) {
                                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                    PayErrorDialogFragment().show(
                                        activity.supportFragmentManager,
                                        PayErrorDialogFragment::class.java.simpleName
                                    )
                                }
                            } else {
                                ErrorReporter.report(e)
                            }
                            loadPayFinishCallBack(false)
                        }
                    }
                }

                // Failure and cancel share one toast and a false callback.
                ImEvent.PaymentStatus.FAIL, ImEvent.PaymentStatus.CANCEL -> {
                    ToastUtils.showShort("支付失败")
                    loadPayFinishCallBack(false)
                }

                else -> Unit
            }
        }
    }

    @OptIn(UnstableApi::class)
    fun jalveNixDialog(action: String, data: String?) {
        kotlin.runCatching {
            // The return exits jalveNixDialog; runCatching swallows parse and start failures.
            val info = gson.fromJson(data, JalveNixDialogInfo::class.java) ?: return
            // The parsed info reaches the dialog activity as a bundle of extras.
            activity.startActivity(Intent(activity, JalveNixDialogActivity::class.java).apply {
                putExtras(JalveNixDialogArgs(info).toBundle())
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ItemDraft) {
        // Any ItemDraft event closes the activity, whatever it contains.
        activity.finish()
    }
}
