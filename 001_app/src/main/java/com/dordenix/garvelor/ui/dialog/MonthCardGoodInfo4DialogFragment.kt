package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bg.DemandBottomAlertDialog
import cg.await
import ee.BottomAlertMapper
import ff.PaymentResultAlerts
import fg.CountdownFormatter
import fg.ViewFromMapper
import fg.putChildEventProps
import hg.navigateSafely
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ne.PaymentEvent
import se.Analytics
import ye.FragmentMonthCardGoodInfo4Binding

class MonthCardGoodInfo4DialogFragment : Fragment() {
    private var isCouponCounting = false

    private val args: MonthCardGoodInfoDialogFragmentArgs by navArgs()
    private val viewModel: MonthCardGoodInfo4ViewModel by viewModels()
    private var binding: FragmentMonthCardGoodInfo4Binding? = null
    private var paymentSession: String? = null
    private lateinit var payChild: PayChild

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMonthCardGoodInfo4Binding.inflate(inflater, container, false)
        this.binding = binding
        binding.apply {
            buyButton.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    val order = PayHelper.requestOrder(childFragmentManager) {
                        viewModel.createOrder(ViewFromMapper.toPayFrom(args.viewFrom))
                    }
                    PayHelper.pay(requireActivity(), order) {
                        onMessageEvent(PaymentEvent(PaymentEvent.Status.SUCCESS, order.orderId))
                    }
                }
            }
        }
        return binding.root
    }

    private fun couponCountDown() {
        viewLifecycleOwner.lifecycleScope.launch {
            callbackFlow {
                // Counts down from Long.MAX_VALUE, so elapsed time is Long.MAX_VALUE - millisUntilFinished
                val timer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // trySend does not suspend inside the timer callback. A tick that cannot
                        // be delivered is dropped, not queued.
                        trySend(millisUntilFinished)
                    }

                    override fun onFinish() {}
                }.start()
                // Runs when the collector is cancelled along with the view lifecycle. It stops the
                // timer and clears isCouponCounting so a later call can start a new countdown.
                awaitClose {
                    timer.cancel()
                    isCouponCounting = false
                }
            }.combine(viewModel.monthCardInfo) { millisUntilFinished, _ -> millisUntilFinished }
                .collect { millisUntilFinished ->
                    val info = viewModel.monthCardInfo.first() ?: return@collect
                    // Milliseconds left on the coupon, counted from when this timer started. For
                    // example, if couponExpirationTime is 60000 and 5000 ms have passed, 55000 is
                    // shown.
                    val remaining = info.couponExpirationTime - (Long.MAX_VALUE - millisUntilFinished)
                    binding?.couponCountDownText?.text = CountdownFormatter.format(remaining)
                }
        }
    }

    fun onMessageEvent(event: PaymentEvent) {
        if (event.status == PaymentEvent.Status.SUCCESS) {
            lifecycleScope.launch {
                val child = viewModel.getChild(payChild.childId)
                val props = mutableMapOf<String, Any?>(
                    "buyFrom" to "buyPage",
                    "triggerViewFrom" to args.viewFrom,
                    "paymentSession" to paymentSession
                )
                props["isFromPhoto"] = args.isFromPhoto
                // Child properties are added only when the child lookup returns one.
                if (child != null) {
                    putChildEventProps(props, child, args.viewFrom)
                }
                Analytics.track("paymentResultFrom", props)
                // A failure here is ignored so the result navigation below still happens.
                runCatching { viewModel.onPaySuccess() }
                // If the demand dialog throws, this is null and the pay result screen is shown
                // instead.
                val demandDialogInfo = runCatching {
                    DemandBottomAlertDialog().await(childFragmentManager) {
                        // Level 0 is used when card info has not loaded.
                        viewModel.paySuccessDemandInfo(viewModel.monthCardInfo.value?.level ?: 0)
                    }
                }.getOrNull()
                if (demandDialogInfo != null) {
                    findNavController().navigateSafely(BottomAlertMapper.actionToCommonBottomAlert(demandDialogInfo))
                } else {
                    findNavController().navigateSafely(
                        PaymentResultAlerts.actionToPayResult(
                            payChild.childId,
                            payChild.gender,
                            viewModel.monthCardInfo.value?.level ?: 0,
                            args
                        )
                    )
                }
            }
        }
    }
}
