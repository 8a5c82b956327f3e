/*
 * Runs a chat screen: it inflates the binding, wires text, hold-to-record voice and image-picking
 * input, and collects the view model's message flow to show a loading, error or page state and to
 * feed the message list. Most taps first read the current state with `first()` on that flow, then
 * decide whether to navigate, start the unlock-reply flow through `sendChildAction`, or call the
 * view model. The private action classes and the companion reach the fragment through
 * `viewModelOf()` and its internal members. `binding` exists only from `onCreateView` to
 * `onDestroyView`, and `onViewCreated` depends on it already being set. `voiceCancelled` is
 * written by the record button's touch listener and read by `stopRecording`, and
 * `savedSoftInputMode` is filled in `onResume` and drained in `onPause`.
 */
package com.dordenix.garvelor.ui.contact.im

import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.navigation.fragment.findNavController
import app.binding.FragmentAnimBinding
import analytics.EventTracker
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.data.repository.SensorsAnalytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.res.NavActions
import com.dordenix.garvelor.R
import org.greenrobot.eventbus.EventBus as AppEventBus
import app.chat.model.IMUserDetailResponse
import app.chat.model.ImQuickSendConfigInfo
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.PermissionRequestContract
import com.dordenix.garvelor.ui.PhotoPreviewActivity
import com.dordenix.garvelor.ui.wx.WxBindActivity
import com.dordenix.garvelor.utilities.exceptions.ActivationException
import app.nav.params.NavigationParam
import util.dp
import app.ui.ContactNavigator
import app.ui.RevealQueue
import app.garvelor.args.BaseInjectedFragment
import app.garvelor.args.IMFragmentArgs
import app.garvelor.args.CallTrackProvider as IMViewModelFactory
import com.blankj.utilcode.util.IntentUtils.isIntentAvailable
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ext.navigateSafely
import im.message.IMMessage
import app.main.PermissionReason
import app.ui.popup.ActionPopup
import app.ui.popup.ActionPopup.Builder.ActionItem
import app.scroll.PreloadScrollListener
import app.child.Child
import app.child.StateCheck
import app.butler2.RemoteNavigationUseCase
import app.error.ErrorReporter
import com.bumptech.glide.util.ViewPreloadSizeProvider as ImagePreloadSizeProvider
import app.ui.ext.RecyclerViewHelper
import app.net.CommonUtils

/**
 * Pull-to-refresh handler, started from the refresh listener in `onViewCreated` inside
 * `launchWhenResumed`; the passed scope is not used, and the history load runs in the caller's
 * coroutine.
 */
private class RefreshListAction(
    private val fragment: IMFragment,
    private val binding: FragmentAnimBinding
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            fragment.viewModelOf().loadHistory()
            binding.refreshLayout.finishRefresh()
        } catch (e: Exception) {
            // The indicator is finished here too, so a failed `loadHistory()` does not leave the
            // pull-to-refresh spinner running; the error is then passed to `ErrorReporter`.
            binding.refreshLayout.finishRefresh()
            ErrorReporter.report(e)
        }
    }

}

/**
 * Runs each time the adapter reports inserted items. It reads one state and scrolls only when that
 * page data asks for the bottom, so inserts from loading older history do not jump the list.
 */
private class ScrollToLatestAction(
    private val fragment: IMFragment,
    private val binding: FragmentAnimBinding,
    private val adapter: ImAdapter
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = fragment.viewModelOf().getMessageFlow().first()
        if (uiState is IMViewModel.IMUiState.IMPageData && uiState.scrollBottom) {
            // The last adapter index is `itemCount - 1`; for example, 30 items give position 29.
            binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }

}

/**
 * Enables `rightButton` only when the text holds a non-blank character, and passes every edit,
 * including an empty one, to `sendTipMessage` as a string.
 */
private class ReplyTextWatcher(
    private val binding: FragmentAnimBinding, private val fragment: IMFragment
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        binding.rightButton.isEnabled = !s.isNullOrBlank()
        fragment.viewModelOf().sendTipMessage(s.toString())
    }
}

/**
 * Callback that takes the latest recording text: a null value ends recording through
 * `stopRecording`, and any other value is written to `labelFour`.
 */
private class BindInputTextAction(
    private val fragment: IMFragment,
    private val binding: FragmentAnimBinding
) :
    suspend (String?) -> Unit {
    override suspend fun invoke(text: String?) {
        // No text means recording has ended
        if (text == null) {
            fragment.stopRecording(binding)
        } else {
            binding.labelFour.setText(text)
        }
    }

}

/**
 * Opens the image picker only after two gates. `checkSendMobile` may start the unlock-reply flow
 * and return false, and `checkCanSendMsg` must then allow sending.
 */
