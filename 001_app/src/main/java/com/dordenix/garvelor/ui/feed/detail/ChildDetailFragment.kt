/*
 * Renders one child profile's detail screen and routes its taps to a ChildDetailViewModel.
 * onCreateView inflates the binding, wires clicks and adapters, then collects uiState while the
 * view is resumed, switching between the loading, error and data layouts. Each Loaded state goes
 * through showData into a fixed series of bind helpers that fill the header, info grids, photos,
 * verification badges, match-maker text and bottom bar. Most click handlers read uiState.value
 * again at tap time and do nothing unless it is Loaded, then run a suspend view-model call in the
 * view lifecycle scope or navigate. The nested runner classes wrap view-model calls with a
 * LoadingDialog and send failures to the error reporter.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.ui.feed.detail.ChildDetailViewModel.UiState
import dialogs.showWhile
import app.error.ErrorReporter as ErrorHandler
import loading.LoadingDialog
import model.LoadingTarget
import purchase.SkuDialogs
import app.ext.navigateSafely as safeNavigate
import android.app.Activity.RESULT_OK
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.ShareDirections
import com.dordenix.garvelor.ui.widget.ext.RecycleViewExt
import adapter.InfoAdapter
import adapter.PhotoAdapter
import base.BaseDetailFragment
import base.ChildDetailArgs
import common.ClickHelper
import common.ContactPhoneViewModel
import databinding.ChildDetailBinding
import dialog.ChildDetailDialog
import format.ClipboardHelper
import format.ProfileFormatter
import format.RangeFormatter
import helper.BottomBarHelper
import helper.GenderAgeBinder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import layout.SpanLookup
import model.ChildProfile
import model.EducationUtils
import nav.directionsNavigate
import nav.directionsNavigateOnce
import res.ColorRes
import res.DrawableRes
import res.ToastDirections
import text.SpanBuilder
import track.AnalyticsTracker
import util.colorOf
import java.io.IOException

/**
 * The binding field is non-null only between onCreateView and onDestroyView; the bind helpers
 * receive the binding as a parameter instead of reading the field.
 */
class ChildDetailFragment : BaseDetailFragment() {
    /**
     * Runs the view model's shareWechat with no loading dialog and no catch, so any exception
     * reaches the caller's coroutine.
     */
    class ModelActionRunner(
        private val fragment: ChildDetailFragment
    ) {
        suspend fun run() {
            fragment.viewModel.shareWechat()
        }
    }

    /**
     * Shows loading for the given target, then sends the auto card; an exception from either step
     * goes to showLoadError with the same target instead of propagating.
     */
    class ItemActionRunner(
        private val fragment: ChildDetailFragment,
        private val item: LoadingTarget
    ) {
        suspend fun run() {
            try {
                fragment.showLoading(item)
                fragment.viewModel.sendAutoCard()
            } catch (e: Exception) {
                fragment.showLoadError(item, e)
            }
        }
    }

    /**
     * Runs the next-visitor request while a LoadingDialog is shown on the child fragment manager;
     * exceptions are passed to the error handler with the fragment's context and do not reach the
     * caller.
     */
    class ViewNextLauncher(
        private val fragment: ChildDetailFragment
    ) {
        suspend fun run() {
            try {
                LoadingDialog().showWhile(fragment.childFragmentManager) {
                    ViewNextTracker(fragment).run()
                }
            } catch (e: Exception) {
                ErrorHandler.handle(fragment.requireContext(), e)
            }
        }

        class ViewNextTracker(
            private val fragment: ChildDetailFragment
        ) {
            /**
             * The viewNext event is tracked only when nextVisitor returns without throwing.
             */
            suspend fun run() {
                fragment.viewModel.nextVisitor()
                AnalyticsTracker.track("viewNext")
            }
        }
    }

