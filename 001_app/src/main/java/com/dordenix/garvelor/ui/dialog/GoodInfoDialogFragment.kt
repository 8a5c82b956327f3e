/*
 * Shows a bottom sheet that offers up to three options from the navigation arguments, lets the
 * user pick one and pay for it, then checks the resulting order. onCreateView fills the option
 * rows and preselects the second one. Clicks go through updateGoodSelection, which stores
 * selectedIndex and restyles the rows; onPayClicked reads that index to create an order and open a
 * confirm dialog. Confirming that dialog, or a PaymentResultEvent posted on EventBus between
 * onStart and onStop, reaches onMessageEvent, which queries the order, passes a result to the
 * previous back-stack entry and closes the sheet. One paymentSession value is attached to all
 * three analytics events, so they share a key.
 */
package com.dordenix.garvelor.ui.dialog

import app.ui.ViewHelper as PaymentDialogs
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.ui.ServiceWebActivity
import com.dordenix.garvelor.utilities.exceptions.QueryOrderWaitingException
import databinding.DialogGoodInfoBinding
import app.ui.ext.showLoading as use
import kotlinx.coroutines.flow.first as A
import app.error.ErrorReporter as ErrorHandler
import app.nav.params.ImEvent as PaymentResultEvent
import app.dialog.BaseBottomSheetDialogFragment
import fragment.GoodInfoDialogFragmentArgs
import app.ext.navigateSafely as safeNavigate
import app.billing.Good as OrderInfo
import dialogs.PaymentNavDirections as GoodInfoDialogFragmentDirections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog.ActionDialogFragment as ProgressDialogFragment
import com.dordenix.garvelor.R
import util.PaymentSourceMapper as ViewFrom
import app.net.fillTrackParams as putChildTrackInfo
import app.util.DimenUtils.dpToPx
import java.util.UUID

class GoodInfoDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {}

    init {
        // The style is set in init, before any dialog is built. onCreateDialog passes the same
        // style again to the BottomSheetDialog it creates.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GoodInfoDialogStyle)
    }

    private val viewModel by viewModels<GoodInfoViewModel>()
    /**
     * This is the confirm dialog opened by onPayClicked. It is kept so that onMessageEvent and
     * onDestroyView can dismiss it.
     */
    private var payDialog: Dialog? = null
    /**
     * This holds a value only between onCreateView and onDestroyView. updateGoodSelection returns
     * early when it is null, so a late call does not touch views that no longer exist.
     */
    private var binding: DialogGoodInfoBinding? = null
    private val navArgs by navArgs<GoodInfoDialogFragmentArgs>()

    /**
     * Lazy, so the navigation arguments are read only on first use, not when the fragment object
     * is constructed.
     */
    private val trackParam by lazy { navArgs.trackParam }

    /**
     * A random UUID made once per fragment instance. paymentAlert, selectPaymentAmount and
     * paymentConfirm all carry it, which ties one visit's events together.
     */
    private val paymentSession =
        UUID.randomUUID().toString()
    /**
     * -1 means nothing is selected. onPayClicked then finds no entry, because getOrNull(-1)
     * returns null. onCreateView moves this to 1 through its default selection.
     */
    private var selectedIndex: Int = -1

    /**
     * The three option handlers differ only in the fixed index they pass. Passing onCreate = false
     * makes the choice count as a user selection, so it is tracked.
     */
    private fun onFirstGoodClicked(goods: OrderInfo?, view: View) {
        updateGoodSelection(0, goods, false)
    }

    private fun onSecondGoodClicked(goods: OrderInfo?, view: View) {
        updateGoodSelection(1, goods, false)
    }

    private fun onThirdGoodClicked(goods: OrderInfo?, view: View) {
        updateGoodSelection(2, goods, false)
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Uses the view lifecycle scope with launchWhenResumed, so the block waits until the view is
     * resumed and is cancelled when the view is destroyed. getUserId can fail; its exception goes
     * to ErrorHandler, and in that case the service page is not opened and the sheet stays open.
     */
    private fun onServiceClicked(view: View) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                val userId = viewModel.getUserId()
                startActivity(ServiceWebActivity.newIntent(requireContext(), userId))
                findNavController().navigateUp()
            } catch (e: Exception) {
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    /**
     * Returns without doing anything when the list is null or the stored index has no entry. For
     * example, with two goods and selectedIndex 2, getOrNull gives null.
     */
    private fun onPayClicked(goodsList: List<OrderInfo>?, view: View) {
        val info = goodsList?.getOrNull(selectedIndex) ?: return
        // This runs in the fragment's lifecycleScope rather than the view's, so order creation is
        // not cancelled when only the view is destroyed.
        lifecycleScope.launchWhenCreated {
            try {
                val child = viewModel.getChildById(navArgs.childId)
                val map = LinkedHashMap<String, Any?>().apply {
                    put("buyAmount", info.contactCount)
                    put("moneyAmount", info.totalAmount)
                    put("paymentSession", paymentSession)
                    put("viewFromString", trackParam.viewFrom)
                    put("isFromPhoto", trackParam.isFromPhoto)
                    // Adds the child's tracking fields on top of the keys already put into the
                    // map.
                    putChildTrackInfo(this, child, trackParam)
                }
                AnalyticsTracker.track("paymentConfirm", map)
                // The order is created inside the use block on childFragmentManager, and the
                // block's return value becomes order. The backend source id comes from
                // ViewFrom.sourceIdOf applied to the viewFrom value in the tracking params.
                val order = ProgressDialogFragment().use(childFragmentManager) {
                    viewModel.createOrder(info.id.toString(), ViewFrom.sourceIdOf(trackParam.viewFrom))
                }
                // The dialog lets the user confirm the payment so the order status gets queried
                payDialog = PaymentDialogs.showPaymentConfirmDialog(requireContext()) { _, _ ->
                    onMessageEvent(PaymentResultEvent(PaymentResultEvent.Status.SUCCESS, order.orderId))
                }
            } catch (e: Exception) {
                // A failure in getChildById, createOrder or opening the dialog ends up here. In
                // that case no confirm dialog is shown and payDialog keeps its previous value.
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    /**
     * Restyles the three option rows so that only the row at index looks selected, and stores
     * index in selectedIndex. Analytics fire only for user clicks (onCreate false) with a non-null
     * option. selectedIndex is written only when binding exists. An index outside 0..2 is still
     * stored but changes no view.
     */
    private fun updateGoodSelection(index: Int, goods: OrderInfo?, onCreate: Boolean) {
        if (!onCreate && goods != null) {
            val map = LinkedHashMap<String, Any?>().apply {
                put("buyAmount", goods.contactCount)
                put("moneyAmount", goods.totalAmount)
                put("paymentSession", paymentSession)
            }
            AnalyticsTracker.track("selectPaymentAmount", map)
        }
        val binding = binding ?: return
        selectedIndex = index
        when (index) {
            // For the selected row, text2 to text4 get good_selected and both text1 and the
            // selected marker are shown. For each other row, text2 goes back to good_text_normal,
            // text3 and text4 go to that row's own normal colour, and text1 and the marker are
            // hidden. Branches 1 and 2 follow the same pattern for their own rows.
            0 -> {
                // The pay button shows text6 of the chosen option. When the option or its
                // displayInfo is null, the button text becomes null.
                binding.btnPay.text = goods?.displayInfo?.text6
                binding.tvGood1Text2.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood1Text2.context,
                        R.color.good_selected
                    )
                )
                binding.tvGood1Text3.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood1Text3.context,
                        R.color.good_selected
                    )
                )
                binding.tvGood1Text4.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood1Text4.context,
                        R.color.good_selected
                    )
                )
                binding.tvGood1Text1.visibility = View.VISIBLE
                binding.vGood1Selected.visibility = View.VISIBLE

                binding.tvGood2Text2.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood2Text2.context,
                        R.color.good_text_normal
                    )
                )
                binding.tvGood2Text3.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood2Text3.context,
                        R.color.good2_text_normal
                    )
                )
                binding.tvGood2Text4.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood2Text4.context,
                        R.color.good2_text_normal
                    )
                )
                binding.tvGood2Text1.visibility = View.GONE
                binding.vGood2Selected.visibility = View.GONE

                binding.tvGood3Text2.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood3Text2.context,
                        R.color.good_text_normal
                    )
                )
                binding.tvGood3Text3.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood3Text3.context,
                        R.color.good3_text_normal
                    )
                )
                binding.tvGood3Text4.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood3Text4.context,
                        R.color.good3_text_normal
                    )
                )
                binding.tvGood3Text1.visibility = View.GONE
                binding.vGood3Selected.visibility = View.GONE
            }

            1 -> {
                binding.btnPay.text = goods?.displayInfo?.text6
                binding.tvGood1Text2.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood1Text2.context,
                        R.color.good_text_normal
                    )
                )
                binding.tvGood1Text3.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood1Text3.context,
                        R.color.good1_text_normal
                    )
                )
                binding.tvGood1Text4.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood1Text4.context,
                        R.color.good1_text_normal
                    )
                )
                binding.tvGood1Text1.visibility = View.GONE
                binding.vGood1Selected.visibility = View.GONE

                binding.tvGood2Text2.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood2Text2.context,
                        R.color.good_selected
                    )
                )
                binding.tvGood2Text3.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood2Text3.context,
                        R.color.good_selected
                    )
                )
                binding.tvGood2Text4.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood2Text4.context,
                        R.color.good_selected
                    )
                )
                binding.tvGood2Text1.visibility = View.VISIBLE
                binding.vGood2Selected.visibility = View.VISIBLE

                binding.tvGood3Text2.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood3Text2.context,
                        R.color.good_text_normal
                    )
                )
                binding.tvGood3Text3.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood3Text3.context,
                        R.color.good3_text_normal
                    )
                )
                binding.tvGood3Text4.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood3Text4.context,
                        R.color.good3_text_normal
                    )
                )
                binding.tvGood3Text1.visibility = View.GONE
                binding.vGood3Selected.visibility = View.GONE
            }

            2 -> {
                binding.btnPay.text = goods?.displayInfo?.text6
                binding.tvGood1Text2.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood1Text2.context,
                        R.color.good_text_normal
                    )
                )
                binding.tvGood1Text3.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood1Text3.context,
                        R.color.good1_text_normal
                    )
                )
                binding.tvGood1Text4.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood1Text4.context,
                        R.color.good1_text_normal
                    )
                )
                binding.tvGood1Text1.visibility = View.GONE
                binding.vGood1Selected.visibility = View.GONE

                binding.tvGood2Text2.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood2Text2.context,
                        R.color.good_text_normal
                    )
                )
                binding.tvGood2Text3.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood2Text3.context,
                        R.color.good2_text_normal
                    )
                )
                binding.tvGood2Text4.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood2Text4.context,
                        R.color.good2_text_normal
                    )
                )
                binding.tvGood2Text1.visibility = View.GONE
                binding.vGood2Selected.visibility = View.GONE

                binding.tvGood3Text2.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood3Text2.context,
                        R.color.good_selected
                    )
                )
                binding.tvGood3Text3.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood3Text3.context,
                        R.color.good_selected
                    )
                )
                binding.tvGood3Text4.setTextColor(
                    ContextCompat.getColor(
                        binding.tvGood3Text4.context,
                        R.color.good_selected
                    )
                )
                binding.tvGood3Text1.visibility = View.VISIBLE
                binding.vGood3Selected.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the sheet expanded: skipCollapsed avoids the collapsed state, and the peek height is
     * 600 dp converted to pixels. The isHideable = false set here is overridden later, because
     * onViewCreated runs afterwards and sets it to true.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(requireContext(), R.style.GoodInfoDialogStyle).apply {
            behavior.apply {
                skipCollapsed = true
                isHideable = false
                peekHeight = dpToPx(this@GoodInfoDialogFragment, 600)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends paymentAlert once per fragment creation, with the child looked up from the childId
        // argument. launchWhenCreated holds the block until the lifecycle reaches at least
        // CREATED.
        lifecycleScope.launchWhenCreated {
            val child = viewModel.getChildById(navArgs.childId)
            val map = LinkedHashMap<String, Any?>().apply {
                put("viewFromString", trackParam.viewFrom)
                put("paymentSession", paymentSession)
                put("isFromPhoto", trackParam.isFromPhoto)
                putChildTrackInfo(this, child, trackParam)
            }
            AnalyticsTracker.track("paymentAlert", map)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated binding is stored in the field so that updateGoodSelection and
        // onDestroyView can reach it. The local of the same name is used for setup here.
        val binding = DialogGoodInfoBinding.inflate(inflater, container, false).also {
            binding = it
        }
        // Only the first image of imageList is loaded. When the list is null or empty, Glide is
        // given null.
        val imageUrl = navArgs.goodsInfo.imageList?.firstOrNull()
        Glide.with(this)
            .load(imageUrl)
            .into(binding.ivGoodImage)

        //选项
        val goodsList = navArgs.goodsInfo.goodsList
        // Options are taken by position with getOrNull. When fewer than three goods exist, the
        // missing rows get null text, but their click listeners are still set.
        val option1 = goodsList?.getOrNull(0)
        binding.tvGood1Text1.text = option1?.displayInfo?.text1
        binding.tvGood1Text2.text = option1?.displayInfo?.text2
        binding.tvGood1Text3.text = option1?.displayInfo?.text3
        binding.tvGood1Text4.text = option1?.displayInfo?.text4
        binding.tvGood1Text5.text = option1?.displayInfo?.text5

        val option2 = goodsList?.getOrNull(1)
        binding.tvGood2Text1.text = option2?.displayInfo?.text1
        binding.tvGood2Text2.text = option2?.displayInfo?.text2
        binding.tvGood2Text3.text = option2?.displayInfo?.text3
        binding.tvGood2Text4.text = option2?.displayInfo?.text4
        binding.tvGood2Text5.text = option2?.displayInfo?.text5

        val option3 = goodsList?.getOrNull(2)
        binding.tvGood3Text1.text = option3?.displayInfo?.text1
        binding.tvGood3Text2.text = option3?.displayInfo?.text2
        binding.tvGood3Text3.text = option3?.displayInfo?.text3
        binding.tvGood3Text4.text = option3?.displayInfo?.text4
        binding.tvGood3Text5.text = option3?.displayInfo?.text5

        // Preselects index 1 with onCreate = true. This sets the pay button text and selectedIndex
        // without sending a selectPaymentAmount event.
        updateGoodSelection(1, option2, true)

        // Each listener captures the option object read during this view creation. Tapping a row
        // therefore restyles it and records the same index that onPayClicked later uses.
        binding.btnGood1.setOnClickListener {
            onFirstGoodClicked(option1, it)
        }
        binding.btnGood2.setOnClickListener {
            onSecondGoodClicked(option2, it)
        }
        binding.btnGood3.setOnClickListener {
            onThirdGoodClicked(option3, it)
        }

        binding.btnBack.setOnClickListener {
            onBackClicked(it)
        }

        binding.btnService.setOnClickListener {
            onServiceClicked(it)
        }

        binding.btnPay.setOnClickListener {
            onPayClicked(goodsList, it)
        }

        return binding.root
    }

    /**
     * Dismisses the confirm dialog so it is not left open after the view is gone. Clearing binding
     * makes any later updateGoodSelection call return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        payDialog?.dismiss()
        payDialog = null
        binding = null
    }

    /**
     * EventBus delivers this on the main thread, but only while the fragment is registered, which
     * is between onStart and onStop. The confirm dialog in onPayClicked also calls it directly. A
     * null event or null status is ignored. Every non-null status first dismisses payDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaymentResultEvent?) {
        event ?: return
        val status = event.status ?: return
        payDialog?.dismiss()
        when (status) {
            PaymentResultEvent.Status.SUCCESS -> {
                lifecycleScope.launchWhenCreated {
                    try {
                        // The configure lambda makes the progress dialog non-cancelable, including
                        // touches outside it. A missing orderId throws IllegalStateException
                        // through error(), which the catch below passes to ErrorHandler.
                        val result = ProgressDialogFragment().use(childFragmentManager, { df ->
                            df.isCancelable = false
                            df.dialog?.setCanceledOnTouchOutside(false)
                        }) {
                            val orderId = event.orderId ?: error("orderId is null")
                            viewModel.getGoodInfo(orderId).A()
                        }
                        result?.apply {
                            // Only statuses 2 and 3 are handled here. Status 2 writes 1 under
                            // GOOD_INFO_KEY_PAY_RESULT into the previous entry's savedStateHandle
                            // for that screen to read, and shows the server's toast text. Status 3
                            // shows a fixed toast. Any other status, or a null result, shows
                            // nothing.
                            when (orderStatus) {
                                2 -> {
                                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                        "GOOD_INFO_KEY_PAY_RESULT",
                                        1
                                    )
                                    ToastUtils.showShort(toast)
                                }

                                3 -> ToastUtils.showShort("订单关闭")
                            }
                        }
                        // Reached for any query that does not throw, whatever the order status.
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        // QueryOrderWaitingException is the one failure that does not go to
                        // ErrorHandler. It opens the order-waiting destination through
                        // safeNavigate, and the sheet is not closed.
                        if (e is QueryOrderWaitingException) {
                            findNavController().safeNavigate(GoodInfoDialogFragmentDirections.actionToOrderWaiting())
                        } else {
                            ErrorHandler.handle(requireContext(), e)
                        }
                    }
                }
            }
            // FAIL and CANCEL both show the same short toast and leave the sheet open, so the user
            // can try again.
            PaymentResultEvent.Status.FAIL, PaymentResultEvent.Status.CANCEL -> {
                ToastUtils.showShort("支付失败")
            }
            else -> {

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop. Events posted while the fragment is
        // stopped are not delivered to this instance.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog is always the BottomSheetDialog from onCreateDialog, so the cast holds. This
        // runs after onCreateDialog, so the sheet ends up hideable while still skipping the
        // collapsed state.
        val dialog = dialog as BottomSheetDialog
        dialog.behavior.apply {
            skipCollapsed = true
            isHideable = true
        }
    }
}