private class OpenLocalAlbumAction(private val fragment: IMFragment, private val intent: Intent) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (!fragment.checkSendMobile("clickUnlockReply")) {
                return
            }
            if (fragment.viewModelOf().checkCanSendMsg()) {
                fragment.pickImageLauncher.launch(intent)
            }
        } catch (e: Exception) {
            // Every failure is recorded in Crashlytics first. Only the two expected launch errors
            // become toasts, and anything else also goes to `ErrorReporter`.
            FirebaseCrashlytics.getInstance().recordException(e)
            when (e) {
                is ActivityNotFoundException -> {
                    ToastUtils.showShort("无法打开本地相册")
                }

                is SecurityException -> {
                    ToastUtils.showShort("请选择本地相册，不要使用其他如美图相册等")
                }

                else -> ErrorReporter.report(e)
            }
        }
    }

}

/**
 * Runs `addButler` behind a loading dialog. The click is tracked only after that call returns, so
 * a thrown error skips tracking and is reported instead.
 */
private class AddButtonClickAction(private val fragment: IMFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                fragment.viewModelOf()
                    .addButler(fragment.requireContext())
            }
            EventTracker.track("clickAddButton")
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

}

/**
 * Back-press logic. An on-screen guide takes the first press: `isShowGuide` is checked before
 * `sendImageGuide`, so when both are set, one press clears only the first. Leaving the screen
 * needs a later press with neither set, or a state that is not page data.
 */
private class NavigateUpAction(private val fragment: IMFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = fragment.viewModelOf().getMessageFlow().firstOrNull() as? IMViewModel.IMUiState.IMPageData
        when {
            uiState == null -> {
                fragment.findNavController().navigateUp()
            }

            uiState.isShowGuide -> {
                fragment.viewModelOf().setImDetailGuideShowed()
            }

            uiState.sendImageGuide -> {
                fragment.viewModelOf().setSendImageGuideShowed()
            }

            else -> {
                fragment.findNavController().navigateUp()
            }
        }
    }

}

/**
 * Opens the child's detail from the header. `runCatching` drops any error, and every state other
 * than page data holding a non-null child returns without doing anything.
 */
private class ClickUserDetailAction(
    private val fragment: IMFragment,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlin.runCatching {
            val uiState =
                fragment.viewModelOf().getMessageFlow().first()
            if (uiState !is IMViewModel.IMUiState.IMPageData) return@runCatching
            val user = uiState.user
            if (user !is IMViewModel.IMUser.ChildInfo) return@runCatching
            val child = user.child ?: return@runCatching
            fragment.checkAndToChildDetail(child, fragment.callTrackParam, "clickUserDetail")
        }

    }
}

/**
 * Chat screen fragment. Its view model is keyed by the navigation arguments, and each tap handler
 * re-reads the view model's current state before it acts.
 */
class IMFragment : BaseInjectedFragment() {
    private val navArgs by navArgs<IMFragmentArgs>()
    /**
     * Created lazily on first access. The factory lambda reads `imViewModelFactory` and the nav
     * args, so the injected field must be set before the first use.
     */
    private val viewModel by viewModels<IMViewModel> {
        IMViewModel.factory(
            imViewModelFactory,
            navArgs.userId,
            navArgs.sessionType,
            navArgs.callTrackParam
        )
    }

    /**
     * Injected by the base class; it is only read inside the `viewModels` factory lambda above.
     */
    @Inject
    lateinit var imViewModelFactory: IMViewModelFactory

    /** The view model, for the handlers of this screen that run outside the class. */
    internal fun viewModelOf(): IMViewModel = viewModel

    /**
     * Non-null only between `onCreateView` and `onDestroyView`; callbacks that run later see null
     * and skip their work.
     */
    private var binding : FragmentAnimBinding? = null

    /**
     * Receives `queueReveal` calls for recommended-child rows when the adapter binds them.
     */
    @Inject
    lateinit var reveal: RevealQueue
    /**
     * Kept on the fragment rather than the view, so the notification permission is asked for at
     * most once per fragment instance, even if the view is recreated.
     */
    private var permissionRequested = false

    /**
     * At most one popup is kept. Each menu dismisses the previous popup before showing a new one,
     * and `onDestroyView` dismisses whatever is left.
     */
    private var actionPopup: ActionPopup? = null
    /**
     * Holds the window's soft-input mode captured in `onResume`; `onPause` puts it back and clears
     * it.
     */
    private var savedSoftInputMode: Int? = null

    /**
     * Set while the finger is above the cancel line and reset on each `ACTION_DOWN`;
     * `stopRecording` reads it to choose between discarding and sending the recording.
     */
    private var voiceCancelled = false

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val recordPermissionLauncher =
        registerForActivityResult(PermissionRequestContract()) {
            // Any denied entry shows the settings toast. When everything is granted, clicking
            // `btnVoice` again re-runs its handler, which now passes the permission check and
            // switches to voice mode.
            if (it.containsValue(false)) {
                ToastUtils.showShort("请通过设置，打开应用的录音权限")
            } else {
                binding?.btnVoice?.performClick()
            }
        }

    /**
     * Base tracking parameters; detail navigations send copies with a different `viewFrom`.
     */
    internal val callTrackParam = CallTrackParam(
        "IMDetail",
        isFromMessage = true
    )

