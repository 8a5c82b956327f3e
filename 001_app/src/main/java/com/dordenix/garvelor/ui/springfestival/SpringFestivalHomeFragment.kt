/*
 * Builds the spring festival home screen: a paged list whose item clicks go to the view model,
 * with Glide image preloading and scroll-driven video autoplay. onCreateView puts a filter adapter
 * ahead of the paged adapter in a ConcatAdapter. It then starts view-lifecycle coroutines that
 * feed paging data, refresh triggers, coupon visibility and annual summary popups into the views.
 * Sticky EventBus events arrive only between onStart and onStop. A spring event is stored in
 * springState, acted on at the next resume and then cleared, while results from the location
 * screens refresh the list.
 */
package com.dordenix.garvelor.ui.springfestival

import adapter.FilterAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse
import com.dordenix.garvelor.ui.WebActivity
import com.dordenix.garvelor.ui.utilities.ListExoPlayController
import databinding.SpringFestivalHomeBinding
import app.dialog.ActionDialogFragment as FaceAuthDialog
import app.ui.ext.showLoading as showForResult
import app.error.ErrorReporter as ErrorHandler
import event.FinishFaceAuthEvent
import event.SpringFestivalEvent as SpringState
import app.ext.navigateSafely as safeNavigate
import helper.AutoPlayScrollListener
import helper.PlayableItemProvider
import eh.ResultHelper
import app.ui.RevealQueue as RevealController
import helper.onLeave
import base.BaseFragment
import home.SpringFestivalAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import app.child.Child as UserInfo
import navigation.HomeDirections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import post.PostData
import app.data.repository.SensorsAnalytics as Tracker

class SpringFestivalHomeFragment : BaseFragment() {
    /**
     * Created on first use from the application context. It is fed by the adapter's reveal
     * callback and by onPause.
     */
    val reveal: RevealController by lazy { RevealController(requireContext().applicationContext) }
    private val viewModel: SpringFestivalHomeViewModel by viewModels()
    /**
     * The lambda is evaluated each time the controller calls it, so it reports the fragment's
     * current resumed state rather than a captured value.
     */
    private val videoController: ListExoPlayController by lazy {
        ListExoPlayController(this) { isResumed }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so code that may run outside that window,
     * such as onPause, must use safe calls.
     */
    internal var binding: SpringFestivalHomeBinding? = null
    /**
     * This one object serves both the adapter and the springDialog collector. Most handlers wait
     * until the view lifecycle is created or resumed before calling the view model.
     */
    private val listener = object : SpringFestivalAdapter.ChildCardListener {
        override fun onVideoClick(video: SpringFestivalVideo) {
            // launchWhenResumed holds the call until the view is resumed and suspends it again
            // while paused.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.loadAstroBannerVideo(video)
            }
        }

        override fun onAnnualSummaryClick(info: SpringFestivalDialogResponse) {
            // Both url and shareCover must be present or nothing happens. A missing title becomes
            // an empty string.
            if (info.url != null && info.shareCover != null) {
                Tracker.track("enterAnnualSummaryPage", Pair("viewFromString", "SpringHomePage"))
                val context = requireContext()
                startActivity(
                    WebActivity.createIntent(
                        context,
                        info.url,
                        WebActivity.ExtraWebData.ExtraWebDataBuilder()
                            .setShare(info.shareCover, info.title.orEmpty())
                            .build()
                    )
                )
            }
        }

        override fun onChildClick(child: UserInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.playChildCard(child)
            }
        }

        override fun onHomeClick() {
            findNavController().safeNavigate(HomeDirections.toMainTab(2))
        }

        override fun onChildLongClick(child: UserInfo) {
            enterChildPage(child)
        }

        override fun onMonthCardClick() {
            findNavController().safeNavigate(HomeDirections.toMonthCard())
        }