    /**
     * Picks one of two popups from the state's isSearchNeedToBuy flag: the VIP rights sku dialog
     * when it is false, the search popup when it is true.
     */
    class SearchPopupLauncher(
        private val state: UiState,
        private val fragment: ChildDetailFragment
    ) {
        suspend fun run() {
            // This cast sits outside both try blocks, so a state that is not Loaded throws
            // ClassCastException to the caller; callers must pass a Loaded state.
            val state = state as UiState.Loaded
            // The rights dialog path returns early, so the danmu fetch and the search popup
            // navigation are skipped.
            if (!state.isSearchNeedToBuy) {
                try {
                    LoadingDialog().showWhile(fragment.childFragmentManager) {
                        VipRightPopup(fragment).run()
                    }
                } catch (e: Exception) {
                    ErrorHandler.handle(fragment.requireContext(), e)
                }
                return
            }

            try {
                // showWhile returns the block's result, here the pair whose parts become the
                // navigation arguments.
                val pair = LoadingDialog().showWhile(fragment.childFragmentManager) {
                    FetchDanMuPair(fragment).run()
                }
                // Tracked only after the fetch succeeds; if the fetch or the navigation throws,
                // control goes to the catch.
                AnalyticsTracker.trackParam("SearchPopup", "form" to "Popup")
                // The list is turned into an array because actionSearchPopup takes an array for
                // its first argument.
                fragment.findNavController().safeNavigate(
                    SearchPopupDirections.actionSearchPopup(pair.first.toTypedArray(), pair.second)
                )
            } catch (e: Exception) {
                ErrorHandler.handle(fragment.requireContext(), e)
            }
        }

        class FetchDanMuPair(
            private val fragment: ChildDetailFragment
        ) {
            /**
             * Returns the view model's supremeDialog pair: danmu entries first, sku list second.
             */
            suspend fun run(): Pair<List<SupremeDanMu>, SkuListV2> {
                return fragment.viewModel.supremeDialog()
            }
        }

        class VipRightPopup(
            private val fragment: ChildDetailFragment
        ) {
            /**
             * Loads the sku list first and shows the dialog only after that call returns; an
             * exception skips the dialog.
             */
            suspend fun run() {
                val skuList = fragment.viewModel.getSkuList()
                val rights = fragment.args.params
                // with(SkuDialogs) brings showSkuDialog into scope so it can be called on the
                // fragment.
                with(SkuDialogs) {
                    fragment.showSkuDialog(
                        skuList,
                        from = "vipRight",
                        bPanelFormat = false,
                        homeGuide = rights.isHomeFirstRecommend,
                        vipTagGuide = rights.isFirstRecommendList,
                    )
                }
            }
        }
    }

    /**
     * Same dialog-and-error wrapper as ViewNextLauncher, around the VIP tag sku dialog.
     */
    class VipTagLauncher(
        private val fragment: ChildDetailFragment,
        private val loadedState: UiState.Loaded
    ) {
        suspend fun run() {
            try {
                LoadingDialog().showWhile(fragment.childFragmentManager) {
                    VipTagPopup(fragment, loadedState).run()
                }
            } catch (e: Exception) {
                ErrorHandler.handle(fragment.requireContext(), e)
            }
        }

        class VipTagPopup(
            private val fragment: ChildDetailFragment,
            private val loadedState: UiState.Loaded
        ) {
            suspend fun run() {
                val skuList = fragment.viewModel.showGoodInfoDialogFromVIP()
                val from = "vipTag"
                val bPanelFormat = true
                // The required level comes from the state's item, not from its child, and is
                // computed with the same levelOf used for the VIP badge.
                val levelRequired = EducationUtils.levelOf(loadedState.item.vipLevel)
                with(SkuDialogs) {
                    fragment.showSkuDialog(
                        skuList = skuList,
                        from = from,
                        bPanelFormat = bPanelFormat,
                        levelRequired = levelRequired
                    )
                }
            }
        }
    }


