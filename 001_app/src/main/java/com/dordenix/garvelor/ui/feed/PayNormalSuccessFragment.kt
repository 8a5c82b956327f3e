/*
 * Shows the success screen after a normal purchase and offers a paid upgrade, a contact action and
 * a back action. onCreateView inflates the binding and collects the view model's UI state, which
 * switches the view between loading, error and data panels; the data panel gets a live expiry
 * countdown. The upgrade button creates an order inside a loading dialog and hands it to
 * PaymentProcessView. Payment results arrive as ImEvent, either through EventBus while the
 * fragment is started or straight from the payment callback, and a success replaces this screen
 * with the result screen.
 */
package com.dordenix.garvelor.ui.feed

import app.data.repository.SensorsAnalytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.garvelor.ui.MainActivity
import com.dordenix.garvelor.ui.feed.PayNormalSuccessViewModel.PayUiState
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DetailPageBinding
import app.dialog.ActionDialogFragment
import app.nav.params.ImEvent
import app.nav.params.NavigationParam
import app.ext.glideWith
import app.ext.navigateSafely
import app.feed.ChildCallTrackArgs
import app.feed.PayNormalBaseFragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.ext.showLoading
import app.error.ErrorReporter
import app.billing.OrderStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.PaymentProcessView
import app.res.NavActions
import com.dordenix.garvelor.R
import app.net.DataUtils
import app.net.UriUtils

@AndroidEntryPoint
class PayNormalSuccessFragment : PayNormalBaseFragment() {

    private val viewModel by viewModels<PayNormalSuccessViewModel>()
    private val args by navArgs<ChildCallTrackArgs>()
    /**
     * Holds the binding only between onCreateView and onDestroyView, where it is set back to null.
     */
    private var binding: DetailPageBinding? = null
    /**
     * Created anew for each view and released in onDestroyView; onMessageEvent matches incoming
     * events against its orderNo.
     */
    private var paymentView: PaymentProcessView? = null
    /**
     * Keeps the running countdown collector so a newer Data state can cancel the old one before
     * starting its own.
     */
    private var countDownJob: Job? = null

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = DetailPageBinding.inflate(inflater, container, false).also {
            binding = it
        }
        view.infoSection.titleText.text = "开通成功"
        view.infoSection.closeButton.setOnClickListener(::back)
        paymentView = PaymentProcessView(this)
        view.btnRetry.setOnClickListener(::retry)

        view.secondButton.setOnClickListener(::pay)
        view.firstButton.setOnClickListener(::openContact)

        // Collection is bound to the view lifecycle, and flowWithLifecycle pauses it whenever the
        // view drops below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    when (it) {
                        is PayUiState.PayUiStateLoading -> {
                            view.progressBar.show()
                            view.tvError.isVisible = false
                            view.btnRetry.isVisible = false
                            view.scrollView.isVisible = false
                        }

                        is PayUiState.Error -> {
                            view.progressBar.hide()
                            view.tvError.isVisible = true
                            view.btnRetry.isVisible = true
                            view.scrollView.isVisible = false
                        }

