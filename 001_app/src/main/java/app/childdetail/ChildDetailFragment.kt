/*
 * Shows one child's detail profile and routes the user's actions on it, with every screen change
 * driven by viewModel.uiState. onCreateView inflates the binding, and onViewCreated builds the
 * list adapters, wires the click listeners and starts two view-scoped collectors: one switches
 * among the loading, error, hidden and data layouts and, on Data2, fills every section through
 * bindDetail; the other shows one of the two favorite buttons. Click handlers read the current
 * state and act only when it is Data2. Contact actions run callMobile, then
 * ContactNavigator.handleUserStatus, then callMobileAction, which checks the mobile number under a
 * loading dialog before it navigates to the card.
 */
package app.childdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.ChildDetailPageBinding as ContentPageBinding
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ext.glideWith
import app.feed.card.PairListAdapter
import app.feed.card.PhotoListAdapter
import app.net.DeviceBrand
import app.ui.ContactNavigator
import app.ui.ext.showLoading
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.data.repository.SensorsAnalytics
import app.home.banner.ChildCardBinder
import app.feed.card.ChildShowItemInfo
import app.child.VipLevel
import app.childdetail.ChildDetailViewModel.UiState
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.NavActions
import com.dordenix.garvelor.ui.feed.detail.ChildDetailOutFragmentArgs
import databinding.ChildDetailHideBinding as ImageTextButtonBinding
import app.ext.adaptScreenDensity
import app.ext.navigateSafely
import app.ext.navigateWithForwardAnim
import app.ui.ViewHelper
import java.io.IOException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import main.AppDirections
import com.dordenix.garvelor.R
import app.widget.recycler.InfoSpanSizeLookup
import androidx.core.content.ContextCompat
import app.text.SpanTextBuilder
import app.ui.ext.RecyclerViewHelper
import app.ui.ext.clearLightNavigationBar
import app.net.CommonUtils
import app.net.DataUtils
import app.net.TimeFormatter
import javax.inject.Inject

class ChildDetailFragment : ChildBottomBarController() {
    private val verticalAdapter = PairListAdapter()

    private val itemAdapter : PairListAdapter
    init {
        itemAdapter = PairListAdapter()
    }

    private val photoAdapter: PhotoListAdapter by lazy { PhotoListAdapter(glideWith()) { _, _ -> } }
    private val titleAdapter: PairListAdapter
    private val args by navArgs<ChildDetailOutFragmentArgs>()

    init {
        titleAdapter =PairListAdapter()
    }

    /**
     * Last step of the contact flow, reached only through callMobile once handleUserStatus lets it
     * through. checkContactMobile runs while the loading dialog is shown, and its result is
     * destructured into the child and a strategy result. If showLoading gives null, nothing
     * happens. Otherwise it navigates to the card with a copy of the incoming track param whose
     * viewFrom gets "Detail" appended (for example "home" becomes "homeDetail") and whose
     * demandMatch comes from the returned child.
     */
    private suspend fun callMobileAction() {
        val loadingFragment = ActionDialogFragment()
        val loadValue = loadingFragment.showLoading(childFragmentManager) {
            viewModel.checkContactMobile()
        }
        if(loadValue!=null){
            val (child, strategyResult) = loadValue
            with(ContactNavigator) { findNavController().navigateToCard(strategyResult,child,args.callTrackParam.copy(viewFrom ="${args.callTrackParam.viewFrom}Detail", demandMatch =  child.demandMatch)) }
        }
    }


    /**
     * The device-brand check picks which of the two labels the report button shows. The label is
     * also reused in the toast that blocks reporting.
     */
    private fun reportLabel()=run{
        if(DeviceBrand.isHuaweiBrand){
            "举报"
        }else{
            "反馈"
        }
    }



    private suspend fun collectCardAction(nextAction:suspend (Boolean)->Unit){
        try {
            viewModel.refreshMessageCount()
            nextAction(true)
        }catch (ex:Exception){
            ErrorReporter.report(ex)
        }
    }

    /**
     * Adapts an adapter's current list for InfoSpanSizeLookup. It gives the title and content of
     * the item at index, or null when index is outside the list, so the lookup never throws on a
     * stale position.
     */
    private fun currentListPairReader(adapter :PairListAdapter, index: Int): Pair<String, String>? {
        val data = adapter.currentList.getOrNull(index)?:return null
        return data.title to data.content
    }


