/*
 * Shows the real-name authentication intro screen and routes the user to a free, blocked, paid or
 * customer-service path. The view model's uiState decides which buttons and layouts are visible,
 * and it also guards each navigation. Payment outcomes come in as ImEvent objects, either from
 * EventBus on the main thread or from the payment confirm dialog calling onMessageEvent directly.
 * The order status is then read, and on status 2 the user info is refreshed and the edit screen is
 * opened. EventBus registration spans onCreate to onDestroy, while the binding lives only from
 * onCreateView to onDestroyView.
 */
package com.dordenix.garvelor.ui.profile.promise

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.promise.RealNameAuthFragmentArgs
import app.promise.RealNameAuthFragmentBase
import app.promise.RealNameAuthViewModel
import app.data.repository.SensorsAnalytics
import app.ui.ViewHelper
import app.ui.ext.loadWithRatio
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import app.ext.glideWith
import app.ext.navigateSafely
import app.ext.navigateWithForwardAnim
import app.ext.navigateToCustomerService
import app.dialog.ActionDialogFragment
import app.dialog.ChoiceDialogFragment
import app.dialog.CityDialogs
import app.binding.PlayerControlsBinding2
import app.res.NavActions
import app.res.ResourceIds3
import app.nav.params.ImEvent
import app.nav.params.SourceParam
import app.error.ErrorReporter
import app.util.DialogCleaner
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.utilities.exceptions.QueryOrderWaitingException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RealNameAuthFragment : RealNameAuthFragmentBase() {

    /**
     * Fragment-scoped view model that supplies uiState, submittable, order and orderInfo, and
     * performs order creation and the user refreshes.
     */
    private val viewModel: RealNameAuthViewModel by viewModels()
    /**
     * navArgs.from is attached to every analytics event and is forwarded to the edit screen.
     */
    private val navArgs: RealNameAuthFragmentArgs by navArgs()
    /**
     * Non-null only between onCreateView and onDestroyView, so listeners and coroutines use a
     * local non-null copy taken in onViewCreated.
     */
    private var binding: PlayerControlsBinding2? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        // 获取返回值
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPaymentResult(result)
        }

    /**
     * Sends one realNameIntro event per click; for example, the close button sends clickResult
     * "cancel" together with the source from navArgs.
     */
    private fun trackIntroClick(clickResult: String) {
        SensorsAnalytics.trackWithPairs(
            "realNameIntro",
            "clickResult" to clickResult,
            "viewFromString" to navArgs.from
        )
    }

    /**
     * Only RESULT_OK leads to addButler; a cancelled or failed result is ignored.
     */
    private fun onPaymentResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.addButler()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events still arrive while the view is
        // destroyed; their handling waits in launchWhenResumed.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = PlayerControlsBinding2.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // DialogCleaner.clear runs only if a payment confirm dialog was created, and the reference
        // is dropped afterwards either way.
        if (progressDialog != null) {
            DialogCleaner.clear()
        }
        progressDialog = null
    }

    /**
     * Set by the fourthButton payment flow so that any incoming result event can dismiss the
     * confirm dialog.
     */
    private var progressDialog: Dialog? = null
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ImEvent?) {
        // Events with a null resultType are ignored completely, and the dialog is not dismissed.
        event?.resultType?.let {
            // Dismissal happens before the order check, so a result for a different order still
            // closes the confirm dialog.
            progressDialog?.dismiss()
            // Results whose orderId does not match the view model's current order stop here.
            if (event.orderId != viewModel.order?.orderId) return
            // Handling is suspended until the fragment is resumed, so dialogs and navigation are
            // not started while it is in the background.
            lifecycleScope.launchWhenResumed {
                try {
                    when (it) {
                        ImEvent.ResultType.SUCCESS -> {
                            // A non-cancelable loading dialog covers the read of the first order
                            // info. Status 2 refreshes the user and opens editing, status 3 shows
                            // a toast, and any other status does nothing.
                            ActionDialogFragment().showLoading(childFragmentManager, { df ->
                                df.isCancelable = false
                                df.dialog?.setCanceledOnTouchOutside(false)
                            }) {
                                val info = viewModel.observeOrderInfo(event.orderId).firstOrNull()
                                if (info?.orderStatus == 2) {
                                    viewModel.refreshUserInfo()
                                    navigateToEditRealName()
                                } else if (info?.orderStatus == 3) {
                                    ToastUtils.showShort("订单关闭")
                                }
                            }
                        }

                        ImEvent.ResultType.FAIL, ImEvent.ResultType.CANCEL -> ToastUtils.showShort("支付失败")
                        else -> {
                            // do nothing
                        }
                    }
                } catch (e: Exception) {
                    // A waiting exception from the order query opens a hint screen pointing to
                    // customer service; any other exception is only reported.
                    if (e is QueryOrderWaitingException) {
                        findNavController().navigateSafely(
                            NavActions.realNameHint(
                                "如已付款但未激活实名认证\\n请联系客服"
                            )
                        )
                    } else {
                        ErrorReporter.report(e)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the navigation bar style is restored when returning from
        // other screens.
        setLightNavigationBar()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val lifecycleOwner = this.viewLifecycleOwner
        glideWith()
            .load("https://images.example/fe/projects/demo-app/ic_real_name_auth_info_content.webp")
            .loadWithRatio(binding.firstImage)
        binding.includedBinding.titleText.text = "实名认证"
        with(ViewHelper) {
            binding.includedBinding.closeButton.setDebouncedClickListener {
                trackIntroClick("cancel")
                findNavController().navigateUp()
            }
        }
        // A back press is tracked exactly like the close button; the callback is bound to the view
        // lifecycle, so it is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            trackIntroClick("cancel")
            findNavController().navigateUp()
        }
        lifecycleOwner.lifecycleScope.launch {
            // If the first state is null or the flow ends empty, the screen closes before any
            // button is wired.
            viewModel.uiState.firstOrNull() ?: run {
                findNavController().navigateUp()
                return@launch
            }
            val submittable = viewModel.submittable.first()
            binding.titleText.text = if (submittable) "联系管家" else "联系客服"
            with(ViewHelper) {
                binding.thirdButton.setDebouncedClickListener {
                    trackIntroClick("buyPage")
                    // The buy-page button only posts a SourceParam on EventBus, leaving the
                    // reaction to the subscribers.
                    EventBus.getDefault().post(SourceParam("real_name"))
                }
                // Both the free and blocked buttons go through navigateToEditRealName, which
                // re-checks the state before navigating.
                binding.firstButton.setDebouncedClickListener {
                    trackIntroClick("free")
                    navigateToEditRealName()
                }
                binding.fifthButton.setDebouncedClickListener {
                    trackIntroClick("payment")
                    navigateToEditRealName()
                }
                // If orderInfo already has status 2, the user is refreshed and sent to editing.
                // Otherwise an order is created under a loading dialog, and confirming the dialog
                // feeds a SUCCESS event for that order into onMessageEvent.
                binding.fourthButton.setDebouncedClickListener {
                    trackIntroClick("payment")
                    lifecycleOwner.lifecycleScope.launchWhenResumed {
                        try {
                            if (viewModel.uiState.firstOrNull() != null){
                                val info = viewModel.orderInfo
                                if (info?.orderStatus == 2){
                                    ActionDialogFragment().showLoading(childFragmentManager) {
                                        viewModel.refreshUserInfo()
                                        navigateToEditRealName()
                                    }
                                }else{
                                    val order = ActionDialogFragment().showLoading(childFragmentManager) {
                                        viewModel.createOrder()
                                    }
                                    progressDialog = ViewHelper.showPaymentConfirmDialog(requireContext()) { _, _ ->
                                        onMessageEvent(ImEvent(ImEvent.ResultType.SUCCESS, order.orderId))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            ErrorReporter.report(e)
                        }
                    }
                }
                binding.leftLayout.setDebouncedClickListener {
                    viewLifecycleOwner.lifecycleScope.launch {
                        findNavController().navigateToCustomerService()
                    }
                }
            }
        }
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            // collectLatest restarts for each new state, and null states leave the views
            // unchanged. For example, isPaid=false, isBlocked=true, canFreeJoin=false hides
            // rightLayout and firstButton and shows fifthButton.
            viewModel.uiState.collectLatest {
                if (it == null) return@collectLatest
                binding.contentLayout.isVisible = it.isPaid
                binding.rightLayout.isVisible = !it.isPaid && !it.isBlocked && !it.canFreeJoin
                binding.firstButton.isVisible = !it.isPaid  && it.canFreeJoin
                binding.secondButton.isVisible = it.isPaid
                // Falls back to a placeholder price label when the state gives no text.
                binding.fourthButton.text = it.text() ?: "仅需--元认证"
                binding.fifthButton.isVisible = !it.isPaid && it.isBlocked
                binding.secondImage.setImageResource(
                    if (it.isSwitchOn) ResourceIds3.ic_switch_on else ResourceIds3.ic_switch_off
                )
                with(ViewHelper) {
                    // The listener is replaced on every state, so each click uses the latest
                    // isSwitchOn value.
                    binding.frameLayout.setDebouncedClickListener {
                        viewLifecycleOwner.lifecycleScope.launch {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                try {
                                    // When the switch is off, realName becomes 1, is sent, and the
                                    // notice dialog is shown. When it is on, 0 is sent and no
                                    // dialog appears. Failures are reported inside the loading
                                    // block.
                                    var realName = 0
                                    if (!it.isSwitchOn) {
                                        realName = 1
                                    }
                                    viewModel.refreshUserStatus(realName)
                                    if (realName != 0) {
                                        showRealNameDialog()
                                    }
                                } catch (e: Exception) {
                                    ErrorReporter.report(e)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the choice dialog's binding with the feature notice; both action callbacks are empty.
     */
    private fun showRealNameDialog() {
        ChoiceDialogFragment().showWithActions(childFragmentManager,{
            it.binding?.let {
                CityDialogs.showFeatureNotice(it)
            }
        }, {
        }){
        }
    }

    /**
     * Runs on the fragment's lifecycleScope and reads only the first state; a null state ends
     * silently. Navigation happens only when the state is blocked or allows free joining; any
     * other state shows a toast.
     */
    private fun navigateToEditRealName() {
        lifecycleScope.launch {
            val state = viewModel.uiState.firstOrNull()
            if (state == null) {
                return@launch
            }
            if (state.isBlocked || state.canFreeJoin) {
                findNavController().navigateWithForwardAnim(
                    RealNameAuthFragmentDirections.actionEditRealName(navArgs.from)
                )
            } else {
                ToastUtils.showShort("支付状态失败")
            }
        }
    }
}
