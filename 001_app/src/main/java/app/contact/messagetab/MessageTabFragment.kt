/*
 * Shows the message tab: a paged list of chat sessions, with a placeholder row above it and a
 * retry footer below, fed from MessageTabViewModel. The binding is created in onCreateView,
 * everything is wired in onViewCreated, and onDestroyView drops the binding and the parent's
 * confirmation-result listener. Coroutines tied to the view lifecycle refresh counts and pending
 * dialogs on each resume, submit debounced paging data, drive padding and pull-to-refresh from the
 * adapter's load states, and react to repeated tab selection. Long-pressing a session opens a
 * popup whose rows confirm, then delete, block or unblock it through the view model. Two nested
 * action classes reach the same view model operations through their own dialogs.
 */
package app.contact.messagetab

import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.data.im.IMSession
import com.dordenix.garvelor.ui.contact.MessageTabViewModel
import com.dordenix.garvelor.ui.dialog.ConfirmBottomSheetDialogFragment
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.bindBlacklistAddDialog
import app.ext.navigateSafely
import app.ui.ext.showLoading
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RefreshListBinding
import app.binding.TwoTextBinding
import app.ext.glideWith
import app.ext.hasDialogShowing
import app.ext.navigateWithForwardAnim
import app.feed.AddButlerDialogArgs
import app.feed.DialogUiState
import app.error.ErrorReporter
import app.res.NavActions
import app.res.ResourceIds3
import app.ui.ViewHelper
import app.ui.ext.setLightNavigationBar
import app.util.dpToPx
import app.widget.recycler.PlaceholderAdapter
import app.widget.recycler.RetryLoadStateAdapter
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.NavActions as NavMainDirections
import com.dordenix.garvelor.ui.feed.HomeAddButlerDialogFragment
import im.message.FilterValue
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// TwoTextBinding names the popup's two rows by their ids; the names this screen reads them by.
private val TwoTextBinding.tvDelete get() = titleText
private val TwoTextBinding.tvBlock get() = subtitleText