        override fun onCollectClick(child: UserInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.likeChildCard(child, null)
            }
        }

        override fun onVipClick(child: UserInfo) {
            // This uses the fragment's scope, not the view's, so the coroutine can outlive the
            // view until the fragment itself is destroyed.
            lifecycleScope.launchWhenCreated {
                viewModel.unlockChild(child)
            }
        }

        override fun onBannerClick(bannerVideo: PostData) {
            viewModel.closeBannerVideo()
        }

        // Only onChildLongClick calls this here, with the defaults fromVideo false and source
        // null. Note that the view model takes source before fromVideo.
        fun enterChildPage(child: UserInfo, fromVideo: Boolean = false, source: String? = null) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.enterChildPage(child, source, fromVideo)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val viewBinding = SpringFestivalHomeBinding.inflate(inflater, container, false)
        binding = viewBinding

        val glide = Glide.with(this@SpringFestivalHomeFragment)
        val sizeProvider = ViewPreloadSizeProvider<Any>()
        // The trailing callback queues a reveal only when animate is true; any other call is
        // ignored.
        val homePageAdapter = SpringFestivalAdapter(
            glide,
            sizeProvider,
            listener
        ) { animate: Boolean, pos: Int, child: UserInfo, source: Int ->
            if (animate) {
                reveal.queueReveal(pos, child, source)
            }
        }
        // The RecyclerView restores its saved scroll position only once this adapter has items,
        // which suits data that pages in asynchronously.
        homePageAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Preloads images of the next items while scrolling
        val scrollListener = RecyclerViewPreloader(glide, homePageAdapter, sizeProvider, 5)

        val filterAdapter = FilterAdapter()
        // The filter rows come first, so every paged item's position in the combined adapter is
        // shifted by the filter adapter's item count. The item provider receives both adapters.
        val adapter = ConcatAdapter(filterAdapter, homePageAdapter)
        viewBinding.recyclerView.adapter = adapter
        val itemProvider = PlayableItemProvider(adapter, homePageAdapter, homePageAdapter)

        val scrollCtrl = AutoPlayScrollListener(itemProvider, videoController)

        // The preloader and the autoplay listener are independent listeners on the same
        // RecyclerView.
        videoController.attachRecyclerView(viewBinding.recyclerView)
        viewBinding.recyclerView.addOnScrollListener(scrollListener)
        viewBinding.recyclerView.addOnScrollListener(scrollCtrl)
        // Pull-to-refresh reloads the paged data. The load-state collector below ends the
        // indicator.
        viewBinding.refreshLayout.setOnRefreshListener {
            homePageAdapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Once the refresh load is no longer loading, the pull-to-refresh indicator ends,
            // whether the load succeeded or failed.
            homePageAdapter.loadStateFlow.collectLatest {
                if (it.refresh !is LoadState.Loading) {
                    viewBinding.refreshLayout.finishRefresh()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.posts.collectLatest {
                homePageAdapter.submitData(it)
            }
        }

        viewBinding.couponButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // Reads the current coupon state once. Failures from it or from navigation are
                    // reported through ErrorHandler instead of propagating.
                    val alert = viewModel.couponStateFlow.first().alert
                    if (alert != null) {
                        findNavController().navigate(
                            HomeDirections.toCouponAlert(alert, "springPage")
                        )
                    }
                } catch (ex: Exception) {
                    ErrorHandler.handle(requireContext(), ex)
                }
            }
        }
        // Any result from this key refreshes the list, whatever its code.
        ResultHelper.listenResult(
            this,
            R.id.spring_festival_fragment,
            "SPRING_FESTIVAL_LOCATION_RESULT"
        ) {
            homePageAdapter.refresh()
        }
        ResultHelper.listenResult(
            this,
            R.id.spring_festival_fragment,
            "SPRING_FESTIVAL_POPUP_LOCATION_RESULT"
        ) { resultCode: Int ->
            viewModel.closeLocationDialog()
            // A code of 1 refreshes the list. Any other value, for example 0, re-runs coupon
            // handling with null instead.
            if (resultCode == 1) {
                homePageAdapter.refresh()
            } else {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    viewModel.handleCouponState(
                        null
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Each emission redraws every row. Emissions that arrive while paused wait until
            // resume.
            viewModel.childUpdates.collectLatest {
                homePageAdapter.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.refreshEvents.collectLatest {
                homePageAdapter.refresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Only a change of url passes through. For the url sequence A, A only one page opens.
            // For A, null, A the keys all differ, so A opens twice.
            viewModel.springDialog
                .distinctUntilChangedBy { it?.url }
                .collectLatest {
                    if (it != null) {
                        listener.onAnnualSummaryClick(it)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.couponStateFlow.collectLatest {
                // The button is visible only while an alert exists, which matches the click
                // handler doing nothing for a null alert.
                viewBinding.couponButton.isVisible = it.alert != null
            }
        }

        // Observes the view lifecycle. On each resume, a stored springState of type 2 opens the
        // month card, type 3 shows a short toast and any other type does nothing. The state is
        // then cleared so it acts once, and the observer removes itself on destroy.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (springState?.type == 2) {
                        findNavController().safeNavigate(HomeDirections.toMonthCard())
                    } else if (springState?.type == 3) {
                        ToastUtils.showShort("滑到页面底部观看视频")
                    }
                    springState = null
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                }
            }
        })

        return viewBinding.root
    }

    /**
     * Written by onSpringFestivalActionEvent on the main thread; read and cleared at the view's
     * ON_RESUME.
     */
    private var springState: SpringState? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Passes -1 when the binding is gone or the layout manager is not a LinearLayoutManager.
        reveal.onLeave((binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: -1)
    }
    /**
     * Being sticky, an event posted before registration in onStart is delivered as soon as the
     * fragment registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(finishFaceAuth: FinishFaceAuthEvent) {
        // Events from other sources are not removed, so they stay sticky for other subscribers.
        if (finishFaceAuth.from != "springPage") {
            return
        }
        EventBus.getDefault().removeStickyEvent(finishFaceAuth)
        // dialogListener is consumed once: it is cleared before launching, so a repeated event
        // finds null and returns.
        val data = viewModel.dialogListener ?: return
        viewModel.dialogListener = null
        lifecycleScope.launchWhenCreated {
            // Waits 100 ms before showing the dialog.
            delay(100)
            val request = FaceAuthDialog()
            val callback = request.showForResult(
                childFragmentManager
            ) {
                // The dialog's callback runs faceAuth with the captured data.
                viewModel.faceAuth(data)
            }
            ResultHelper.handleFaceAuthResult(
                findNavController(),
                callback,
                data,
                "springPage",
                true,
                null
            )
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSpringFestivalActionEvent(event: SpringState) {
        // Removed at once so it is not redelivered at the next registration. A later event
        // overwrites an earlier one that has not been handled yet.
        EventBus.getDefault().removeStickyEvent(event)
        this.springState = event
    }

    override fun onStart() {
        super.onStart()
        // Registration spans onStart to onStop, so sticky events posted while stopped are
        // delivered at the next onStart.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Loads the login state first and passes it to onStatusChecked in the first lambda. The block
     * is handed to the view model as the second lambda, which decides whether it runs.
     */
    internal suspend fun checkUserStatus(
        source: String,
        delayMillis: Long = 0L,
        force: Boolean = false,
        block: suspend () -> Unit
    ) {
        val available = viewModel.loadUserStatus().hasLogin()
        viewModel.checkUserStatus({
            viewModel.onStatusChecked(source, delayMillis, force, available)
        }) {
            block()
        }
    }

    companion object
}