    private suspend fun stateCollector(binding: ContentPageBinding,
        verticalAdapter: PairListAdapter,
        photoAdapter: PhotoListAdapter,
        titleAdapter: PairListAdapter,
        horizontalAdapter: PairListAdapter
    ){
        viewModel.uiState.collectLatest {
            stateEventHandler(it, binding, verticalAdapter, photoAdapter, titleAdapter, horizontalAdapter)
        }
    }

    private fun stateEventHandler(it: ChildDetailViewModel.UiState, binding: ContentPageBinding, verticalAdapter: PairListAdapter, photoAdapter: PhotoListAdapter, titleAdapter: PairListAdapter, horizontalAdapter: PairListAdapter) {
        if(it==ChildDetailViewModel.UiState.Loading){
            onLoading(binding)
        }else if(it is ChildDetailViewModel.UiState.DetailException){
            val dto = it.e
            // these error codes mean the profile is not visible
            if(listOf(500114,500103,500109).contains(dto.code)){
                onHidden(binding, dto.message ?: "用户已经隐藏相亲信息")
            }else{
                onLoadError(binding,dto)
            }
        }else if(it is ChildDetailViewModel.UiState.Error){
            onLoadError(binding,it.exception)
        }else if(it is ChildDetailViewModel.UiState.Data2){
            val child=it.child
            if(child.forbiddenStatus==2||child.forbiddenStatus==4||
                child.status==3||
                child.status==2){
                var message="用户已经隐藏相亲信息"
                if(child.forbiddenStatus==2||child.forbiddenStatus==4){
                    message="用户被处罚封禁了"
                }else if(child.status==3){
                    message="用户已注销"
                }
                onHidden(binding, message)
            }else{
                onDetailReady(binding, it, verticalAdapter, photoAdapter, titleAdapter, horizontalAdapter,glideWith())
            }
        }


    }

    // scroll back to the top whenever a loaded child is emitted
    private suspend fun scrollResetAction() {
        childIdFlow(viewModel.uiState).collectLatest {
            binding?.scrollContent?.scrollY=0
        }
    }

    internal fun onLoading(binding: ContentPageBinding) {
        binding.overlayFrame.visibility=View.VISIBLE
    }

    private fun onHidden(binding: ContentPageBinding, message: String) {
        binding.overlayFrame.visibility=View.VISIBLE
    }

    internal fun onLoadError(binding: ContentPageBinding, lastError: Exception) {
        binding.overlayFrame.visibility=View.GONE
    }

    private fun onDetailReady(binding: ContentPageBinding, it: ChildDetailViewModel.UiState.Data2, verticalAdapter: PairListAdapter, photoAdapter: PhotoListAdapter, titleAdapter: PairListAdapter, horizontalAdapter: PairListAdapter, glideRequestManager: RequestManager) {
        binding.overlayFrame.visibility=View.GONE
    }

    private suspend fun childIdFlow(source: Flow<ChildDetailViewModel.UiState>): Flow<Long> {
        return successFlow(source).map {
            it.child.childId
        }
    }

    private suspend fun successFlow(source: Flow<ChildDetailViewModel.UiState>): Flow<ChildDetailViewModel.UiState.Data2> {
        return source.filterIsInstance()
    }


    /**
     * Injected, and it has to be set before viewModel is first read, because the viewModels
     * factory lambda reads it at that moment.
     */
    @Inject
    lateinit var childDetailViewModelFactory: ChildDetailViewModel.Factory

    private val navArgs by navArgs<ChildDetailOutFragmentArgs>()

    // Copy of the incoming track param with its second field forced to false
    private val trackParamLazy = lazy { navArgs.callTrackParam.let { it.copy(it.viewFrom, false) } }
    /**
     * Resolved on first access from the navigation arguments, so it must not be read before the
     * fragment has its arguments. It feeds both the view-model factory and every viewFrom string
     * sent from this screen.
     */
    internal val trackParam by trackParamLazy
    /**
     * Created lazily and scoped to this fragment. The factory gets the childId from the nav args
     * plus trackParam, so the first read of viewModel also forces trackParam.
     */
    internal val viewModel by viewModels<ChildDetailViewModel> {
        ChildDetailViewModel.provideFactory(childDetailViewModelFactory, navArgs.childId, trackParam)
    }
    private val unlockTipLazy = lazy { reportLabel() }
    /**
     * Computed once per fragment instance, so the label stays fixed for the fragment's lifetime.
     */
    private val unlockTip by unlockTipLazy

