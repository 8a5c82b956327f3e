package com.dordenix.garvelor.ui.feed.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.WebActivity
import com.dordenix.garvelor.ui.feed.search.PayErrorDirections as DialogDirections
import com.dordenix.garvelor.ui.widget.ext.showLoading
import app.res.LinkBuilder as PagePaths
import databinding.FragmentSearchDemandTryResultBinding
import databinding.ItemSearchDemandTryChildBinding
import databinding.ItemSearchDemandTryFooterBinding
import databinding.ItemSearchDemandTryHeadBinding
import app.dialog.ActionDialogFragment as SearchTypeDialog
import ext.ClickHelper
import app.ui.PaymentProcessView as SysRepository
import app.viewholder.EmptyViewHolder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.child.Child
import app.child.VipLevel as PageCode
import app.ext.navigateSafely
import app.billing.OrderStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.nav.params.ImEvent as PayEvent
import app.error.ErrorReporter
import com.blankj.utilcode.util.SpanUtils as TextSpanBuilder
import app.net.DataUtils as DemandLabelFormatter
import app.net.ApiUrls as UrlBuilder

/**
 * Screen for a search try result: it shows a loading, error or data state from the view model,
 * lists result cards, and runs a paid order flow. Payment results can arrive as bus events or
 * directly from openVIP, and both take the same path through onMessageEvent.
 */
class SearchDemandTryResultFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentSearchDemandTryResultBinding? = null
    /**
     * Payment helper bound to this fragment; it is created with the view and released in
     * onDestroyView after its dialog is dismissed.
     */
    private var presenter: SysRepository? = null

    private val viewModel: SearchDemandTryResultViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The local binding shadows the field, so the click handlers and the state collector below
        // capture this instance instead of reading the nullable field.
        val binding = FragmentSearchDemandTryResultBinding.inflate(inflater, container, false)
        this.binding = binding

        presenter = SysRepository(this)
        with(ClickHelper) {
            binding.titleBar.ivBack.clickWithDelay {
                findNavController().navigateUp()
            }
        }
        // One adapter for the whole list. Each contact button in a child card routes to openVIP,
        // the same action as the bottom open button.
        val adapter = SearchAdapter(
            Glide.with(this),
            object : ChildViewHolder.ChildClickListener {
                override fun onClick() {
                    openVIP()
                }
            }
        )
        binding.recyclerView.adapter = adapter
        // Opens a fixed order page path in the web screen; unlike openVIP, no order is created
        // here.
        binding.btnSupreme.setOnClickListener {
            startActivity(
                WebActivity.createIntent(
                    requireContext(),
                    UrlBuilder.absoluteUrl(UrlBuilder.normalizeUrl("/order.html#/supreme-v3"))
                )
            )
        }
        binding.btnOpenVip.setOnClickListener {
            openVIP()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle, so it stops once the view is destroyed and
            // never touches a released binding.
            viewModel.uiState.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            ).collect {
                when (it) {
                    is SearchDemandTryResultViewModel.UiState.Loading -> {
                        // Loading and data layouts are toggled as a pair, so at most one of them
                        // is visible in any state.
                        binding.layoutLoading.isVisible = true
                        binding.layoutData.isVisible = false
                    }

                    is SearchDemandTryResultViewModel.UiState.Error -> {
                        // On error both layouts are hidden and the failure is handed to the shared
                        // reporter.
                        binding.layoutLoading.isVisible = false
                        binding.layoutData.isVisible = false
                        ErrorReporter.reportError(requireContext(), it.e)
                    }

                    is SearchDemandTryResultViewModel.UiState.Data -> {
                        binding.layoutLoading.isVisible = false
                        binding.layoutData.isVisible = true
                        // The price text and the card list are both taken from the same Data
                        // emission, so they always match.
                        binding.tvPrice.text = it.price
                        adapter.submitList(it.cardUI)
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's dialog is dismissed before the reference is dropped, so it does not
        // outlive the view.
        presenter?.dismissDialog()
        presenter = null
        binding = null
    }

    /**
     * Runs on the main thread. It is only called while the fragment is between onStart and onStop,
     * because registration follows that window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayEvent?) {
        // A null event is ignored without calling the presenter.
        val event = event ?: return
        presenter?.handlePaymentResult(event, object : SysRepository.PaymentCallback {
            // On success it first tells the view model, then opens the order web page tagged with
            // the same source string. After that it moves to the pay success destination.
            override suspend fun handleSuccess() {
                viewModel.paySuccess("getSearchChance")
                startActivity(
                    WebActivity.createIntent(
                        requireContext(),
                        UrlBuilder.absoluteUrl(UrlBuilder.normalizeUrl(PagePaths.orderPagePath(PageCode(3)))),
                        WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom("getSearchChance").build()
                    )
                )

                // The safe navigation helper is used here because the callback can run after the
                // current destination has already changed.
                findNavController().navigateSafely(
                    SearchDemandTryResultFragmentDirections.actionPaySuccess(0, "getSearchChance")
                )
            }

            // A failed payment leads to the pay error dialog destination.
            override fun onFail() {
                findNavController().navigateSafely(
                    DialogDirections.actionPayError()
                )
            }

            override fun close() {
            }

            // The orderNo argument is not used. The status comes from the first value that
            // observeOrder emits for the event's own order id.
            override suspend fun queryOrderStatus(orderNo: String?): OrderStatus {
                return viewModel.observeOrder(event.orderId).first()
            }
        })
    }

    /**
     * Bus registration is paired with unregistration in onStop, so events are not delivered while
     * the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // Creates an order behind a loading dialog, then waits for the payment result.
    fun openVIP() {
        // The block waits until the view lifecycle is resumed, so the dialog and navigation never
        // start while the screen is in the background.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                // The loading dialog stays up while createOrder runs and returns its result. If
                // creation throws, the error goes to the catch below and payment never starts.
                val result = SearchTypeDialog().showLoading(childFragmentManager) {
                    viewModel.createOrder("getSearchChance")
                }
                // The completion lambda builds a SUCCESS event for this order and passes it to
                // onMessageEvent, so a direct result is handled the same way as a bus event.
                presenter?.startPayment(result.orderId) {
                    onMessageEvent(PayEvent(PayEvent.Status.SUCCESS, result.orderId))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorReporter.reportError(requireContext(), e)
            }
        }
    }

    /**
     * Card for one Child. It formats a base info line, up to eight tags, an optional blurred photo
     * and a contact button wired to the listener.
     */
    class ChildViewHolder(
        parent: ViewGroup,
        private val requestManager: RequestManager,
        listener: ChildClickListener,
        private val binding: ItemSearchDemandTryChildBinding = ItemSearchDemandTryChildBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        interface ChildClickListener {
            fun onClick()
        }

        /**
         * The listener is attached once per holder and not on each bind, because it does not
         * depend on the bound item.
         */
        init {
            binding.btnContact.setOnClickListener {
                listener.onClick()
            }
        }

        fun bind(data: Child) {
            // Builds a styled line with a gender label, a smaller bold separator, and a short year
            // followed by a fixed suffix.
            binding.tvBaseInfo.text = TextSpanBuilder()
                .append(if (data.gender == 1) "男" else "女")
                .append(" /  ").setBold().setFontProportion(.5f)
                .append(
                    (if (data.yearOfBirth != null && data.yearOfBirth.length > 2) {
                        // Only the last two characters are kept. For example, "1995" becomes "95";
                        // a value of two characters or fewer is used unchanged, and null becomes
                        // empty.
                        data.yearOfBirth.substring(data.yearOfBirth.length - 2)
                    } else {
                        data.yearOfBirth ?: ""
                    }) + "年"
                )
                .create()

            // The display name wins when it is non-empty. Otherwise the province and city names
            // are joined, with null parts treated as empty.
            val permanentCity = data.displayPresentCityName?.takeIf { it.isNotEmpty() } ?: with(data) {
                "${presentProvinceName.orEmpty()}${presentCityName.orEmpty()}"
            }
            // Uses the same fallback as above, then trims. A blank result becomes null and is
            // dropped, and a non-empty one gets a fixed suffix.
            val insuredCity =
                (data.displayHometownCityName?.takeIf { it.isNotEmpty() }
                    ?: "${data.hometownProvinceName.orEmpty()}${data.hometownCityName.orEmpty()}")
                    .trim().toString().takeIf { it.isNotEmpty() }
                    ?.let { "${it}人" }
            // The prefix below is added only when this value is non-empty, so a missing
            // registration never shows a bare prefix.
            val householdRegistration = data.displayRegisterCityName?.takeIf { it.isNotEmpty() }
                ?: "${data.registerProvinceName.orEmpty()}${data.registerCityName.orEmpty()}"
            // Null entries are dropped first, then empty strings. The listed codes for income,
            // house and car map to empty strings and disappear here, so the tags that follow move
            // forward.
            val dataList = listOfNotNull(
                permanentCity,
                "${data.height}cm",
                DemandLabelFormatter.getEducation(data.diploma),
                if (data.income == 7) "" else DemandLabelFormatter.getSalaryRange(data.income),
                data.job,
                data.school,
                insuredCity,
                householdRegistration.takeIf { it.isNotEmpty() }?.let {
                    "户口$it"
                },
                if (data.house == 4 || data.house == 9) {
                    ""
                } else {
                    DemandLabelFormatter.getHousing(data.house)
                },
                if (data.car == 4) "" else DemandLabelFormatter.getCar(data.car),
                DemandLabelFormatter.getEthnicity(data.nation),
                DemandLabelFormatter.getReligion(data.religion),
                DemandLabelFormatter.getBodyType(data.bodyType),
                DemandLabelFormatter.getMarriageStatus(data.marriage),
                DemandLabelFormatter.getMarriageIntent(data.marriageWill)
            ).filter { it.isNotEmpty() }

            // Only the first eight labels are shown. For example, with five labels, tags 1 to 5
            // get text and tags 6 to 8 are hidden; any labels past eight are not displayed.
            listOf(
                binding.tvTag1,
                binding.tvTag2,
                binding.tvTag3,
                binding.tvTag4,
                binding.tvTag5,
                binding.tvTag6,
                binding.tvTag7,
                binding.tvTag8
            ).forEachIndexed { index, textView ->
                val data = dataList.getOrNull(index)?.takeIf { it.isNotEmpty() }
                textView.text = data
                textView.isVisible = !data.isNullOrEmpty()
            }
            // The photo view shows whenever a cover exists, and the count label shows only when
            // that cover reports more than one photo.
            binding.ivPhoto.isVisible = data.userPhotoCover != null
            binding.tvPhotosCount.isVisible = data.userPhotoCover != null && data.userPhotoCover.size > 1
            data.userPhotoCover?.let {
                binding.tvPhotosCount.text = "共${data.userPhotoCover.size}张"
                // The blurred image is chosen in the order small, then medium, then large, taking
                // the first one that is present.
                requestManager
                    .load(it.blur?.let { blur -> blur.small ?: blur.medium ?: blur.large })
                    .into(binding.ivPhoto)
            }

            // A non-empty server title replaces the fixed default label.
            binding.btnContact.text =
                data.lockedBtnTitle?.takeIf { it.isNotEmpty() } ?: "开通至尊会员联系对方"
        }
    }

    /**
     * Header card that shows the result count from the Head item.
     */
    class HeadViewHolder(
        parent: ViewGroup,
        private val binding: ItemSearchDemandTryHeadBinding = ItemSearchDemandTryHeadBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        fun setCount(count: Int) {
            binding.tvCount.text = count.toString()
        }
    }

    /**
     * Footer card with no data to bind; onBindViewHolder leaves it untouched.
     */
    class PlaceholderViewHolder(
        parent: ViewGroup,
        binding: ItemSearchDemandTryFooterBinding = ItemSearchDemandTryFooterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Maps each CardUI subtype to its own view type number. The numbers in getItemViewType must
     * match those used in onCreateViewHolder.
     */
    class SearchAdapter(
        private val requestManager: RequestManager,
        private val listener: ChildViewHolder.ChildClickListener
    ) :
        ListAdapter<SearchDemandTryResultViewModel.CardUI, RecyclerView.ViewHolder>(ResultDiffCallback()) {
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is SearchDemandTryResultViewModel.CardUI.Head -> 0
                is SearchDemandTryResultViewModel.CardUI.ChildUI -> 1
                is SearchDemandTryResultViewModel.CardUI.Footer -> 2
            }
        }

        /**
         * The holder type comes from getItemViewType, so each cast below matches the item at that
         * position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeadViewHolder -> {
                    val item = getItem(position) as SearchDemandTryResultViewModel.CardUI.Head
                    holder.setCount(item.count)
                }

                is ChildViewHolder -> {
                    val item = getItem(position) as SearchDemandTryResultViewModel.CardUI.ChildUI
                    holder.bind(item.child)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> HeadViewHolder(parent)
                1 -> ChildViewHolder(parent, requestManager, listener)
                2 -> PlaceholderViewHolder(parent)
                else -> EmptyViewHolder(parent)
            }
        }
    }

    /**
     * Both checks use full equality. A card with any changed field therefore counts as a different
     * item, so it is removed and inserted rather than updated in place.
     */
    class ResultDiffCallback : DiffUtil.ItemCallback<SearchDemandTryResultViewModel.CardUI>() {
        override fun areItemsTheSame(
            oldItem: SearchDemandTryResultViewModel.CardUI,
            newItem: SearchDemandTryResultViewModel.CardUI
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SearchDemandTryResultViewModel.CardUI,
            newItem: SearchDemandTryResultViewModel.CardUI
        ): Boolean {
            return oldItem == newItem
        }
    }
}