class MessageTabFragment : HiltFragmentBase() {
    /**
     * Suspends until lifecycleOwner is destroyed: each time it reaches RESUMED the block calls
     * refreshMessageCount once, and the block is cancelled whenever the owner drops below RESUMED,
     * so counts reload on every return to the tab.
     */
    private suspend fun lifecycleCollectJob(lifecycleOwner:LifecycleOwner, fragment: MessageTabFragment){
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.getViewModel().refreshMessageCount()
        }
    }

    /**
     * Popup action that asks for confirmation in a bottom sheet and then deletes the session; as a
     * () -> Unit it can be passed wherever a plain callback is expected.
     */
    class DeleteSessionAction(private val window: PopupWindow,
                              private val fragment: MessageTabFragment,
                              private val session:IMSession) : ()->Unit{

        override fun invoke() {
            window.dismiss()
            // The listener must be registered before the navigation below, or the sheet's result
            // would arrive with no one listening. Setting it again under the same key replaces the
            // previous listener, so repeated taps do not stack deletions; onDestroyView clears it
            // under this key.
            fragment.requireParentFragment().setFragmentResultListener("KEY_BOTTOM_SHEET_CONFIRM_RESULT"){ _, bundle ->
                if (ConfirmBottomSheetDialogFragment.getConfirmResult(bundle)) {
                    // Runs only while the view is resumed, so the delete waits if the result
                    // arrives while the screen is paused.
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        try {
                            ActionDialogFragment().showLoading(fragment.childFragmentManager){
                                fragment.getViewModel().delete(session)
                            }
                        }catch (e: Exception){
                            // A failed delete is reported and no message is shown; the session
                            // stays in the list.
                            ErrorReporter.report(e)
                        }
                    }
                }
            }
            fragment.findNavController().navigateSafely(
                NavActions.factory.toConfirmBottomSheet("确定删除此聊天？", "确认删除", "取消")
            )
        }
    }

    /**
     * Popup action that toggles the session's blacklist state, choosing the direction from
     * imBlocked when it is invoked.
     */
    class BlacklistToggleAction(private val window: PopupWindow,
                                private val session:IMSession,
                                private val fragment: MessageTabFragment) : ()->Unit {
        override fun invoke() {
            window.dismiss()
            // Unblocking needs no confirmation; only adding to the blacklist goes through a
            // dialog.
            if (session.imBlocked){
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    try {
                        ActionDialogFragment().showLoading(fragment.childFragmentManager){
                            fragment.getViewModel().clear(session)
                        }
                        // Reached only when clear returned without throwing, so the success toast
                        // never follows a failure.
                        ToastUtils.showShort("移出黑名单成功")
                    }catch (e:Exception){
                        ErrorReporter.report(e)
                    }
                }
            }else{
                // The tracking event is sent when the confirmation dialog opens, before the user
                // has agreed.
                SensorsAnalytics.track("infoBlackList", "from" to "messagePage")
                ConfirmDialogFragment().showWithActions(fragment.childFragmentManager, {
                    // The second lambda runs only on confirmation; hide follows the same pattern
                    // as clear above.
                    it.binding?.bindBlacklistAddDialog()
                }, {
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        try {
                            ActionDialogFragment().showLoading(fragment.childFragmentManager){
                                fragment.getViewModel().hide(session)
                            }
                            ToastUtils.showShort("加入黑名单成功")
                        }catch (e:Exception){
                            ErrorReporter.report(e)
                        }
                    }
                })
            }

        }
    }

    /**
     * Scoped to this fragment by viewModels(), so it survives view recreation but not the fragment
     * itself; the nested action classes reach it through getViewModel.
     */
    private val viewModel: MessageTabViewModel by viewModels()

    /** The view model, for the session actions of this screen. */
    @JvmName("requireViewModel")
    fun getViewModel(): MessageTabViewModel = viewModel
    /**
     * Passed with every session opened from this tab, so the chat screen can tell it was reached
     * from the message list.
     */
    private val trackParam = CallTrackParam(viewFrom = "message", isFromMessage = true)

    /**
     * Non-null only between onCreateView and onDestroyView; code running outside that window must
     * read it through a null check.
     */
    var binding: RefreshListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RefreshListBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Removes the listener that DeleteSessionAction leaves on the parent fragment; that
        // listener reads viewLifecycleOwner, which cannot be read once this view is gone.
        parentFragment?.clearFragmentResultListener("KEY_BOTTOM_SHEET_CONFIRM_RESULT")
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the navigation bar style holds each time this tab comes
        // back to the front.
        setLightNavigationBar()
    }

    @OptIn(FlowPreview::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // Captured once so all launches below share the same view lifecycle.
        val viewLifecycleOwner = viewLifecycleOwner
        // On each resume: the counts, and the sessions with their unread counts (every 10 s while resumed).
        viewLifecycleOwner.lifecycleScope.launch { lifecycleCollectJob(viewLifecycleOwner, this@MessageTabFragment) }
        viewLifecycleOwner.lifecycleScope.launch { LifecycleRepeatCollector(viewLifecycleOwner, this@MessageTabFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch {
            // hasDialogShowing().first() takes a single value per resume; false and null both pass
            // the != true check, so only a definite true skips refreshDialog.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                try {
                    // Only reload the pending dialog while no dialog is on screen
                    if (hasDialogShowing().first() != true) {
                        viewModel.refreshDialog()
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        // collectLatest restarts on every hasDialogShowing value: false starts collecting
        // viewModel.dialog, and true cancels that inner collection so no new dialog is handled
        // while one is showing.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            hasDialogShowing().collectLatest {
                if (!it) {
                    viewModel.dialog.collectLatest {
                        com.blankj.utilcode.util.LogUtils.i("当前弹框:$it")
                        // return@collectLatest leaves only this lambda; the collection keeps
                        // running and waits for the next dialog state.
                        if (it.enabled) {
                            return@collectLatest
                        }
                        // The state is dismissed in the view model before the fragment is shown,
                        // so the same state is not handled twice.
                        viewModel.dismissDialog()
                        if (it is DialogUiState.AddButlerDialogUi) {
                            val f = HomeAddButlerDialogFragment()
                            f.arguments = AddButlerDialogArgs(it.alert).toBundle()
                            f.show(childFragmentManager, HomeAddButlerDialogFragment::class.java.simpleName)
                        }
                    }
                }
            }
        }
        val listener = object : MessageTabAdapter.MessageListener {
            override fun onSessionOpen(sessionId: Long, type: Int, filter: FilterValue?) {
                // A null filter sends an empty helloType rather than null.
                findNavController().navigateWithForwardAnim(
                    NavActions.factory.im(
                        sessionId,
                        trackParam,
                        type,
                        filter?.helloType ?: ""
                    )
                )
            }

            override fun onSessionLongPress(itemView: View, imSession: IMSession) {
                val popupWindow = PopupWindow(
                    requireContext(),
                    null,
                    android.R.attr.popupWindowStyle
                )
                // Marks the pressed session in the view model while the popup is open; the dismiss
                // listener resets it with -1L, and every close, whether by outside touch or by a
                // row's own dismiss call, runs that listener.
                viewModel.updatePage(imSession.toId)
                popupWindow.setBackgroundDrawable(null)
                popupWindow.isOutsideTouchable = true
                popupWindow.setOnDismissListener { viewModel.updatePage(-1L) }
                val popupBinding = TwoTextBinding.inflate(LayoutInflater.from(context), null, false)
                popupWindow.contentView = popupBinding.root
                // The popup is dismissed before the confirmation opens, so only the dialog stays
                // on screen.
                ViewHelper.setDebouncedClickListener(popupBinding.tvDelete) {
                    popupWindow.dismiss()
                    ContentDialogFragment.newInstance(
                        message = "确认删除该聊天？",
                        lText = "取消",
                        rText = "删除"
                    ).apply {
                        setListener(
                            onLeftClick = { _, dialog ->
                                dialog.dismiss()
                            }, onRightClick = { _, dialog ->
                                // The tab's scope: the dialog's own ends with its dismissal below
                                // and cancelled the deletion before its answer.
                                this@MessageTabFragment.lifecycleScope.launch {
                                    // The toast shows only when deleteSession returns true; a
                                    // false result closes the dialog silently.
                                    if(viewModel.deleteSession(imSession)) {
                                        toast("删除成功")
                                    }
                                }
                                dialog.dismiss()
                            })
                    }.show(this@MessageTabFragment.childFragmentManager)
                }
                // Only sessions whose sessionType is 1 get the blacklist row; every other type
                // hides it.
                if (imSession.sessionType == 1) {
                    popupBinding.tvBlock.isVisible = true
                    if (imSession.imBlocked) {
                        // 已拉黑，点击后移出黑名单
                        popupBinding.tvBlock.text = "移出黑名单"
                        // Replaces only the start drawable and keeps the current top, end and
                        // bottom ones at indices 1 to 3; a resource id of 0 is filtered to null,
                        // which leaves no start icon.
                        popupBinding.tvBlock.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourceIds3.unblockIcon.takeIf { it != 0 }?.let { AppCompatResources.getDrawable(popupBinding.tvBlock.context, it) },
                            popupBinding.tvBlock.compoundDrawablesRelative[1],
                            popupBinding.tvBlock.compoundDrawablesRelative[2],
                            popupBinding.tvBlock.compoundDrawablesRelative[3]
                        )
                    } else {
                        // 未拉黑，点击后加入黑名单
                        popupBinding.tvBlock.text = "加入黑名单"
                        popupBinding.tvBlock.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourceIds3.blockIcon.takeIf { it != 0 }?.let { AppCompatResources.getDrawable(popupBinding.tvBlock.context, it) },
                            popupBinding.tvBlock.compoundDrawablesRelative[1],
                            popupBinding.tvBlock.compoundDrawablesRelative[2],
                            popupBinding.tvBlock.compoundDrawablesRelative[3]
                        )
                    }
                    // Reads imBlocked again at click time, the same field that chose the label
                    // above, so text and action always agree.
                    ViewHelper.setDebouncedClickListener(popupBinding.tvBlock) {
                        popupWindow.dismiss()
                        if (imSession.imBlocked) {
                            ContentDialogFragment.newInstance(
                                message = "是否确定移出黑名单？",
                                showLeftButton = true,
                                lText = "取消",
                                rText = "立即移出",
                                buttonType = ContentDialogFragment.TYPE_DOUBLE_BUTTON
                            ).apply {
                                setListener(onLeftClick = { v, d ->
                                    d.dismiss()
                                }, onRightClick = { v, d ->
                                    this@MessageTabFragment.lifecycleScope.launch {
                                        try {
                                            // Unlike deleteSession, failures here are caught and
                                            // reported, and the toast shows only if clear did not
                                            // throw.
                                            viewModel.clear(imSession)
                                            toast("移出成功")
                                        } catch (e: Exception) {
                                            ErrorReporter.report(e)
                                        }
                                    }
                                    d.dismiss()
                                })
                            }.show(this@MessageTabFragment.childFragmentManager)
                        } else {
                            ContentDialogFragment.newInstance(
                                message = "是否确定加入黑名单？",
                                showLeftButton = true,
                                lText = "取消",
                                rText = "拉黑",
                                buttonType = ContentDialogFragment.TYPE_DOUBLE_BUTTON
                            ).apply {
                                setListener(onLeftClick = { v, d ->
                                    d.dismiss()
                                }, onRightClick = { v, d ->
                                    this@MessageTabFragment.lifecycleScope.launch {
                                        try {
                                            // Same pattern as the unblock branch: the toast
                                            // appears only when hide completes without throwing.
                                            viewModel.hide(imSession)
                                            toast("加入成功")
                                        } catch (e: Exception) {
                                            ErrorReporter.report(e)
                                        }
                                    }
                                    d.dismiss()
                                })
                            }.show(this@MessageTabFragment.childFragmentManager)
                        }
                    }
                } else {
                    popupBinding.tvBlock.isVisible = false
                }
                // Anchored below itemView and shifted horizontally by dpToPx(-60), with no
                // vertical offset.
                popupWindow.showAsDropDown(
                    itemView,
                    dpToPx(-60),
                    dpToPx(0)
                )
            }

            override fun onHomeClick() {
                viewModel.openHome()
            }

            override fun onFirstCountClick() {
                findNavController().navigateWithForwardAnim(
                    NavMainDirections.messageRootList("contact", "message")
                )
            }

            override fun onSecondCountClick() {
                findNavController().navigateWithForwardAnim(
                    NavMainDirections.messageRootList("favorite", "message")
                )
            }

            override fun onThirdCountClick() {
                findNavController().navigateWithForwardAnim(
                    NavMainDirections.messageRootList("beFavorite", "message")
                )
            }

            override fun onFourthCountClick() {
                findNavController().navigateWithForwardAnim(
                    NavMainDirections.messageRootList("visit", "message")
                )
            }
        }
        // MessageTabListener routes every row and header callback back to this fragment; the
        // adapter only renders and reports clicks.
        val adapter = MessageTabAdapter(glideWith(), listener)
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until paging has delivered rows,
        // so it is not lost on the first empty state.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Final row order is placeholder, sessions, then the load-state footer, which retries
        // through the paging adapter.
        binding.recyclerView.adapter = ConcatAdapter(
            PlaceholderAdapter(),
            adapter.withLoadStateFooter(RetryLoadStateAdapter(adapter))
        )
        // Pull-to-refresh reloads both the counts and the paged sessions; the spinner is stopped
        // by the refresh-state collector below.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshMessageCount()
            adapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // debounce(200) passes only the last PagingData of a burst 200 ms apart, and
            // collectLatest cancels the previous submitData when a newer one arrives.
            viewModel.posts.debounce(200).collectLatest(adapter::submitData)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // True when prepend or append is loading, that is, neither NotLoading nor Error; then,
            // with rows present, the bottom padding is 81 dp in pixels, for example 81 × 3.0
            // density = 243 px, otherwise 0.
            adapter.loadStateFlow.map { (it.source.prepend !is LoadState.NotLoading && it.source.prepend !is LoadState.Error) || (it.source.append !is LoadState.NotLoading && it.source.append !is LoadState.Error) }.collect {
                    binding.recyclerView.updatePaddingRelative(bottom = if (it && adapter.itemCount > 0) (81 * binding.root.resources.displayMetrics.density).toInt() else 0)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Finishes the refresh layout on every NotLoading refresh state, including refreshes
            // not started by pulling, which also covers an empty result.
            adapter.loadStateFlow.filter { it.source.refresh is LoadState.NotLoading }.collect {
                binding.refreshLayout.finishRefresh()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.filter { it.source.refresh is LoadState.Error }.collect { }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Repeated tab selection within 200 ms counts once; at the top of the list it
                // reloads the counts, otherwise it scrolls to the top, so a second tap after
                // scrolling up triggers the refresh.
                viewModel.changeTabEvents
                    .debounce(200)
                    .collect {
                        // Read through the fragment's binding, and the event is skipped if the
                        // view has already been destroyed.
                        val recyclerView = this@MessageTabFragment.binding?.recyclerView ?: return@collect
                        if (recyclerView.computeVerticalScrollOffset() == 0) {
                            viewModel.refreshMessageCount()
                        } else {
                            recyclerView.scrollToPosition(0)
                        }
                    }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.unreadCountFlow.collect { }
            }
        }
    }
}