                        is PayUiState.Data -> {
                            view.progressBar.hide()
                            view.tvError.isVisible = false
                            view.btnRetry.isVisible = false
                            view.scrollView.isVisible = true
                            showNormalData(view, it)
                        }
                    }
                }
        }
        // Runs after the collector is launched, so every new view starts a fresh load.
        viewModel.refresh()
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any open payment dialog so it does not outlive the view it was shown for.
        paymentView?.dismissDialog()
        paymentView = null
        binding = null
    }

    @SensorsDataInstrumented
    private fun retry(view: View) {
        viewModel.refresh()
    }

    /**
     * Emits the remaining milliseconds on each one-second tick and 0 when the timer finishes; for
     * example, 3000 gives roughly 3000, 2000, 1000 and then 0. awaitClose cancels the timer when
     * the collector is cancelled.
     */
    private fun countDown(time: Long) = callbackFlow {
        val countDown = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                trySend(millisUntilFinished)
            }

            override fun onFinish() {
                trySend(0L)
            }
        }
        countDown.start()
        awaitClose {
            countDown.cancel()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showNormalData(binding: DetailPageBinding, uiStateSuccess: PayUiState.Data) {
        glideWith().load(uiStateSuccess.parent.avatar)
            .into(binding.shapeImage)
        binding.ratingText.text = DataUtils.getSalaryRange(uiStateSuccess.income)
        binding.priceText.text = "限时升级抵扣${uiStateSuccess.lastPayAmount}元"
        binding.secondButton.text = "立即升级（¥${uiStateSuccess.price}）"
        // The deduction tip is only made visible when there is an amount to show.
        if (uiStateSuccess.lastPayAmount.isNotEmpty()) {
            binding.tvTip.text = "已抵扣¥${uiStateSuccess.lastPayAmount}"
            binding.tvTip.isVisible = true
        }
        // This runs on every success state and is tied to the view lifecycle. It stops when the
        // view is destroyed or when a newer success state starts its own countdown.
        countDownJob?.cancel()
        // Launched in the view lifecycle scope, so destroying the view also stops the timer.
        countDownJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            countDown(uiStateSuccess.time)
                .collectLatest {
                    // Each emitted value is turned into expiry text that ends with the given
                    // "%s后失效" suffix format.
                    binding.dateText.text = UriUtils.formatExpireText(it, timeAppendFormat = "%s后失效")
                }
        }
    }

    /**
     * EventBus delivers events on the main thread only while the fragment is registered (onStart
     * to onStop); pay also calls this method directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(paidEvent: ImEvent) {
        val orderId = paidEvent.orderId
        // Events for any other order are ignored. If paymentView is null, the safe calls below do
        // nothing.
        if (orderId != paymentView?.orderNo) {
            return
        }
        paymentView?.handlePaymentResult(paidEvent, object : PaymentProcessView.PaymentCallback {
            override suspend fun handleSuccess() {
                viewModel.noOp()
                viewModel.trackPaySuccess(args.childId, args.callTrackParam)
                // popUpTo with inclusive true removes this fragment, so going back from the result
                // screen skips it.
                findNavController().navigateSafely(
                    NavActions.toPayResult(args.type, args.childId, 2, args.callTrackParam),
                    NavOptions.Builder()
                        .setPopUpTo(R.id.payNormalSuccessFragment, true)
                        .build()
                )
            }

            override suspend fun queryOrderStatus(orderId: String?): OrderStatus {
                // Uses the event's order id rather than the parameter, mapping null to an empty
                // string, and suspends until the order flow emits its first status.
                return viewModel.observeOrder(paidEvent.orderId.orEmpty()).first()
            }

            override fun onWaiting() {
                // A payment left in a waiting state sends the user to the payment error screen.
                findNavController().navigateSafely(ContactNavDirections.payError())
            }

            override fun onFail() {
            }
        })
    }

    @SensorsDataInstrumented
    private fun back(view: View) {
        SensorsAnalytics.trackWithPairs(
            "normalVipnotification",
            "operation" to "back"
        )
        findNavController().navigateUp()
    }

    @SensorsDataInstrumented
    fun openContact(view: View) {
        SensorsAnalytics.trackWithPairs(
            "normalVipnotification",
            "operation" to "abandon"
        )
        // A positive childId means there is a contact to open; any other value returns the user to
        // the main feed instead.
        if (args.childId > 0) {
            lifecycleScope.launchWhenCreated {
                try {
                    // showLoading keeps a loading dialog up while the block runs and returns the
                    // block's result, a pair of contact data.
                    val pair = ActionDialogFragment().showLoading(childFragmentManager) {
                        viewModel.getInfo(args.childId, args.callTrackParam)
                    }
                    // Type 0 opens phone contact from the first element of the pair; any other
                    // type opens IM with the parentId from the second element.
                    if (args.type == 0) {
                        val (info, phoneInfo) = pair.first
                        findNavController().navigateSafely(
                            ContactNavDirections.contactPhone(
                                args.childId, phoneInfo, info, args.callTrackParam
                            )
                        )
                    } else {
                        val userInfo = pair.second
                        findNavController().navigateSafely(
                            ContactNavDirections.im(userInfo.parentId, args.callTrackParam)
                        )
                    }
                } catch (e: Exception) {
                    // Any failure is only reported, so the user stays on this screen.
                    ErrorReporter.report(e)
                }
            }
        } else {
            // Leaves this screen, posts a NavigationParam that requests the "feed" route, then
            // starts MainActivity.
            findNavController().navigateUp()
            EventBus.getDefault()
                .post(NavigationParam(RemoteNavigation(null, "feed", null)))
            startActivity(Intent(requireContext(), MainActivity::class.java))
        }
    }

    @SensorsDataInstrumented
    private fun pay(view: View) {
        // The block only runs while the view is resumed, so a tap made just before pausing waits
        // until the view resumes.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                SensorsAnalytics.trackWithPairs("normalVipnotification", "operation" to "upgrade")
                // Order creation runs inside the loading dialog; an exception skips startPayment
                // and is reported below.
                val order = ActionDialogFragment().showLoading(childFragmentManager) {
                    val viewFrom = DataUtils.ignore(args.callTrackParam.viewFrom)
                    viewModel.pay(viewFrom, args.childId, args.callTrackParam)
                }
                // The completion callback builds a SUCCESS event for this order and routes it
                // through onMessageEvent, so it passes the same order-number check as events from
                // EventBus.
                paymentView?.startPayment(order.orderId) {
                    onMessageEvent(ImEvent(ImEvent.Status.SUCCESS, order.orderId))
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so payment events sent while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
