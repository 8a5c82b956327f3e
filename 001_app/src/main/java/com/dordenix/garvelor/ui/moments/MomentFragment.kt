/*
 * Shows a pull-to-refresh paged list of moments and routes taps on its items to navigation or
 * view-model work. The view model's paging data is fed into MomentsAdapter, while two observer
 * objects watch the adapter's load and error state; all three run in the view lifecycle scope.
 * Taps reach MomentChildListener, which launches suspend jobs that check user status, update
 * likes, load video detail or navigate to preview and detail screens. A companion-held index
 * records which photo a preview opened on.
 */
package com.dordenix.garvelor.ui.moments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.ContactNavigator
import app.child.Child
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.NavActions
import com.dordenix.garvelor.ui.moments.data.entity.MomentVideoType
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import moment.data.MomentItemResponse
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import kotlinx.coroutines.flow.first
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.moments.data.entity.MomentImageType
import com.dordenix.garvelor.ui.moments.data.entity.MomentPosterType
import app.feed.card.SkuContactPresenter
import strategy.StrategyResult
import app.error.ErrorReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RefreshListBinding
import app.ext.glideWith
import app.moments.data.RevealMomentExpose
import app.moments.injection.HiltFragment
import app.ui.RevealQueue
import com.bumptech.glide.util.ViewPreloadSizeProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class MomentFragment : HiltFragment() {

    /** Set by MomentsFieldInjector. */
    @Inject
    lateinit var childExpose: RevealQueue

    @Inject
    lateinit var momentExpose: RevealMomentExpose

    private val trackParam = CallTrackParam("moment")

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * window.
     */
    private var binding: RefreshListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RefreshListBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view tree while
        // it sits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without wiring anything if the view has not been inflated.
        val binding = binding ?: return
        // The loaders are passed as references to this fragment's suspend methods, so the
        // presenter reaches the view model only through them.
        val listener = MomentChildListener(::skuListLoader, ::childDetailLoader, ::favoritePageToggler, trackParam)
        val adapter = MomentsAdapter(glideWith(), ViewPreloadSizeProvider(), momentExpose, childExpose, listener)
        binding.recyclerView.adapter = adapter
        // A pull reloads the paging source; the refresh indicator is left to the load-state
        // observer.
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an in-progress submitData when a newer PagingData arrives, so
            // only the latest generation is shown.
            viewModel.getPagingData().collectLatest(adapter::submitData)
        }
        viewLifecycleOwner.lifecycleScope.launch { MomentLoadStateObserver(adapter, binding).observe() }
        viewLifecycleOwner.lifecycleScope.launch { MomentErrorObserver(adapter, binding).observe() }
    }

    /**
     * Resolved lazily on first access, so using it in onViewCreated above this declaration is
     * fine; it is scoped to this fragment.
     */
    private val viewModel: MomentViewModel by viewModels()

    internal inner class MomentChildListener(
        skuListLoader: suspend () -> SkuListV2,
        detailLoader: suspend (Child) -> StrategyResult,
        toggle: suspend (Child, (suspend (Boolean) -> Unit) -> Unit) -> Unit,
        param: CallTrackParam
    ) : SkuContactPresenter(
        this@MomentFragment,
        skuListLoader,
        detailLoader,
        toggle,
        param
    ), MomentsAdapter.Listener {

        override fun onPreviewSaved(ratio: String, path: String, child: Child) {
            findNavController().navigate(
                NavActions.previewChildMomentPhoto(
                    child.childId,
                    path,
                    ratio,
                    trackParam
                )
            )
        }

        override fun onImageClick(
            outData: MomentItemResponse,
            imageView: List<View>,
            imageList: List<MomentImageType>,
            position: Int
        ) {
            // Only views that carry a transition name become shared elements, each paired with
            // that name for FragmentNavigatorExtras.
            val sharedElement =
                imageView.filter { it.transitionName != null }.map { it to it.transitionName!! }
            // The index is stored before navigating so that it is already set when the preview
            // opens.
            MomentFragment.updatePreviewIndex(position)
            val bean = outData
            val extras = FragmentNavigatorExtras(*sharedElement.toTypedArray())
            findNavController().navigate(
                NavActions.previewMomentPhoto(bean.id, position, imageList.toTypedArray()),
                extras
            )

        }
        override fun onPosterClick(
            outData: MomentItemResponse,
            imageView: List<View>,
            imageList: List<MomentPosterType>,
            position: Int
        ) {
            // Same shared-element pairing as for images.
            val sharedElement =
                imageView.filter { it.transitionName != null }.map { it to it.transitionName!! }
            MomentFragment.updatePreviewIndex(position)
            val bean = outData
            val extras = FragmentNavigatorExtras(*sharedElement.toTypedArray())
            findNavController().navigate(

                NavActions.previewMomentPhoto(
                    bean.id,
                    position,
                    imageList.map { it.tpImage() }.toTypedArray(),
                    true
                ),
                extras
            )
        }

        // Video handling suspends for detail loading, so it runs in the view lifecycle scope and
        // is cancelled with the view.
        override fun onVideoClick(itemInfo: MomentVideoType, outData: MomentItemResponse) {
            viewLifecycleOwner.lifecycleScope.launch {
                VideoPageJob(itemInfo, this@MomentFragment, outData)
            }
        }

        /** The presenter's own contact path, for MomentAdapterCallSuspend. */
        fun delegateToSuperE(child: Child) = super.onCallClicked(child)

        // A contact tap goes through MomentContactBindJob, which on success calls onChildSelected,
        // so the user status is checked again before the detail opens.
        override fun onCallClicked(child: Child) {
            viewLifecycleOwner.lifecycleScope.launch {
                MomentContactBindJob(this@MomentFragment, this@MomentChildListener, child)
            }
        }

        override fun onMomentClick(dynamicUI: MomentViewModel.MomentItem.DynamicItem) {
            viewLifecycleOwner.lifecycleScope.launch {
                LikeClickJob(this@MomentFragment, dynamicUI)
            }
        }

        override fun onChildSelected(child: Child) {
            viewLifecycleOwner.lifecycleScope.launch {
                MomentDetailBindJob(this@MomentFragment, this@MomentChildListener, child)
            }
        }

    }

    /**
     * Supplies the presenter's SKU list from the view model.
     */
    private suspend fun skuListLoader(): SkuListV2 =
        viewModel.showGoodInfoDialog()

    /**
     * Takes only the first emission of the detail flow, suspending until it arrives.
     */
    private suspend fun childDetailLoader(outData: Child): StrategyResult =
        viewModel.loadChildDetail(outData, trackParam).first()


    /**
     * Forwards the toggle under the fixed label "favoritePage".
     */
    private suspend fun favoritePageToggler(outData: Child, toggle: (suspend (Boolean) -> Unit) -> Unit) {
        viewModel.callWithTrack(outData, "favoritePage", toggle)

    }

    /**
     * The listener's contact tap: a blurred child (blur == 1) is addressed by uid, any other by
     * id; with neither, the tap does nothing.
     */
    private suspend fun MomentContactBindJob(
        fragment: MomentFragment,
        listener: MomentChildListener,
        child: Child
    ) {
        // Only the positive childId is checked: childId 42 gives "42" and continues, while 0 or a
        // negative value gives null and the method returns.
        val id = child.childId.takeIf { it > 0 }?.toString()
        if (id.isNullOrEmpty()) return
        // Failures from userStatus or the check are reported, and a failed check leaves
        // the tap without effect.
        try {
            // handleUserStatus comes from the ContactNavigator scope and receives a freshly
            // fetched user status together with the action to run.
            with(ContactNavigator) { fragment.handleUserStatus(
                "momentContactBind", viewModel.getUserStatus()
            ) { listener.onChildSelected(child) } }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that destroying the view stops the job instead of the
            // cancellation being reported as an error.
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Checks the user status under "momentDetailBind" and then opens the child detail, with the
     * same error and cancellation handling as the contact path.
     */
    private suspend fun MomentDetailBindJob(
        fragment: MomentFragment,
        listener: MomentChildListener,
        child: Child
    ) {
        try {
            with(ContactNavigator) { fragment.handleUserStatus(
                "momentDetailBind", viewModel.getUserStatus()
            ) { openChildDetail(child) } }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Navigates to the child detail by childId, carrying this screen's track parameter.
     */
    private fun openChildDetail(child: Child) {
        child.let { detail ->
            findNavController().navigate(
                NavActions.childDetail(detail.childId, trackParam)
            )
        }
    }

    /** The photo the preview shows, so the return transition can target it. */
    class PreviewIndexHolder {
        /**
         * Starts at 0 and can only be changed through updateSelectedIndex.
         */
        var selectedIndex = 0
            private set

        fun updateSelectedIndex(index: Int) {
            selectedIndex = index
        }
    }

    companion object {
        /**
         * A single holder lives in the companion object, so every MomentFragment instance shares
         * it, and it outlives any one fragment.
         */
        val holder = PreviewIndexHolder()

        fun updatePreviewIndex(position: Int) = holder.updateSelectedIndex(position)
    }

    /**
     * A failed like update is reported and the tap otherwise has no effect.
     */
    private suspend fun LikeClickJob(fragment: MomentFragment, item: MomentViewModel.MomentItem.DynamicItem) {
        try {
            viewModel.updateLikeStatus(item)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    private suspend fun VideoPageJob(video: MomentVideoType, fragment: MomentFragment, item: MomentItemResponse) {
        try {
            // Local videos need their detail to get a URL; other videos are handed to
            // openFinderVideo.
            if (video.isLocalVideo) {
                ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                    var detail = video.videoDetail
                    // Detail is fetched once and cached on the video object, so a second tap on
                    // the same video skips the request and the loading dialog's wait.
                    if (detail == null) {
                        // A null videoId is sent as an empty string.
                        detail = viewModel.getMomentDetail(video.videoId.orEmpty())
                        video.videoDetail = detail
                    }
                    // If no detail could be obtained, an empty URL is passed to the video screen.
                    fragment.findNavController().navigate(
                        NavActions.momentVideo(
                            item.id, video, detail?.videoUrl.orEmpty()
                        )
                    )
                }
            } else {
                viewModel.openFinderVideo(video)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