    private val navArgs: ChildDetailArgs by navArgs()
    /**
     * Lazy copy of the incoming track param with contacted forced to false. It is first read in
     * onCreateView, and every later read returns that same copy.
     */
    private val callTrackParam: CallTrackParam by lazy {
        navArgs.callTrackParam.copy(contacted = false)
    }
    private val viewModel: ChildDetailViewModel by viewModels()
    private var binding: ChildDetailBinding? = null
    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. Each result goes to onActivityResult.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResult(it)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment returns the root itself.
        val currentBinding = ChildDetailBinding.inflate(inflater, container, false)
        binding = currentBinding
        // Gives the view model the profile id and track param before state collection starts
        // below.
        viewModel.updateTrackParam(navArgs.id, callTrackParam)
        bindViews(currentBinding)
        // Made once per view. Its listener sends chat, follow and call taps to the view model. It
        // is bound to a child only for non-self profiles, in bindEditButton.
        val localBottomBarHelper = BottomBarHelper(true, object : BottomBarHelper.Listener {
            override fun onChatNowClick(child: ChildProfile) {
                try {
                    // Two callbacks go to the view model, one launching an intent through the
                    // result launcher and one dialing the child's mobile; the view model decides
                    // which to use.
                    viewModel.onChatNowClick(
                        { launcher.launch(it) },
                        { ClickHelper.dial(requireContext(), child.mobile) }
                    )
                } catch (e: Exception) {
                    ErrorHandler.handle(requireContext(), e)
                }
            }

            override fun onFollowClick(child: ChildProfile) {
                // follow runs once the view is at least started and is suspended while the view is
                // stopped.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    viewModel.follow()
                }
            }

            override fun onCallClick(child: ChildProfile) {
                callMobile()
            }
        }, currentBinding.vBottomBar)
        // Glide is tied to this fragment's lifecycle and shared by the avatar and photo loads.
        val currentGlide = Glide.with(this)
        val localInfoAdapter = InfoAdapter()
        currentBinding.rvBaseInfo1.adapter = localInfoAdapter
        // The span lookup is set only when the layout manager is a GridLayoutManager; any other
        // manager keeps its default spans.
        RecycleViewExt.enableAdvancedSpanSize(currentBinding.rvBaseInfo1)
        (currentBinding.rvBaseInfo1.layoutManager as? GridLayoutManager)?.let {
            it.spanSizeLookup = SpanLookup(currentBinding.rvBaseInfo1)
        }

        // Taps are ignored until the state is Loaded. The event records the inverse of unlocked as
        // isLocked, and viewFrom gets the suffix Detail, so home becomes homeDetail.
        val localPhotoAdapter = PhotoAdapter(currentGlide) { index, itemData ->
            val loaded = viewModel.uiState.value as? ChildDetailViewModel.UiState.Loaded
                ?: return@PhotoAdapter
            AnalyticsTracker.track(
                "photoClick",
                "isLocked" to !itemData.unlocked,
                "viewFromString" to "${callTrackParam.viewFrom}Detail"
            )
            findNavController().directionsNavigate(ChildDetailFragmentDirections.photo(
                loaded.child.childId,
                index,
                CallTrackParam(viewFrom = "${callTrackParam.viewFrom}Detail"),
                true
            ))
        }
        currentBinding.rvPhotos.adapter = localPhotoAdapter
        // The second grid lists the extra profile rows. The third adapter holds the requirement
        // ranges and gets no span lookup.
        val localInfoAdapter1 = InfoAdapter()
        currentBinding.rvBaseInfo2.adapter = localInfoAdapter1
        RecycleViewExt.enableAdvancedSpanSize(currentBinding.rvBaseInfo2)
        (currentBinding.rvBaseInfo2.layoutManager as? GridLayoutManager)?.also {
            it.spanSizeLookup = SpanLookup(currentBinding.rvBaseInfo2)
        }
        val localInfoAdapter2 = InfoAdapter()
        currentBinding.rvBaseInfo3.adapter = localInfoAdapter2
        // Collection runs only while the view is RESUMED and restarts on each resume, so the
        // latest state is drawn again after returning to the screen. collectLatest drops an
        // unfinished render when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest {
                    when (it) {
                        is ChildDetailViewModel.UiState.Loaded -> {
                            // The adapters and helper are locals captured here because the
                            // fragment keeps no fields for them.
                            showData(
                                binding = currentBinding,
                                loaded = it,
                                adapter = localInfoAdapter,
                                photoAdapter = localPhotoAdapter,
                                infoAdapter = localInfoAdapter1,
                                requireInfoAdapter = localInfoAdapter2,
                                glide = currentGlide,
                                bottomBarHelper = localBottomBarHelper
                            )
                        }

                        is ChildDetailViewModel.UiState.Loading -> {
                            showLoading(currentBinding)
                        }

                        is ChildDetailViewModel.UiState.LoadError -> {
                            showLoadError(currentBinding, it.e)
                        }
                    }
                }
            }
        }
        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views after its view is destroyed.
        binding = null
    }

    private fun onActivityResult(data: ActivityResult) {
        // Only RESULT_OK adds the butler; any other result code, including a cancel, is ignored.
        if (data.resultCode == RESULT_OK) {
            try {
                viewModel.addButler()
            } catch (e: Exception) {
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    private fun bindViews(binding: ChildDetailBinding) {
        // The callback is tied to the view lifecycle and removed with the view. System back and
        // the title-bar back button both end in onBackClick.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackClick()
        }

        binding.titleBar.btnBack.setOnClickListener {
            onBackButtonClick(it)
        }
        // Both overlays are visible only when the state lacks hasRight (see bindVisibility). Taps
        // before Loaded are ignored, and the dialog waits until the view is resumed.
        listOf(binding.vDetailClickView, binding.vBottomClick).forEach { view ->
            ClickHelper.setThrottleClick(view) {
                if (viewModel.uiState.value !is ChildDetailViewModel.UiState.Loaded) return@setThrottleClick
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    showContactDialog()
                }
            }
        }

        // Uses a plain launch with no try, so loadNextVisitor runs even when the view is not
        // resumed.
        ClickHelper.setThrottleClick(binding.ivNext) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loadNextVisitor()
            }
        }
        // Buttons and handlers pair across names: btnShare shares the card view, btnFavorite
        // toggles favorite, btnMore calls onMoreClick, btnReport opens the report screen, and
        // btnEdit opens the share screen.
        binding.btnShare.setOnClickListener {
            onEditClick(binding, it)
        }
        binding.btnFavorite.setOnClickListener {
            onUnlockClick(it)
        }
        binding.btnMore.setOnClickListener {
            onReportClick(it)
        }
        binding.btnReport.setOnClickListener {
            onMoreInfoClick(it)
        }
        ClickHelper.setThrottleClick(binding.btnUnlock) {
            onCallMobileOf()
        }
        binding.btnEdit.setOnClickListener {
            onShareClick(it)
        }
        // Self opens its own auth page through the once-only navigation. Anyone else opens the
        // other-profile auth page with flag false.
        ClickHelper.setThrottleClick(binding.layoutRealName) {
            val localLoaded = viewModel.uiState.value as? ChildDetailViewModel.UiState.Loaded ?: return@setThrottleClick
            if (localLoaded.isSelf) {
                findNavController().directionsNavigateOnce(ToastDirections.toSelfProfileAuth("cardDetail"))
            } else {
                findNavController().directionsNavigate(
                    ToastDirections.toOtherProfileAuth(localLoaded.child.childId, false, "cardDetail")
                )
            }
        }
        ClickHelper.setThrottleClick(binding.layoutRealInfo) {
            val localLoaded = viewModel.uiState.value as? ChildDetailViewModel.UiState.Loaded ?: return@setThrottleClick
            // A non-self profile that has not committed (realCommit not 1) goes to the
            // other-profile auth page with flag true and source card. Self, or a committed
            // profile, goes to the commit page.
            if (localLoaded.child.realCommit != 1 && !localLoaded.isSelf) {
                findNavController().directionsNavigate(
                    ToastDirections.toOtherProfileAuth(localLoaded.child.childId, true, "card")
                )
            } else {
                findNavController().directionsNavigateOnce(
                    ToastDirections.toRealInfoCommit(localLoaded.child.childId, "cardDetail")
                )
            }
        }
        ClickHelper.setThrottleClick(binding.btnCollectMatchmaker) {
            // sendDefaultShare is not a suspend call here, so it runs on the click thread, and any
            // exception goes to the error handler.
            try {
                viewModel.sendDefaultShare()
            } catch (e: Exception) {
                ErrorHandler.handle(requireContext(), e)
            }
        }
        binding.ivVip.setOnClickListener { onContactClick(it) }
        binding.tvCopy.setOnClickListener { onCopyPhoneClick(it) }
        binding.tvMobile.setOnClickListener { onCallClick(it) }
    }

    /**
     * Runs once resumed. It hands handleContact the user status and a lambda that opens the
     * contact dialog; handleContact decides whether the lambda runs.
     */
    private fun callMobile() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                ContactPhoneViewModel.handleContact(
                    this@ChildDetailFragment,
                    "contactBind",
                    viewModel.getUserStatus()
                ) { showContactDialog() }
            } catch (e: Exception) {
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    /**
     * requestContact supplies an onResult callback. Only the confirm listener of the dialog calls
     * onResult(true), and it does so in the fragment's lifecycle scope, not the view's, once
     * resumed.
     */
    private suspend fun showContactDialog() {
        viewModel.requestContact { onResult ->
            ClickHelper.showContactConfirmDialog(requireContext()) { _, _ ->
                lifecycleScope.launchWhenResumed {
                    onResult(true)
                }
            }
        }
    }

    private fun onBackClick() {
        // needExitConfirm and loadExitFlag are both awaited before any dialog appears. Of the
        // dialog's three callbacks, the first does nothing, the second leaves only when the exit
        // flag is true, and the third always leaves.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                if (!viewModel.needExitConfirm()) {
                    findNavController().navigateUp()
                } else {
                    val onExit = viewModel.loadExitFlag()
                    ChildDetailDialog().show(
                        childFragmentManager,
                        {},
                        {
                            if (onExit) {
                                findNavController().navigateUp()
                            }
                        },
                        {
                            findNavController().navigateUp()
                        }
                    )
                }
            } catch (e: Exception) {
                // After an error is reported the screen still navigates up, so a failed check does
                // not keep the user on this screen.
                ErrorHandler.handle(requireContext(), e)
                findNavController().navigateUp()
            }
        }
    }

    private fun bindEditButton(
        binding: ChildDetailBinding,
        loaded: ChildDetailViewModel.UiState.Loaded,
        bottomBarHelper: BottomBarHelper
    ) {
        // Self sees the edit button and no bottom bar. Other profiles get the bottom bar bound to
        // the child.
        if (loaded.isSelf) {
            binding.btnEdit.isVisible = true
            binding.vBottomBar.root.isVisible = false
        } else {
            binding.btnEdit.isVisible = false
            binding.vBottomBar.root.isVisible = true
            bottomBarHelper.bind(loaded.child)
        }
    }

    private fun bindVisibility(
        binding: ChildDetailBinding,
        loaded: ChildDetailViewModel.UiState.Loaded
    ) {
        // The overlays cover the detail and bottom areas when hasRight is false, so taps there
        // open the contact dialog. When hasRight is true both are hidden.
        binding.vDetailClickView.isVisible = !(loaded.hasRight)
        binding.vBottomClick.isVisible = !(loaded.hasRight)
        binding.ivNext.isVisible = loaded.isShowVisitNext
    }

    private fun showLoadError(binding: ChildDetailBinding, e: Exception) {
        // An IOException shows a fixed network message. Any other exception shows its message, or
        // a fixed fallback when the message is null.
        val localText = when (e) {
            is IOException -> "网络异常，请检查网络后重试"
            else -> e.message ?: "加载失败"
        }
        binding.layoutLoading.isVisible = false
        binding.layoutError.isVisible = true
        binding.layoutData.isVisible = false
        binding.tvError.text = localText
    }

    private fun showData(
        binding: ChildDetailBinding,
        loaded: ChildDetailViewModel.UiState.Loaded,
        adapter: InfoAdapter,
        photoAdapter: PhotoAdapter,
        infoAdapter: InfoAdapter,
        requireInfoAdapter: InfoAdapter,
        glide: RequestManager,
        bottomBarHelper: BottomBarHelper
    ) {
        // Layout visibility is set before the bind helpers run; the helpers then fill the data
        // layout in this order.
        binding.layoutLoading.isVisible = false
        binding.layoutError.isVisible = false
        binding.layoutData.isVisible = true
        bindBaseInfo(binding, loaded, adapter, photoAdapter)
        bindExtraInfo(binding, loaded, infoAdapter, requireInfoAdapter)
        bindHeader(binding, loaded, glide)
        bindMatchMaker(binding, loaded)
        bindReferenceLine(binding, loaded)
        bindVisibility(binding, loaded)
        bindEditButton(binding, loaded, bottomBarHelper)
    }

    private fun bindBaseInfo(
        binding: ChildDetailBinding,
        loaded: ChildDetailViewModel.UiState.Loaded,
        adapter: InfoAdapter,
        photoAdapter: PhotoAdapter
    ) {
        val child = loaded.child
        val contacted = child.contacted
        // Full info is shown when either side has contacted or the profile is self. For example,
        // contacted false and passiveContacted true unlocks the photos and hides the unlock
        // button.
        val isShowInfo = contacted || child.passiveContacted || loaded.isSelf
        binding.tvUserNumber.text = child.let {
            "ID：${it.userNumber.orEmpty()}"
        }
        // The VIP layout appears only when the level maps to 3.
        binding.layoutVip.isVisible = EducationUtils.levelOf(child.vipLevel) == 3
        // Gender 1 picks the male color. Any other value, including 0, picks the female color.
        val genderColor = if (child.gender == 1) ColorRes.genderMale else ColorRes.genderFemale
        binding.tvGenderAge.setTextColor(ContextCompat.getColor(binding.tvGenderAge.context, genderColor))
        GenderAgeBinder.bind(binding.tvGenderAge, child)

        // Rows here are not filtered, so missing residence parts are joined from empty strings and
        // an empty value can still appear as a row.
        adapter.submitList(listOf(
            "现居" to (child.presentProvinceName.orEmpty() + child.presentCityName.orEmpty() + child.presentDistrictName.orEmpty()),
            "身高" to "${child.height}cm",
            "学历" to ProfileFormatter.diplomaText(child.diploma),
            "收入" to ProfileFormatter.incomeText(child.income),
        ))
        photoAdapter.setPhotos(child.userPhotosList, isShowInfo)
        binding.btnUnlock.isVisible = !(isShowInfo)
    }

    private fun bindExtraInfo(
        binding: ChildDetailBinding,
        loaded: ChildDetailViewModel.UiState.Loaded,
        adapter: InfoAdapter,
        requireInfoAdapter: InfoAdapter
    ) {
        // In the extra rows, house or car equal to 4 becomes empty text, so the filter removes
        // that row along with every other empty value.
        val child = loaded.child
        // Non-empty rows of the family and background section
        fun extraInfoItems(): List<Pair<String, String>> = listOf<Pair<String, String>>(
            "户口" to (child.registerProvinceName
                .orEmpty() + child.registerCityName.orEmpty()),
            "家乡" to (child.hometownProvinceName
                .orEmpty() + child.hometownCityName.orEmpty() + child.hometownDistrictName.orEmpty()),
            "职业" to (child.job
                .orEmpty()),
            "学校" to (child.school.orEmpty()),
            "房产" to (if (child.house == 4) "" else ProfileFormatter.houseText(child.house)),
            "车辆" to (if (child.car == 4) "" else ProfileFormatter.carText(child.car)),
            "民族" to (ProfileFormatter.nationText(child.nation)),
            "宗教" to (ProfileFormatter.religionText(child.religion)),
            "体型" to (ProfileFormatter.bodyTypeText(child.bodyType)),
            "婚姻" to (ProfileFormatter.marriageText(child.marriage)),
            "何时结婚" to (ProfileFormatter.marriageWillText(child.marriageWill)),
        ).filter { it.second.isNotEmpty() }

        // Returns whether any of the extra sections has content
        fun container(): Boolean {
            // Set to true by whichever of the three sections gets content; the result decides the
            // visibility of the whole more-info block.
            var localHasData = false
            // extraInfoItems builds a new list, and runs the formatters again, each time it is
            // called; this method calls it up to three times.
            extraInfoItems().let {
                if (it.isEmpty()) {
                    binding.vBaseInfo2.isVisible = false
                } else {
                    binding.vBaseInfo2.isVisible = true
                    adapter.submitList(it)
                    localHasData = true
                }
            }
            val localInfo = child.info
            if (localInfo.isNullOrEmpty()) {
                binding.vBaseInfo3.isGone = true
            } else {
                binding.vBaseInfo3.isVisible = true
                binding.tvInfo.text = child.info
                localHasData = true
            }
            // Counts as empty only when all three lower limits are null; top limits are not
            // checked. For example, a profile with only heightTopLimit set hides the section.
            val localIsExactRangeEmpty =
                child.birthdayLowerLimit == null && child.diplomaLowerLimit == null && child.heightLowerLimit == null
            if (localIsExactRangeEmpty) {
                binding.vBaseInfo4.isGone = true
            } else {
                binding.vBaseInfo4.isVisible = true
                // One row is added for each non-null lower limit, and its top limit is passed
                // along even when null.
                buildList {
                    if (child.birthdayLowerLimit != null) {
                        add("年龄" to RangeFormatter.formatAgeRange(child.birthdayLowerLimit, child.birthdayTopLimit))
                    }
                    if (child.diplomaLowerLimit != null) {
                        add("学历" to ProfileFormatter.diplomaLimitText(child.diplomaLowerLimit))
                    }
                    if (child.heightLowerLimit != null) {
                        add("身高" to ProfileFormatter.heightRangeText(child.heightLowerLimit, child.heightTopLimit))
                    }
                }.let {
                    requireInfoAdapter.submitList(it)
                    localHasData = true
                }
            }
            // Both separators start visible and are then hidden. vLine4 hides when there is no
            // range, or when there is a range but both the extra rows and info are empty. vLine3
            // hides when the extra rows or info are empty. For example, rows present, info empty
            // and a range present gives vLine3 hidden and vLine4 shown.
            binding.vLine3.isVisible = true
            binding.vLine4.isVisible = true
            if (localIsExactRangeEmpty) {
                binding.vLine4.isVisible = false
            } else {
                val localInfoBase = extraInfoItems()
                if (localInfoBase.isEmpty()) {
                    if (localInfo.isNullOrEmpty()) {
                        binding.vLine4.isVisible = false
                    }
                }
            }
            extraInfoItems().let {
                if (it.isEmpty()) {
                    binding.vLine3.isVisible = false
                } else if (localInfo.isNullOrEmpty()) {
                    binding.vLine3.isVisible = false
                }
            }
            return localHasData
        }
        binding.vChildMoreInfo.isVisible = container()
    }

    private fun bindHeader(
        binding: ChildDetailBinding, loaded: ChildDetailViewModel.UiState.Loaded, glide: RequestManager
    ) {
        val child = loaded.child
        // The avatar is loaded through the shared Glide manager into the header image.
        glide.load(child.avatar).into(binding.ivAvatar)
        binding.tvNickname.text = ProfileFormatter.displayName(child.nickname)
        // The identity text is computed twice and appended in parentheses only when it is
        // non-empty.
        if (ProfileFormatter.identityText(child.identity).isNotEmpty()) {
            binding.tvNickname.append("(${ProfileFormatter.identityText(child.identity)})")
        }
        // Levels 1 to 4 get their own drawable. Any other level gets 0, which leaves the image
        // view with no drawable.
        binding.ivVip.setImageResource(
            when (EducationUtils.levelOf(child.vipLevel)) {
                1 -> DrawableRes.vipLevel1
                2 -> DrawableRes.vipLevel2
                3 -> DrawableRes.vipLevel3
                4 -> DrawableRes.vipLevel4
                else -> 0
            }
        )
        // Built on every render, whether or not the profile has been contacted; a null mobile
        // shows as empty.
        binding.tvMobile.text = SpanBuilder()
            .append("联系方式    ")
            .append(loaded.child.mobile.orEmpty())
            .setForegroundColor(colorOf(ColorRes.mobileText))
            .create()
        // The copy link appears only after contact in either direction, which matches the check in
        // onCallClick.
        if (loaded.child.contacted || loaded.child.passiveContacted) {
            binding.tvCopy.isVisible = true
            binding.tvCopy.text = SpanBuilder().append("复制号码").setUnderline().create()
        } else {
            binding.tvCopy.isVisible = false
        }
        // isSelf goes in as isNotified: self sees the badge even when unverified, while others see
        // it only once it is verified.
        bindRealName(binding, loaded.isSelf, child.authentication == 1)
        bindRealInfo(binding, loaded.isSelf, isCommit = child.realCommit == 1)
    }

    private fun bindMatchMaker(
        binding: ChildDetailBinding,
        loaded: ChildDetailViewModel.UiState.Loaded
    ) {
        val localChild = loaded.child
        if (loaded.isShowMatchMaker) {
            binding.vMatchMaker.isVisible = true
            // The relation word depends on gender: gender 1 picks one word, and any other value
            // picks the other. A missing nickname falls back to a fixed default through
            // displayNameOr.
            binding.tvMatchMaker.text = "${ProfileFormatter.displayNameOr(localChild.nickname, "对方")}的孩子和您${
                if (localChild.gender == 1) "女儿" else "儿子"}很匹配,觉得合适可以打个电话试试," +
                    "您也可以委托我帮忙牵线联系."
        } else {
            binding.vMatchMaker.isVisible = false
        }
    }

    private fun bindReferenceLine(
        binding: ChildDetailBinding,
        loaded: ChildDetailViewModel.UiState.Loaded
    ) {
        // The reference line is hidden on one's own profile.
        binding.reference5.isVisible = !loaded.isSelf
    }

    private fun showLoading(binding: ChildDetailBinding) {
        binding.layoutLoading.isVisible = true
        binding.layoutError.isVisible = false
        binding.layoutData.isVisible = false
    }

    private fun bindRealInfo(binding: ChildDetailBinding, isNotified: Boolean, isCommit: Boolean) {
        // Three outcomes: committed shows the verified colors with the icon tint cleared, else
        // isNotified shows the unverified colors, else the badge is hidden.
        if (isCommit) {
            binding.layoutRealInfo.isVisible = true
            binding.layoutRealInfo.backgroundTintList =
                ColorStateList.valueOf(colorOf(ColorRes.realInfoBg))
            binding.ivRealInfo.imageTintList = null
            binding.tvRealInfoTitle.text = "已承诺信息真实"
            binding.tvRealInfoTitle.setTextColor(colorOf(ColorRes.realInfoText))
            binding.tvRealInfoDesc.text = "家长本人承诺，资料备案更放心"
            binding.tvRealInfoDesc.setTextColor(colorOf(ColorRes.realInfoText))
        } else if (isNotified) {
            binding.layoutRealInfo.isVisible = true
            binding.layoutRealInfo.backgroundTintList =
                ColorStateList.valueOf(colorOf(ColorRes.unverifiedBg))
            binding.ivRealInfo.imageTintList =
                ColorStateList.valueOf(colorOf(ColorRes.unverifiedIcon))
            binding.tvRealInfoTitle.text = "暂未承诺信息真实"
            binding.tvRealInfoTitle.setTextColor(colorOf(ColorRes.unverifiedText))
            binding.tvRealInfoDesc.text = "家长本人承诺，资料备案更放心"
            binding.tvRealInfoDesc.setTextColor(colorOf(ColorRes.unverifiedText))
        } else {
            binding.layoutRealInfo.isVisible = false
        }
    }

    private fun bindRealName(binding: ChildDetailBinding, isNotified: Boolean, isCommit: Boolean) {
        // Same three-way layout as bindRealInfo, driven by the authentication flag instead of the
        // commit flag.
        if (isCommit) {
            binding.layoutRealName.isVisible = true
            binding.layoutRealName.backgroundTintList =
                ColorStateList.valueOf(colorOf(ColorRes.realNameBg))
            binding.ivRealName.imageTintList = null
            binding.tvRealNameTitle.text = "已实名认证"
            binding.tvRealNameTitle.setTextColor(colorOf(ColorRes.realNameText))
            binding.tvRealNameDesc.text = "公安数据源，姓名身份证号核验"
            binding.tvRealNameDesc.setTextColor(colorOf(ColorRes.realNameText))
        } else if (isNotified) {
            binding.layoutRealName.isVisible = true
            binding.layoutRealName.backgroundTintList =
                ColorStateList.valueOf(colorOf(ColorRes.unverifiedBg))
            binding.ivRealName.imageTintList =
                ColorStateList.valueOf(colorOf(ColorRes.unverifiedIcon))
            binding.tvRealNameTitle.text = "暂未完成实名认证"
            binding.tvRealNameTitle.setTextColor(colorOf(ColorRes.unverifiedText))
            binding.tvRealNameDesc.text = "公安数据源，姓名身份证号核验"
            binding.tvRealNameDesc.setTextColor(colorOf(ColorRes.unverifiedText))
        } else {
            binding.layoutRealName.isVisible = false
        }
    }

    private fun onCallMobileOf() {
        // Takes the same path as the bottom bar's call button.
        callMobile()
    }

    private fun onContactClick(view: View) {
        // The state is captured at tap time, so the view model gets the Loaded state seen at the
        // tap even if the launch waits for resume.
        val loaded = viewModel.uiState.value as? ChildDetailViewModel.UiState.Loaded ?: return
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.onVipClick(loaded)
        }
    }

    private fun onCopyPhoneClick(view: View) {
        try {
            // The Loaded check sits inside the try. When the state is not Loaded the method
            // returns with no toast; any copy failure shows the failure toast.
            val loaded = viewModel.uiState.value as? ChildDetailViewModel.UiState.Loaded ?: return
            ClipboardHelper.copy(requireContext().applicationContext, loaded.child.mobile.orEmpty())
            ToastUtils.x("复制成功")
            AnalyticsTracker.track("phoneCopy", "viewFromString" to "cardDetail")
        } catch (e: Exception) {
            ToastUtils.x("复制失败")
        }
    }

    private fun onCallClick(view: View) {
        try {
            val loaded = viewModel.uiState.value as? ChildDetailViewModel.UiState.Loaded ?: return
            // Dials only after contact in either direction; otherwise the tap does nothing.
            if (loaded.child.contacted || loaded.child.passiveContacted) {
                ClickHelper.dial(requireContext(), loaded.child.mobile)
            }
        } catch (e: Exception) {
            ToastUtils.x("无法拨打电话")
        }
    }

    private fun onBackButtonClick(view: View) {
        onBackClick()
    }

    private fun onEditClick(binding: ChildDetailBinding, view: View) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The card is built from the whole root view once the view is resumed.
            viewModel.shareCard(binding.root)
        }
    }

    private fun onUnlockClick(view: View) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.toggleFavorite()
        }
    }

    private fun onReportClick(view: View) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.onMoreClick()
        }
    }

    private fun onMoreInfoClick(view: View) {
        val loaded = viewModel.uiState.value as? ChildDetailViewModel.UiState.Loaded ?: return
        // from reads the nav argument's viewFrom, which equals callTrackParam's because the copy
        // changes only contacted.
        AnalyticsTracker.trackProperties(
            "userReportEntrance",
            mapOf(
                "from" to navArgs.callTrackParam.viewFrom
            )
        )
        findNavController().directionsNavigate(ChildDetailFragmentDirections.report(loaded.child.childId))
    }

    private fun onShareClick(view: View) {
        // The source gets the suffix Detail, so home becomes homeDetail, and the once-only
        // navigation is used.
        findNavController().directionsNavigateOnce(
            ShareDirections.share(callTrackParam.viewFrom + "Detail")
        )
    }

    companion object
}