    /**
     * Non-null only between onCreateView and onDestroyView. The view-scoped coroutines capture
     * their own local copy, so they never depend on this field after the view is torn down.
     */
    private var binding: (ContentPageBinding)? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Density is adapted on the attaching context before any view is inflated, so the layout
        // measures with the adjusted density.
        context.adaptScreenDensity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ContentPageBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released here because the fragment can outlive its view, and holding it
        // would keep the destroyed view tree alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the navigation-bar style is restored after any screen that
        // changed it.
        clearLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView always sets the binding before this call, and the early return only
        // protects against a missing one.
        val binding = this.binding ?: return
        bindClickListeners(binding)
        // These adapters are created per view instance and passed down into bindDetail. The
        // adapter fields declared at the top of the class are not the ones attached here.
        val basicAdapter = PairListAdapter()
        binding.rvBaseInfo1.adapter = basicAdapter
        with(RecyclerViewHelper) { binding.rvBaseInfo1.disableAnimations() }
        (binding.rvBaseInfo1.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            InfoSpanSizeLookup(binding.rvBaseInfo1, { currentListPairReader(basicAdapter, it) })
        val glideRequestManager = glideWith()
        // On a photo tap, the latest state is read when the tap happens rather than when the
        // adapter was built. It tracks whether the photo was locked, then opens the preview with
        // the tapped index and a track param whose viewFrom gets "Detail" appended. Taps made
        // while the state is not Data2 are ignored.
        val photoAdapter = PhotoListAdapter(glideRequestManager, { index, itemData ->
            val uiState = viewModel.uiState.value
            if (uiState is UiState.Data2) {
                SensorsAnalytics.trackWithPairs(
                    "photoClick", "isLocked" to !itemData.isUnLocked,
                    "viewFromString" to trackParam.viewFrom + "Detail"
                )
                findNavController().navigateSafely(
                        ChildDetailDirections.toPhotoPreview(
                            uiState.child.childId,
                            index,
                            trackParam.copy(trackParam.viewFrom + "Detail"),
                            true
                        ),
                    )
            }
        })
        binding.rvPhoto.adapter = photoAdapter
        val personalAdapter = PairListAdapter()
        binding.rvBaseInfo2.adapter = personalAdapter
        with(RecyclerViewHelper) { binding.rvBaseInfo2.disableAnimations() }
        (binding.rvBaseInfo2.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            InfoSpanSizeLookup(binding.rvBaseInfo2, { currentListPairReader(personalAdapter, it) })
        val marriageAdapter = PairListAdapter()
        binding.rvBaseInfo4.adapter = marriageAdapter
        // repeatOnLifecycle(STARTED) cancels this collection when the view stops and restarts it
        // on start. Each restart re-renders the current state, so layouts set while stopped are
        // rebuilt. The when covers every UiState subtype used here, so each emission puts exactly
        // one of the four layouts on screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    when (state) {
                        is UiState.Data2 -> bindDetail(
                            binding,
                            state,
                            basicAdapter,
                            photoAdapter,
                            personalAdapter,
                            marriageAdapter,
                            glideWith(),
                        )
                        UiState.Loading -> showLoading(binding)
                        is UiState.DetailException -> showErrorState(binding, state.e)
                        is UiState.Hidden -> showHidden(binding, state.message)
                        is UiState.Error -> showErrorState(binding, state.exception)
                    }
                }
            }
        }
        // This collector runs outside repeatOnLifecycle, so it lives until the view is destroyed.
        // distinctUntilChanged means the favorite buttons change only when beFavorited actually
        // flips between two Data2 states. updateActionButtons sets the same two views on every
        // bind, and the two paths agree: the filled button shows when favorited, the outline one
        // when not.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .filterIsInstance<UiState.Data2>()
                .map { it.child.beFavorited }
                .distinctUntilChanged()
                .collectLatest { beFavorited ->
                    binding.btnFavorite.visibility = if (beFavorited) View.GONE else View.VISIBLE
                    binding.btnHasFavorite.visibility = if (beFavorited) View.VISIBLE else View.GONE
                }
        }
    }

    /**
     * Every handler here checks the live state itself instead of capturing it at bind time, so a
     * click during loading, error or hidden states does nothing. Whichever path leads to the
     * contact flow, it always ends in callMobile.
     */
    private fun bindClickListeners(binding: ContentPageBinding) {
        listOf(
            binding.vDetailClickView,
            binding.vBottomClick
        ).forEach { textView ->
            ViewHelper.setDebouncedClickListener(textView) {
                val uiState = viewModel.uiState.value
                if (uiState is UiState.Data2) {
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        PopupNavigationAction(this@ChildDetailFragment, uiState)()
                    }
                }
            }
        }
        // Refreshing the message count comes before contacting. callMobile runs only if the
        // refresh succeeds and the fragment is still added, because the coroutine can resume after
        // the fragment has left. A failed refresh is only reported and gives the user no feedback.
        binding.btnContact.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                val uiState = viewModel.uiState.first()
                if (uiState is UiState.Data2) {
                    viewModel.refreshMessageCount().onSuccess {
                        if (isAdded) {
                            callMobile()
                        }
                    }.onFailure {
                        ErrorReporter.report(it)
                    }
                }
            }
        }
        binding.btnNotify.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // Any exception from sharing is reported rather than shown, so a failed share
                    // is silent to the user.
                    viewModel.shareWechat()
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        // The button text and the blocking toast both use the same cached label.
        binding.btnReport.text = unlockTip
        binding.btnReport.setOnClickListener {
            val uiState = viewModel.uiState.value
            if (uiState is UiState.Data2) {
                SensorsAnalytics.track(
                    "userReportEntrance",
                    mapOf("from" to navArgs.callTrackParam.viewFrom)
                )
                // Reporting is allowed only when unLock2 returns true for the viewer's VIP flag.
                // Otherwise a toast explains that the two users have not been in contact, and no
                // navigation happens. The entrance event is tracked in both cases.
                if (uiState.child.unLock2(uiState.isSelfVip).not()) {
                    ToastUtils.showShort("不好意思,您与对方没有联系过,无法${unlockTip}")
                } else {
                    findNavController().navigateSafely(
                        ChildDetailDirections.toReport(uiState.child.childId),
                    )
                }
            }
        }
        // This does the same as the contact button, but the coroutine runs on the fragment's own
        // lifecycle scope instead of the view's, and the click is debounced.
        ViewHelper.setDebouncedClickListener(binding.btnUnlock) {
            lifecycleScope.launchWhenResumed {
                val uiState = viewModel.uiState.value
                if (uiState is UiState.Data2) {
                    viewModel.refreshMessageCount().onSuccess {
                        if (isAdded) {
                            callMobile()
                        }
                    }.onFailure {
                        ErrorReporter.report(it)
                    }
                }
            }
        }
        // Editing needs no loaded state, and the profile-edit destination gets the viewFrom with
        // "Detail" appended.
        binding.btnEdit.setOnClickListener {
            findNavController().navigateWithForwardAnim(
                NavActions.profileEdit("${trackParam.viewFrom}Detail")
            )
        }
        // Skips the message-count refresh that the contact and unlock buttons do first, and goes
        // straight into callMobile.
        ViewHelper.setDebouncedClickListener(binding.btnCall) { callMobile() }
        listOf(
            binding.btnFavorite,
            binding.btnHasFavorite
        ).forEach {
            // Both favorite buttons run the same UserStatusAction, so the one handler has to both
            // add and remove the favorite. It is launched on the view scope right away, without
            // waiting for resume.
            ViewHelper.setDebouncedClickListener(it) {
                viewLifecycleOwner.lifecycleScope.launch {
                    UserStatusAction(this@ChildDetailFragment)()
                }
            }
        }
        ViewHelper.setDebouncedClickListener(binding.layoutRealName) {
            val uiState = viewModel.uiState.value
            if (uiState is UiState.Data2) {
                // The viewer's own profile opens real-name authentication. Anyone else's opens the
                // verification info with false as the flag; the promise handler below passes true.
                if (uiState.isSelf) {
                    findNavController().navigateWithForwardAnim(AppDirections.toRealNameAuth("cardDetail"))
                } else {
                    findNavController().navigateSafely(
                        AppDirections.toVerifyInfo(uiState.child.childId, false, "cardDetail"),
                    )
                }
            }
        }
        ViewHelper.setDebouncedClickListener(binding.layoutPromiseInfo) {
            val uiState = viewModel.uiState.value
            if (uiState is UiState.Data2) {
                // The promise detail opens when the child has committed (realCommit == 1) or the
                // profile is the viewer's own. Otherwise it falls back to the verification info
                // with the promise flag set. Note that the source tag here is "card", not
                // "cardDetail".
                if (uiState.child.realCommit == 1 || uiState.isSelf) {
                    findNavController().navigateWithForwardAnim(
                        AppDirections.toPromiseDetail(uiState.child.childId, "cardDetail")
                    )
                } else {
                    findNavController().navigateSafely(
                        AppDirections.toVerifyInfo(uiState.child.childId, true, "card"),
                    )
                }
            }
        }
        binding.ivVip.setOnClickListener {
            if (viewModel.uiState.value is UiState.Data2) {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    VipTagClickAction(this@ChildDetailFragment)()
                }
            }
        }
        binding.tvCopyMobile.setOnClickListener {
            try {
                val uiState = viewModel.uiState.value
                if (uiState is UiState.Data2) {
                    // Copies the same masked or full number that the header shows, taken from
                    // getShowFixMobile with the viewer's rights and VIP flag. A null number copies
                    // as an empty string and still shows the success toast and event. Any
                    // exception only shows the failure toast.
                    CommonUtils.copyToClipboard(
                        requireContext().applicationContext,
                        uiState.child.getShowFixMobile(uiState.hasRight, uiState.isSelfVip) ?: ""
                    )
                    ToastUtils.showShort("复制成功")
                    SensorsAnalytics.trackWithPairs("phoneCopy", "viewFromString" to "cardDetail")
                }
            } catch (e: Exception) {
                ToastUtils.showShort("复制失败")
            }
        }
        // A tap on the name uses the same dial logic as the real-name number.
        binding.tvName.setOnClickListener { dialPhone() }
    }

    /**
     * Common entry point for contact actions. It waits until the view is resumed, fetches the user
     * status, and lets ContactNavigator.handleUserStatus decide under the "contactBind" key
     * whether callMobileAction may run. Any exception from the status fetch or the navigation is
     * reported and then dropped.
     */
    internal fun callMobile() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                with(ContactNavigator) { this@ChildDetailFragment.handleUserStatus(
                    "contactBind",
                    viewModel.getUserStatus()
                ) {
                    callMobileAction()
                } }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    private fun showErrorState(
        binding: ContentPageBinding,
        e: Exception
    ) {
        // An IOException gets the fixed network-failure text. Any other exception shows its own
        // message, or the generic failure text when the message is null.
        val showText = when (e) {
            is IOException -> {
                "网络异常，请检查网络后重试"
            }
            else -> {
                e.message ?: "加载失败"
            }
        }
        // Exactly one of the four layouts is left visible. showLoading, showHidden and bindDetail
        // follow the same pattern, so a new layout must be added to all four.
        binding.layoutLoading.visibility = View.GONE
        binding.layoutError.visibility = View.VISIBLE
        binding.layoutData.visibility = View.GONE
        binding.hideLayout.visibility = View.GONE
        binding.tvError.text = showText
    }

    /**
     * When the number is still locked, or the viewer has hasRight, the call goes through
     * callMobile. Only when it is unlocked and hasRight is false does it dial child.mobile
     * directly. Any exception, for example one thrown while starting the dialer, becomes a toast.
     */
    private fun dialPhone() {
        try {
            val uiState = viewModel.uiState.value
            if (uiState is UiState.Data2) {
                if (uiState.child.unLock2(uiState.isSelfVip).not() || uiState.hasRight) {
                    callMobile()
                } else {
                    with(ViewHelper) { requireContext().callPhone(uiState.child.mobile) }
                }
            }
        } catch (e: Exception) {
            ToastUtils.showShort("无法拨打电话")
        }
    }

    private fun updateActionButtons(
        binding: ContentPageBinding,
        a: UiState.Data2
    ) {
        // Own profile shows only the edit button. Anyone else's shows the action row, with exactly
        // one of the two favorite buttons visible, chosen by beFavorited.
        if (a.isSelf) {
            binding.btnEdit.visibility = View.VISIBLE
            binding.llActions.visibility = View.GONE
        } else {
            binding.btnEdit.visibility = View.GONE
            binding.llActions.visibility = View.VISIBLE
            val isFav = a.child.beFavorited
            binding.btnFavorite.visibility = if (isFav.not()) View.VISIBLE else View.GONE
            binding.btnHasFavorite.visibility = if (isFav) View.VISIBLE else View.GONE
        }
    }

    private fun updateClickViews(
        binding: ContentPageBinding,
        a: UiState.Data2
    ) {
        // Both click overlays hide together when isSearchNeedToBuy is set, which takes away the
        // popup entry points wired in bindClickListeners.
        binding.vDetailClickView.visibility = if (a.isSearchNeedToBuy) View.GONE else View.VISIBLE
        binding.vBottomClick.visibility = if (a.isSearchNeedToBuy) View.GONE else View.VISIBLE
    }

    /**
     * Delegates to showAgreementDialog. The name says collect, but what actually runs is the view
     * model's toggleFavorite.
     */
    internal suspend fun collectCard() = showAgreementDialog()

    private suspend fun showAgreementDialog() {
        // toggleFavorite hands over an onResult callback. A positive click in the dialog reports
        // true once the fragment is resumed, and no false call is made from here.
        viewModel.toggleFavorite { onResult ->
            ViewHelper.showDeleteContactDialog(requireContext()) { _, _ ->
                lifecycleScope.launchWhenResumed {
                    onResult(true)
                }
            }
        }
    }

    private fun bindDetail(
        binding: ContentPageBinding,
        a: UiState.Data2,
        basicAdapter: PairListAdapter,
        photoAdapter: PhotoListAdapter,
        personalAdapter: PairListAdapter,
        marriageAdapter: PairListAdapter,
        glideRequestManager: RequestManager
    ) {
        // Switches to the data layout, then fills each section. Every binder reads only from the
        // Data2 snapshot, so a new emission re-renders the whole screen.
        binding.layoutLoading.visibility = View.GONE
        binding.layoutError.visibility = View.GONE
        binding.layoutData.visibility = View.VISIBLE
        binding.hideLayout.visibility = View.GONE
        bindRealName(binding, a)
        bindBasicInfo(binding, a, basicAdapter, photoAdapter)
        bindMoreInfo(binding, a, personalAdapter, marriageAdapter)
        bindHeader(binding, a, glideRequestManager)
        updateClickViews(binding, a)
        updateActionButtons(binding, a)
    }

    private fun bindHeader(
        binding: ContentPageBinding,
        a: UiState.Data2,
        glideRequestManager: RequestManager
    ) {
        val child = a.child
        // Loads the avatar through the request manager passed in, which onViewCreated creates for
        // each state via glideWith.
        glideRequestManager.load(child.avatar).into(binding.ivAvatar)
        // The name line is the nickname plus the family relation in parentheses, left out when the
        // relation text is empty, then the label and the phone number. The number is the same
        // getShowFixMobile value that gets copied and that the real-name section shows.
        binding.tvName.text = SpanTextBuilder()
            .append(
                child.nickname.orEmpty() + DataUtils.getFamilyRelation(child.identity)
                    .takeIf { it.isNotEmpty() }?.let { "($it)" }.orEmpty()
            )
            .append("  电话 ")
            .append(
                child.getShowFixMobile(a.hasRight, a.isSelfVip).orEmpty()
            ).setForegroundColor(ContextCompat.getColor(requireContext(), R.color.phone_highlight)).create()
        // vipIconLevel overrides vipLevel only when vipLevel is 5 and the icon level is non-null.
        // For example, vipLevel 5 with vipIconLevel 3 looks up index 3, and vipLevel 2 ignores
        // vipIconLevel. Indices 1 to 5 pick their drawable, and anything else gets the no-level
        // icon.
        binding.ivVip.setImageResource(
            when (
                VipLevel.toLevelIndex(
                    if (child.vipIconLevel != null && child.vipLevel == 5) {
                        child.vipIconLevel!!
                    } else {
                        child.vipLevel
                    }
                )
            ) {
                2 -> R.drawable.ic_vip_level_2
                1 -> R.drawable.ic_vip_level_1
                3 -> R.drawable.ic_vip_level_3
                5 -> R.drawable.ic_vip_level_5
                4 -> R.drawable.ic_vip_level_4
                else -> R.drawable.ic_vip_level_none
            }
        )
        // The two flags count as set only when the field equals exactly 1.
        updateVerifyIcons(
            binding,
            a.isSelf,
            child.authentication == 1,
            child.realCommit == 1
        )
    }

    private fun showLoading(binding: ContentPageBinding) {
        binding.layoutLoading.visibility = View.VISIBLE
        binding.layoutError.visibility = View.GONE
        binding.layoutData.visibility = View.GONE
        binding.hideLayout.visibility = View.GONE
    }

    private fun showHidden(
        binding: ContentPageBinding,
        message: String
    ) {
        binding.layoutLoading.visibility = View.GONE
        binding.layoutError.visibility = View.GONE
        binding.layoutData.visibility = View.GONE
        binding.hideLayout.visibility = View.VISIBLE
        // Fills the hidden-profile block with the message carried by the Hidden state.
        bindHiddenLayout(binding.layoutDetailHide, message)
    }

    private fun bindRealName(binding: ContentPageBinding, a: UiState.Data2) {
        // The real-name card appears only when authentication == 1. In that case it gets the
        // avatar, the nickname and the displayed number, and a debounced tap on the number goes
        // through dialPhone.
        binding.clRealName.visibility =
            if (a.child.authentication == 1) View.VISIBLE else View.GONE
        if (a.child.authentication == 1) {
            glideWith().load(a.child.avatar).into(binding.ivRealAvatar)
            binding.tvRealName.text = a.child.nickname
            binding.tvRealUserNumber.text = a.child.getShowFixMobile(a.hasRight, a.isSelfVip)
            ViewHelper.setDebouncedClickListener(binding.tvRealUserNumber) {
                dialPhone()
            }
        }
    }

    private fun bindBasicInfo(
        binding: ContentPageBinding,
        a: UiState.Data2,
        basicAdapter: PairListAdapter,
        photoAdapter: PhotoListAdapter
    ) {
        val child = a.child
        // showNumber is true once the profile is unlocked or it is the viewer's own. For example,
        // an unlocked stranger gives true, which hides the unlock button and lets the photo
        // adapter receive true.
        val isUnLock = child.unLock2(a.isSelfVip)
        val showNumber = isUnLock || a.isSelf
        // A null userNumber clears the text. Otherwise the label and the number are shown on two
        // lines.
        binding.tvUserNumber.text =
            if (child.userNumber != null) {
                "成家号\n${child.userNumber}"
            } else null
        ChildCardBinder.bindGenderAge(
            binding.tvGenderAge,
            child
        )
        // The address joins province, city and district names with nulls left out. Height is
        // printed raw with "cm" appended, so a 170 becomes "170cm".
        val pair = listOf(
            "现居" to "${child.presentProvinceName.orEmpty()}${child.presentCityName.orEmpty()}${child.presentDistrictName.orEmpty()}",
            "身高" to "${child.height}cm",
            "学历" to DataUtils.getEducation(child.diploma),
            "收入" to DataUtils.getSalaryRange(child.income)
        ).map { ChildShowItemInfo(it.first, it.second) }
        basicAdapter.submitList(pair)
        photoAdapter.submitPhotos(child.userPhotosList, showNumber)
        binding.rvPhoto.visibility =
            if (child.userPhotosList.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The no-photo placeholder shows only for another user's profile with no photos. On the
        // viewer's own empty profile, both the photo list and the placeholder are hidden.
        binding.clNoPhoto.visibility =
            if (child.userPhotosList.isNullOrEmpty()
                    .not() || a.isSelf
            ) View.GONE else View.VISIBLE
        binding.btnUnlock.visibility = if (showNumber) View.GONE else View.VISIBLE
    }

    private fun bindMoreInfo(
        binding: ContentPageBinding,
        a: UiState.Data2,
        personalAdapter: PairListAdapter,
        marriageAdapter: PairListAdapter
    ) {
        val child = a.child
        // The personal section is hidden when detailMoreInfoList gives nothing for this viewer.
        // When the list is empty its adapter is not updated, so it keeps any items submitted
        // before.
        val personalList = child.detailMoreInfoList(a.isSelf)
        if (personalList.isEmpty()) {
            binding.vBaseInfo2.visibility = View.GONE
        } else {
            binding.vBaseInfo2.visibility = View.VISIBLE
            personalAdapter.submitPairs(personalList)
        }
        if (child.info.isNullOrEmpty().not()) {
            binding.vBaseInfo3.visibility = View.VISIBLE
            binding.tvInfo.text = child.info
        } else {
            binding.vBaseInfo3.visibility = View.GONE
        }
        // Each requirement counts as blank when its lower limit is null. The marriage section
        // hides only when all three are blank, and otherwise lists just the filled ones in the
        // order age, education, height.
        val isBirthdayBlank = child.birthdayLowerLimit == null
        val isDiplomaBlank = child.diplomaLowerLimit == null
        val isHeightBlank = child.heightLowerLimit == null
        if (isBirthdayBlank && isDiplomaBlank && isHeightBlank) {
            binding.vBaseInfo4.visibility = View.GONE
        } else {
            binding.vBaseInfo4.visibility = View.VISIBLE
            val marriageList = mutableListOf<ChildShowItemInfo>()
            if (isBirthdayBlank.not()) {
                marriageList.add(
                    ChildShowItemInfo(
                        "年龄",
                        TimeFormatter.formatAgeRange(
                            child.birthdayLowerLimit,
                            child.birthdayTopLimit
                        )
                    )
                )
            }
            if (isDiplomaBlank.not()) {
                marriageList.add(
                    ChildShowItemInfo(
                        "学历",
                        DataUtils.getEducationAtLeast(child.diplomaLowerLimit)
                    )
                )
            }
            if (isHeightBlank.not()) {
                marriageList.add(
                    ChildShowItemInfo(
                        "身高",
                        DataUtils.formatHeightRange(child.heightLowerLimit ?: 0, child.heightTopLimit ?: 0)
                    )
                )
            }
            marriageAdapter.submitList(marriageList)
        }
    }

    private fun bindHiddenLayout(layout: ImageTextButtonBinding, message: String) {
        layout.tvMessage.text = message
        // The back label depends on whether the track param marks the screen as opened from home.
        // Either way the button only navigates up, and any exception from navigateUp is swallowed.
        layout.btnBack.text = if (trackParam.isFromHome) "返回首页" else "返回列表"
        layout.btnBack.setOnClickListener {
            runCatching {
                findNavController().navigateUp()
            }
        }
    }

    private fun updateVerifyIcons(
        binding: ContentPageBinding,
        isSelf: Boolean,
        authentication: Boolean,
        realCommit: Boolean
    ) {
        // The report button is hidden only on the viewer's own profile.
        binding.btnReport.visibility = when {
            isSelf -> View.GONE
            else -> View.VISIBLE
        }
        when {
            // The real-name badge shows as verified when authenticated. On the viewer's own
            // unverified profile it shows as unverified, so they can act on it. On someone else's
            // unverified profile it is hidden.
            authentication -> {
                binding.layoutRealName.visibility = View.VISIBLE
                binding.ivRealName.setImageResource(R.drawable.ic_real_name_verified)
            }
            isSelf -> {
                binding.layoutRealName.visibility = View.VISIBLE
                binding.ivRealName.setImageResource(R.drawable.ic_real_name_unverified)
            }
            else -> {
                binding.layoutRealName.visibility = View.GONE
            }
        }
        when {
            // The promise badge follows the same three cases, using realCommit.
            realCommit -> {
                binding.layoutPromiseInfo.visibility = View.VISIBLE
                binding.ivPromise.setImageResource(R.drawable.ic_promise_committed)
            }
            isSelf -> {
                binding.layoutPromiseInfo.visibility = View.VISIBLE
                binding.ivPromise.setImageResource(R.drawable.ic_promise_uncommitted)
            }
            else -> {
                binding.layoutPromiseInfo.visibility = View.GONE
            }
        }
        // On someone else's profile, the promise badge is centred (bias 0.5) when it is the only
        // badge, meaning realCommit is true and authentication is false. Otherwise it is pinned to
        // the end (bias 1). For example, authentication false with realCommit true hides the
        // real-name badge and centres the promise badge. The params are assigned back so the
        // layout picks up the new bias.
        if (isSelf.not()) {
            val params = binding.layoutPromiseInfo.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalBias =
                if (authentication.not() && realCommit) 0.5f else 1f
            binding.layoutPromiseInfo.layoutParams = params
        }
    }

}