    /**
     * The picker result is handled in the fragment's `lifecycleScope`, not the view's, and
     * `fileChooserResultCoroutine` receives the raw `ActivityResult`.
     */
    internal val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        lifecycleScope.launch {
            fileChooserCoroutine(activityResult)
        }
    }

    private fun hideKeyboard(binding: FragmentAnimBinding) {
        // Uses the text field's window token, so the keyboard is hidden whichever view holds focus
        // in that window.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.edContent.windowToken, 0)
    }

    /**
     * Hides the recording overlay first, whatever happens next. A cancelled gesture then drops the
     * timer and playback, and any other release stops recording behind a loading dialog.
     */
    internal fun stopRecording(binding: FragmentAnimBinding) {
        binding.layoutVoice.isGone = true
        // The finger was released above the cancel line: drop the recording
        if (voiceCancelled) {
            viewModel.cancelTimerAndPlayback()
            return
        }
        // `launchWhenResumed` holds the stop until the view is resumed; failures from the view
        // model go to `ErrorReporter`, not to the touch handler.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.stopRecording(requireContext())
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Shows only the loading panel and hides the data panel, the error panel and both header
     * cards, mirroring `showLoadError`.
     */
    internal fun showLoadingState(binding: FragmentAnimBinding) {
        binding.layoutLoading.isVisible = true
        binding.layoutError.isGone = true
        binding.layoutData.isGone = true
        binding.cvUserInfo.isGone = true
        binding.clButlerInfo.isGone = true
    }

    private fun showReceivedMenu(view: View, message: IMMessage) {
        actionPopup?.dismiss()
        // Type 1 messages also get a copy entry, because the copy action reads their `textMsgData`
        // content.
        val items = if (message.msgType == 1) {
            listOf(createReportAction(message), createDeleteAction(message), createCopyAction(message))
        } else {
            listOf(createReportAction(message), createDeleteAction(message))
        }
        actionPopup = ActionPopup.create(requireContext(), items).also { it.showAt(view) }
    }

    // Own messages can only be recalled within two minutes
    private fun showSentMenu(view: View, message: IMMessage) {
        actionPopup?.dismiss()
        // `msgTime` is compared with `currentTimeMillis`, so it must be epoch milliseconds. A
        // message sent 90 s ago gives 90_000 ≤ 120_000 and offers recall; at 121 s it does not.
        val withinTwoMinutes = System.currentTimeMillis() - message.msgTime <= 120_000
        val items = if (withinTwoMinutes) {
            if (message.msgType == 1) {
                listOf(createDeleteAction(message), createRecallAction(message), createCopyAction(message))
            } else {
                listOf(createDeleteAction(message), createRecallAction(message))
            }
        } else {
            if (message.msgType == 1) {
                listOf(createDeleteAction(message), createCopyAction(message))
            } else {
                listOf(createDeleteAction(message))
            }
        }
        actionPopup = ActionPopup.create(requireContext(), items).also { it.showAt(view) }
    }

    /**
     * Applies the insets as padding: the status-bar height goes to the title bar, and the keyboard
     * height minus the navigation bar goes to the bottom of the root.
     */
    private fun setupWindowInsets(binding: FragmentAnimBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            binding.titleBarLayout.updatePadding(top = top)
            val navigationBottom = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars()).bottom
            // Subtracting the navigation bar stops it being counted twice. For example, an IME
            // bottom of 900 px and a bar of 120 px give 780 px, and a closed keyboard gives 0 −
            // 120, which is floored to 0.
            val imeBottom = (insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - navigationBottom).coerceAtLeast(0)
            val oldBottom = binding.root.paddingBottom
            binding.root.updatePadding(bottom = imeBottom)
            // Keep the latest message visible when the keyboard opens
            if (oldBottom < imeBottom) {
                binding.recyclerView.adapter?.let { adapter ->
                    binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
            // Consuming the insets stops child views from applying them again on top of this
            // padding.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Starts the unlock-reply flow for `child` in the view's lifecycle scope. Callers pass a
     * source tag such as "clickUserDetail" as `mobile`, and null becomes an empty string.
     */
    fun sendChildAction(child: Child, mobile: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            CallMobileLambda(child, this@IMFragment, mobile ?: "")()
        }
    }

    /**
     * Decides between the child detail screen and the unlock-reply flow, using the first state
     * from the flow. A state that is not page data does nothing, and a user who is not a child
     * always goes straight to the detail screen.
     */
    fun checkAndToChildDetail(child: Child, callTrackParam: CallTrackParam, mobile: String? = null) {
        lifecycleScope.launch {
            try {
                val pageData = viewModel.getMessageFlow().first() as? IMViewModel.IMUiState.IMPageData ?: return@launch
                if (pageData.user !is IMViewModel.IMUser.ChildInfo) {
                    findNavController().navigate(NavActions.childDetail(child.childId, callTrackParam))
                    return@launch
                }
                val passive = pageData.passive
                // Worked case: `contacted = false`, `passive = false` and `sendImLimit` null
                // (checked as 0). If that check is not in state two, the unlock flow starts and no
                // navigation happens; a contacted child always reaches the detail screen.
                if (!child.contacted) {
                    val check = StateCheck(child.sendImLimit ?: 0)
                    if (!check.isStateTwo() && !passive) {
                        sendChildAction(child, mobile)
                        return@launch
                    }
                }
                findNavController().navigate(NavActions.childDetail(child.childId, callTrackParam))
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Returns true when the caller may go on to send. With no page data, or child info without a
     * child, it returns false and does nothing else. Users who are not children always get true.
     */
    suspend fun checkSendMobile(mobile: String): Boolean {
        val pageData = viewModel.getMessageFlow().firstOrNull() as? IMViewModel.IMUiState.IMPageData ?: return false
        val user = pageData.user
        if (user is IMViewModel.IMUser.ChildInfo) {
            val child = user.child ?: return false
            // An already contacted child passes. In a passive session, a child who is passively
            // contacted also passes.
            if (child.contacted || (pageData.passive && child.passiveContacted)) return true
            // Worked case: `passive = true` and `passiveContacted = false` skip the line above and
            // land here. The unlock flow starts and the caller gets false, so it must stop.
            if (pageData.passive || StateCheck(child.sendImLimit ?: 0).isStateOne()) {
                sendChildAction(child, mobile)
                return false
            }
        }
        return true
    }

    /**
     * Asks for confirmation before reporting; only a cancel is tracked here. A confirm starts the
     * report only if the fragment is at least STARTED, and then waits for RESUMED.
     */
    private fun createReportAction(message: IMMessage): ActionItem =
        ActionItem("举报", R.drawable.ic_im_report) {
            AlertDialog.Builder(requireContext(), R.style.NoBoldFont)
                .setMessage("确认举报该条消息？")
                .setNegativeButton("取消") { _, _ ->
                    SensorsAnalytics.track("imReport", "resultString" to "cancel")
                }
                .setPositiveButton("举报") { _, _ ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                            reportMessageCoroutine(message)
                        }
                    }
                }.show()
        }

    private fun createCopyAction(message: IMMessage): ActionItem =
        ActionItem(
            "复制",
            R.drawable.ic_im_copy
        ) {
            try {
                // A message with no text content copies an empty string. Any exception from the
                // clipboard call shows the failure toast instead of propagating.
                CommonUtils.copyToClipboard(
                    requireContext(),
                    message.textMsgData?.content ?: ""
                )
                SensorsAnalytics.track("imCopy")
                ToastUtils.showShort("复制成功")
            } catch (e: Exception) {
                ToastUtils.showShort("复制失败")
            }
        }

    /**
     * Uses the same confirm-then-launch pattern as the report action: nothing runs while the
     * fragment is below STARTED.
     */
    private fun createDeleteAction(message: IMMessage): ActionItem =
        ActionItem("删除", R.drawable.ic_im_delete) {
            AlertDialog.Builder(requireContext(), R.style.NoBoldFont)
                .setMessage("确认删除？")
                .setNegativeButton("取消") { _, _ -> }
                .setPositiveButton("删除") { _, _ ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                            deleteMessageCoroutine(message)
                        }
                    }
                }.show()
        }

    /**
     * Recall runs without a confirmation dialog. This entry is only built inside the two-minute
     * window chosen in `showSentMenu`.
     */
    private fun createRecallAction(message: IMMessage): ActionItem =
        ActionItem("撤销", R.drawable.ic_im_recall) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                recallMessageCoroutine(message)
            }
        }

    /**
     * Internal entry point for code outside the class; it forwards to the private handler and
     * returns its result.
     */
    internal suspend fun handleNavigationSuspend(navigation: RemoteNavigation): Boolean = handlerNavigation(navigation)

    /**
     * Handles a remote navigation. "doBuySku" is posted on the event bus and returns true without
     * a loading dialog. Every other destination runs `viewModel.navigate` behind a loading dialog,
     * is tracked, is routed by its result type, and returns false.
     */
    private suspend fun handlerNavigation(navigation: RemoteNavigation): Boolean {
        val useCase = navigation.destination
        if (useCase == "doBuySku") {
            AppEventBus.getDefault().post(NavigationParam(navigation))
            return true
        }
        // If `navigate` throws, the tracking and routing below are skipped and the exception
        // reaches the caller.
        val result = ActionDialogFragment().showLoading(childFragmentManager) {
            viewModel.navigate(requireContext(), navigation)
        }
        if (navigation.destination == "miniapp") {
            navigation.toPayLoad()?.let { payload ->
                if (payload.path?.contains("keeper-homepage") == true) {
                    SensorsAnalytics.track("clickAddhousekeepButton")
                }
            }
        }
        // Runs for every result that got this far, including the ones the `else` branch ignores.
        viewModel.trackNavigation(navigation)
        when (result) {
            is RemoteNavigationUseCase.NavigationResult.ActiveCard -> {
                // The activate and hide results carry a flag: true opens the matching screen, and
                // false only shows a toast.
                if (result.isNeedActive) {
                    findNavController().navigateSafely(ImDirections.actionToActivate())
                } else {
                    ToastUtils.showShort("已激活")
                }
            }

            is RemoteNavigationUseCase.NavigationResult.BindWx -> {
                startActivity(WxBindActivity.Launcher.createIntent(requireContext()))
            }

            is RemoteNavigationUseCase.NavigationResult.CouponInfo -> {
                findNavController().navigateSafely(ImDirections.actionCouponInfo(result.couponInfo))
            }

            is RemoteNavigationUseCase.NavigationResult.EditProfile -> {
                findNavController().navigateSafely(ImDirections.actionProfileEdit(result.viewFrom, result.actionName))
            }

            is RemoteNavigationUseCase.NavigationResult.HideCard -> {
                if (result.isNeedHide) {
                    findNavController().navigateSafely(ImDirections.actionToHideCard())
                } else {
                    ToastUtils.showShort("已隐藏")
                }
            }

            is RemoteNavigationUseCase.NavigationResult.Setting -> {
                findNavController().navigateSingle(ImDirections.actionToSetting())
            }

            is RemoteNavigationUseCase.NavigationResult.ChildDetail -> {
                // Push-driven detail navigation sends a copy of `callTrackParam` with `viewFrom`
                // set to "appPush", so the base parameters stay unchanged.
                findNavController().navigateSafely(
                    NavActions.childDetail(
                        result.childId,
                        callTrackParam.copy(viewFrom = "appPush")
                    )
                )
            }

            is RemoteNavigationUseCase.NavigationResult.ShowGoodInfo -> {
                with(ContactNavigator) { navigateToSkus(
                    result.info,
                    CallTrackParam(result.viewFrom),
                    result.selectVipLevel
                ) }
            }

            is RemoteNavigationUseCase.NavigationResult.SupremeFirstRecommend -> {
                findNavController().navigateSingle(NavActions.closeAction())
            }
            else -> Unit
        }

        return false
    }

    /**
     * Replaces the compose content with the quick-send view for this page data and child;
     * `bindUiData` calls it only when `quickList` is non-empty.
     */
    private fun bindActionButtons(
        binding: FragmentAnimBinding,
        pageData: IMViewModel.IMUiState.IMPageData,
        child: Child,
    ) {
        binding.cvCompose.setContentEx {
            QuickSendView(pageData, this@IMFragment, child)()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stores the binding before installing listeners, because `onViewCreated` and the
        // callbacks read the field instead of this local.
        return FragmentAnimBinding.inflate(inflater, container, false).also { binding ->
            this.binding = binding
            setupWindowInsets(binding)
            // The title-bar back button navigates up directly. The system back press goes through
            // `NavigateUpAction`, which may dismiss a guide first.
            binding.backButton.setOnClickListener { findNavController().navigateUp() }
            binding.leftButton.setOnClickListener {
                viewModel.getSafeTipFlow()
            }
            binding.cvUserInfo.setOnClickListener {
                lifecycleScope.launch {
                    headerCoroutine()
                }
            }
            addBackPressedCallback(viewLifecycleOwner) {
                viewLifecycleOwner.lifecycleScope.launch {
                    NavigateUpAction(this@IMFragment).invoke(this)
                }
            }

            binding.btnWechat.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    wechatCoroutine()
                }
            }

            binding.btnVoice.setOnClickListener {
                hideKeyboard(binding)
                // A visible text field means text mode, so the click switches to voice; otherwise
                // it switches back to text.
                if (binding.edContent.isVisible) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            "android.permission.RECORD_AUDIO"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        recordPermissionLauncher.launch(
                            arrayListOf(
                                PermissionReason(
                                    "android.permission.RECORD_AUDIO",
                                    "录音权限使用说明",
                                    "本应用需要获取您的录音权限,以便于您向对方家长发送语音"
                                )
                            )
                        )
                        // Stops here without changing mode; if the permission is granted, the
                        // launcher's callback clicks the button again.
                        return@setOnClickListener
                    }
                    binding.btnVoice.setImageResource(R.drawable.ic_im_keyboard)
                    binding.edContent.isGone = true
                    binding.btnSend.isGone = true
                    binding.btnVoiceSend.isVisible = true
                } else {
                    binding.btnVoice.setImageResource(R.drawable.ic_im_voice)
                    binding.edContent.isVisible = true
                    binding.btnSend.isVisible = true
                    binding.btnVoiceSend.isGone = true
                }
            }

            binding.moreButton.setOnClickListener {
                // Asks for a pick of one or more images from external storage. The picker starts
                // only if some activity can handle the intent, so an unmatched intent just does
                // nothing.
                val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                if (isIntentAvailable(intent)) {
                    lifecycleScope.launch {
                        pickImageCoroutine(intent)
                    }
                }
            }

            // Hold-to-talk: a press starts recording and clears the cancel state, a release or
            // cancel stops it, and moves update the cancel flag.
            binding.btnVoiceSend.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    binding.layoutVoice.isVisible = true
                    binding.linearThree.backgroundTintList = null
                    binding.labelFour.text = ""
                    voiceCancelled = false
                    viewModel.startRecording(requireContext())
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    stopRecording(binding)
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    // Sliding above the hint area marks the recording as cancelled
                    val pos = IntArray(2)
                    binding.frameContainer.getLocationOnScreen(pos)
                    // The cancel line is 24 dp below the container's top on screen. For example,
                    // with the top at 1200 px and 24 dp equal to 72 px, a finger with `rawY` under
                    // 1272 turns the hint tinted and marks the recording cancelled.
                    if (event.rawY < pos[1] + dp(24)) {
                        binding.linearThree.backgroundTintList =
                            ColorStateList.valueOf(view.getColorCompat(R.color.colorLowerA))
                        voiceCancelled = true
                    } else {
                        binding.linearThree.backgroundTintList = null
                        voiceCancelled = false
                    }
                }
                // Returning false leaves the event to the button's own touch handling.
                false
            }
            // Shows each value of the recording flow in `labelFour`. `collectLatest` drops an
            // older value still being handled, and a failure only prints its stack trace.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    viewModel.voiceRecordFlow(requireContext()).collectLatest {
                        binding.labelFour.text = it.toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            binding.edContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.btnSend.isEnabled = !s.isNullOrBlank()
                }
            })
            // Touching the list hides the keyboard; returning false lets the list still scroll.
            binding.recyclerView.setOnTouchListener { _, _ ->
                hideKeyboard(binding)
                false
            }
            binding.btnSend.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    sendTextCoroutine(binding)
                }
            }
            // Tapping the image-send guide hides it and records it as shown, so it does not
            // reappear.
            binding.clSendPhotoGuide.setOnClickListener {
                binding.clSendPhotoGuide.isGone = true
                viewModel.setSendImageGuideShowed()
            }
            binding.vChildDetailGuide.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    childDetailGuideCoroutine()
                }
            }
            binding.clChildDetailGuide.setOnClickListener {
                binding.clChildDetailGuide.isGone = true
                binding.vChildDetailGuide.isGone = true
                viewModel.setImDetailGuideShowed()
            }
        }.root
    }

    /**
     * The view model outlives the view, so `release()` runs once each time the view is torn down.
     * The popup is dismissed here because it is anchored to a view that is going away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        actionPopup?.dismiss()
        viewModel.release()
    }

    override fun onPause() {
        closeSoftInput()
        // Restores the saved mode only once; clearing it stops a later pause from restoring a
        // stale value.
        savedSoftInputMode?.let {
            requireActivity().window?.setSoftInputMode(it)
            savedSoftInputMode = null
        }
        super.onPause()
    }

    override fun onResume() {
        // Saves the current mode before forcing adjust-resize, which lets the insets listener
        // receive the keyboard height while this screen is resumed.
        savedSoftInputMode = requireActivity().window?.attributes?.softInputMode
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only if `onCreateView` has set the binding. It builds the list and then starts the
        // state collectors.
        binding?.apply {
            val requestManager = imageLoader()
            val sizeProvider = ImagePreloadSizeProvider<String>()
            val imAdapter = ImAdapter(
                requestManager,
                sizeProvider,
                object : ImAdapter.ItemListener {
                    override fun onUnbind(child: Child) {
                    }

                    override fun onItemAction(message: IMMessage) {
                        // Only picture messages with a URL open the full-screen preview; other
                        // taps on items are ignored.
                        val url = message.pictureMsgData?.url ?: return
                        startActivity(PhotoPreviewActivity.createIntent(requireContext(), url))
                    }

                    override fun onItemLongPress(message: IMMessage) {
                        // Opens the rich-text jump only when it is present and not empty.
                        val appJump = message.richTextMsgData?.appJump ?: return
                        if (appJump.isNotEmpty()) {
                            openAppJump(appJump)
                        }
                    }

                    override fun onItemBind(itemData: IMViewModel.IMUIItem) {
                        if (itemData is IMViewModel.IMUIItem.IMRecommendChildUI) {
                            reveal.queueReveal(itemData.index, itemData.child, 19)
                        }
                    }

                    override fun onBindSelected(child: Child) {
                        sendChildAction(child, "clickUserDetail")
                    }

                    override fun onViewClick(view: View, message: IMMessage) {
                        // The menu depends on who sent the message: own messages can be recalled
                        // within two minutes, and received ones can be reported.
                        if (message.fromMe) {
                            showSentMenu(view, message)
                        } else {
                            showReceivedMenu(view, message)
                        }
                    }

                    override fun onItemTap(message: IMMessage) {
                        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                            loadMessageCoroutine(message)
                        }
                    }

                    override fun onBind(child: Child) {
                    }

                    override fun onUnbindSelected(child: Child) {
                    }

                    override fun onChildSelected(child: Child) {
                        checkAndToChildDetail(child, callTrackParam.copy(viewFrom = "IMDetailCard"), "clickUserDetail")
                    }

                    override fun onCallClicked(child: Child) {
                        checkAndToChildDetail(child, callTrackParam.copy(viewFrom = "IMDetailCard"), "clickUserDetail")
                    }

                }
            )
            val preColloadSrcollList = PreloadScrollListener(requestManager, imAdapter, sizeProvider, 10)
            // RecyclerView restores its saved scroll position only once the adapter has items, so
            // restoring on an empty list cannot lose that position.
            imAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            // On every insert the list may scroll to the bottom, and `ScrollToLatestAction`
            // decides whether it does.
            with(RecyclerViewHelper) { imAdapter.observeItemRangeInserted(viewLifecycleOwner) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    scrollToLatestCoroutine(this@apply, imAdapter)
                }
            } }

            recyclerView.adapter = imAdapter
            recyclerView.addOnScrollListener(preColloadSrcollList)

            refreshLayout.setOnRefreshListener {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    RefreshListAction(this@IMFragment, this@apply).invoke(this)
                }
            }
            // Pre-fills the input with the child name from the view model, or leaves it empty when
            // there is none.
            edContent.setText(viewModel.getChildName() ?: "")
            viewLifecycleOwner.lifecycleScope.launch {
                // `collectLatest` cancels the handling of an older state when a newer one arrives.
                // Page data binds the header first and then submits the item list, and both error
                // states share the error panel, showing an empty message when the exception has
                // none.
                viewModel.getMessageFlow().collectLatest {
                    when (it) {
                        is IMViewModel.IMUiState.IMPageData -> {
                            bindUiData(this@apply, requestManager, it)
                            imAdapter.submitList(it.itemList)
                        }

                        is IMViewModel.IMUiState.Error -> {
                            showLoadError(this@apply, it.e.message ?: "")
                        }

                        is IMViewModel.IMUiState.Loading -> {
                            showLoadingState(this@apply)
                        }

                        is IMViewModel.IMUiState.IllegalUserError -> {
                            showLoadError(this@apply, it.e.message ?: "")
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Re-runs the refresh each time the view reaches RESUMED and cancels it when the
                // view drops below that state.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    refreshCoroutine(this@apply)
                }
            }
            // Asks for notification permission only when notifications are off and it has not been
            // asked before by this fragment; 100 is the request code passed with it.
            if (!com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled() && !permissionRequested) {
                permissionRequested = true
                requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 100)
            }
        }

    }

    /**
     * Turns one page-data state into visible views. It switches to the data panel and then
     * configures the header and input area for the user type; each call sets listeners again.
     */
    @SuppressLint("SetTextI18n")
    internal fun bindUiData(
        binding: FragmentAnimBinding,
        requestManager: RequestManager,
        pageData: IMViewModel.IMUiState.IMPageData
    ) {
        binding.layoutLoading.isGone = true
        binding.layoutError.isGone = true
        binding.layoutData.isVisible = true
        binding.clSendPhotoGuide.isVisible = pageData.sendImageGuide

        when (val user = pageData.user) {
            is IMViewModel.IMUser.ChildInfo -> {
                val child = user.child
                binding.clButlerInfo.isGone = true
                // Child info without a child hides both the user card and the input area.
                if (child == null) {
                    binding.cvUserInfo.isGone = true
                    binding.layoutEdit.isGone = true
                } else {
                    // `canSendMessage()` chooses between the unlock image and the input bar, so
                    // exactly one of them is visible.
                    binding.ivOpenVipChat.isVisible = !pageData.canSendMessage()
                    binding.clImInput.isVisible = pageData.canSendMessage()
                    binding.ivOpenVipChat.setOnClickListener {
                        sendChildAction(child, "clickUnlockReply")
                    }
                    binding.cvUserInfo.isVisible = true
                    binding.layoutEdit.isVisible = true
                    binding.llActions.isVisible = pageData.quickList.isNotEmpty()
                    if (pageData.quickList.isNotEmpty()) bindActionButtons(binding, pageData, child)
                    // Takes the first character of the nickname and adds the fixed suffix; for
                    // "Lee" the label starts with "L", and a null or empty nickname uses the
                    // fallback word.
                    binding.labelFive.text = "${child.nickname?.firstOrNull() ?: "对方"}家长"
                    binding.cvUserInfo.setContentEx {
                        IMInfoContentComposable(pageData, this@IMFragment, child)
                    }
                }

            }

            is IMViewModel.IMUser.AdminButler -> {
                binding.cvUserInfo.isGone = true
                binding.clButlerInfo.isVisible = true
                requestManager.load(user.avatar)
                    .into(binding.avatarImage)
                binding.tvButlerName.text = user.name
                binding.labelOne.text = "现在活跃"
                // The WeChat button shows only when the butler has a WeChat value.
                binding.btnWechat.isGone = user.wechat == null
                binding.labelFive.text = user.name
            }

            is IMViewModel.IMUser.OfficeUser -> {
                val officialUser = user.officialUser
                binding.cvUserInfo.isGone = true
                binding.clButlerInfo.isGone = true
                binding.labelFive.text = officialUser.name
                // Official accounts cannot be typed to: every input control is hidden and one
                // action button is shown instead.
                binding.btnVoice.isGone = true
                binding.btnSend.isGone = true
                binding.edContent.isGone = true
                binding.btnVoiceSend.isGone = true
                binding.layoutEdit.isVisible = true
                binding.llActions.isGone = true
                binding.btnAction.isVisible = true
                // Uses the configured button text, or the fallback label when there is no config
                // or its text is empty.
                binding.btnAction.text = officialUser.sessionType2Button?.buttonText
                    ?.takeIf { it.isNotEmpty() } ?: "联系管家"
                binding.btnAction.setOnClickListener {
                    viewLifecycleOwner.lifecycleScope.launch {
                        contactOfficialCoroutine(officialUser)
                    }
                }
            }

            is IMViewModel.IMUser.OfficialButler -> {
                binding.cvUserInfo.isGone = true
                binding.clButlerInfo.isGone = true
                binding.labelFive.text = user.name
            }

            else -> Unit
        }
    }

    private fun openAppJump(appJump: String) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            navigateAppJump(appJump)
        }

    }

    /**
     * Sends the current field text as it is. The field is not cleared here.
     */
    private suspend fun sendTextCoroutine(binding: FragmentAnimBinding) {
        viewModel.sendText(binding.edContent.text.toString())
    }

    private suspend fun pickImageCoroutine(intent: Intent) {
        pickImageLauncher.launch(intent)
    }

    private suspend fun wechatCoroutine() {
        viewModel.copyButlerWechat(requireContext())
    }

    private suspend fun headerCoroutine() {
        childDetailGuideCoroutine()
    }

    /**
     * Opens the detail screen for the header's child; any state without a child returns without
     * doing anything.
     */
    private suspend fun childDetailGuideCoroutine() {
        val pageData = viewModel.getMessageFlow().first() as? IMViewModel.IMUiState.IMPageData ?: return
        val child = (pageData.user as? IMViewModel.IMUser.ChildInfo)?.child ?: return
        checkAndToChildDetail(child, callTrackParam, "clickUserDetail")
    }

    private suspend fun contactOfficialCoroutine(officialUser: IMUserDetailResponse.OfficialUserInfo) {
        viewModel.contactOfficial(officialUser)
    }

    private suspend fun refreshCoroutine(binding: FragmentAnimBinding) {
        // While the page is resumed, the other side's new messages are loaded as they come
        viewModel.refresh { false }
    }

    /**
     * The call with two arguments resolves to a different function that takes the fragment, not
     * back to this one. The recall, report, voice and file-chooser wrappers below do the same.
     */
    private suspend fun deleteMessageCoroutine(message: IMMessage) {
        deleteMessageCoroutine(this, message)
    }

    private suspend fun recallMessageCoroutine(message: IMMessage) {
        recallMessageCoroutine(this, message)
    }

    private suspend fun reportMessageCoroutine(message: IMMessage) {
        reportSubmitCoroutine(this, message)
    }

    private suspend fun loadMessageCoroutine(message: IMMessage) {
        handleVoiceClick(this, message)
    }

    /**
     * `coroutineScope` supplies the scope the action's signature needs and returns only after the
     * action is done.
     */
    private suspend fun scrollToLatestCoroutine(binding: FragmentAnimBinding, adapter: ImAdapter) {
        kotlinx.coroutines.coroutineScope { ScrollToLatestAction(this@IMFragment, binding, adapter).invoke(this) }
    }


    private suspend fun fileChooserCoroutine(activityResult: ActivityResult) {
        fileChooserResultCoroutine(activityResult, this)
    }

    /**
     * Keeps the jump on the view lifecycle, since `openAppJump` starts it with
     * `launchWhenResumed`.
     */
    private suspend fun navigateAppJump(appJump: String) {
        // The jump is a navigation's JSON; the rich-text click handler parses it and acts on it.
        handleRichTextClick(appJump, this)
    }

    /**
     * Sends a configured quick reply. It stops if `checkSendMobile` starts the unlock flow, shows
     * a loading dialog during the send, and sends an `ActivationException` to the activate screen,
     * while other errors are reported.
     */
    private fun sendQuickText(quick: ImQuickSendConfigInfo) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                if (!checkSendMobile("clickUnlockReply")) return@launch
                ActionDialogFragment().showLoading(childFragmentManager) {
                    sendQuickText(this@IMFragment, quick)
                }
            } catch (e: Exception) {
                if (e is ActivationException) {
                    findNavController().navigateSafely(ImDirections.actionToActivate())
                } else {
                    ErrorReporter.report(e)
                }
            }
        }
    }

    /**
     * Shows only the error panel with `message`, hiding the data panel and both header cards; an
     * empty string leaves the label blank.
     */
    internal fun showLoadError(binding: FragmentAnimBinding, message: String) {
        binding.layoutLoading.isGone = true
        binding.layoutError.isVisible = true
        binding.layoutData.isGone = true
        binding.cvUserInfo.isGone = true
        binding.clButlerInfo.isGone = true
        binding.labelThree.text = message
    }

    /** The unlock-reply flow for a child, started from where the user tapped. */
    internal fun notifyContact(child: Child, from: String) = sendChildAction(child, from)

    /**
     * Accessors for handlers outside the class that need the fragment's private state or its
     * quick-send path.
     */
    companion object {
        internal fun viewModelOf(fragment: IMFragment): IMViewModel = fragment.viewModel

        internal fun navArgsOf(fragment: IMFragment): IMFragmentArgs = fragment.navArgs

        internal fun getCallTrackParam(fragment: IMFragment): CallTrackParam = fragment.callTrackParam

        internal fun sendQuickTextFromEvent(fragment: IMFragment, config: ImQuickSendConfigInfo) = fragment.sendQuickText(config)
    }
}
