package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment
import com.dordenix.garvelor.ui.widget.ext.RecycleViewExt
import com.dordenix.garvelor.ui.widget.ext.showLoading
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.UUID
import base.BaseFragment
import base.SingleDayHistoryArgs
import databinding.SingleDayHistoryBinding
import helper.ChatNavHelper
import helper.ViewClickExt
import loading.LoadingDialog
import loadstate.LoadingFooter
import loadstate.LoadingHeader
import model.ChildInfo
import nav.navigateWithDefaults
import nav.safeNavigate
import navigation.SearchNavActions
import report.ErrorReporter
import track.Tracker
import vip.VipLabelSource

@AndroidEntryPoint
class SingleDayHistoryFragment : BaseFragment() {

    /**
     * Read lazily inside the factory below, so the ViewModel is created for this screen's day.
     */
    private val navArgs by navArgs<SingleDayHistoryArgs>()
    private var binding: SingleDayHistoryBinding? = null

    @Inject
    lateinit var viewModelFactory: ChildViewModelFactory

    /**
     * Shared by all tracking and navigation on this screen; call() derives a copy instead of
     * changing it.
     */
    private val trackParam: CallTrackParam = CallTrackParam(
        viewFrom = "reviewList",
        isRobot = true
    )

    private val viewModel: VipSkuSource by viewModels(
        factoryProducer = {
            ChildViewModelFactory.create(viewModelFactory, navArgs.day)
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SingleDayHistoryBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // The fragment outlives its view; clearing the binding stops it holding destroyed views,
        // and every use goes through binding?.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            title.tvTitle.text = "每日推荐"
            val requestManager = Glide.with(this@SingleDayHistoryFragment)
            val sizeProvider = ViewPreloadSizeProvider<ChildInfo>()
            val adapter = HistoryAdapter(requestManager, sizeProvider, childListener)
            // Starts image loads for the next 10 items ahead of the scroll position.
            val preloader = RecyclerViewPreloader(requestManager, adapter, sizeProvider, 10)
            rvRecommendList.addOnScrollListener(preloader)
            // Scroll position is restored only once paging data has arrived, not onto an empty
            // list.
            adapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            rvRecommendList.adapter = ConcatAdapter(
                LoadingHeader(),
                adapter.withLoadStateFooter(LoadingFooter(adapter))
            )
            RecycleViewExt.setup(rvRecommendList)
            // collectLatest cancels the previous submitData when a new PagingData arrives.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.pagingData().collectLatest {
                    adapter.submitData(it)
                }
            }
            refresh.setOnRefreshListener {
                adapter.refresh()
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // Only changes in the refresh state matter; the pull-to-refresh spinner stops on
                // success and on error alike.
                adapter.loadStateFlow.map { it.refresh }.distinctUntilChanged()
                    .collectLatest { loadState ->
                        if (loadState !is LoadState.Loading) {
                            refresh.finishRefresh()
                        }
                    }
            }
            // A failed refresh shows the error box, and its retry repeats only the failed load.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                adapter.loadStateFlow.map { it.refresh }.distinctUntilChanged()
                    .collectLatest { loadState ->
                        val error = (loadState as? LoadState.Error)?.error ?: return@collectLatest
                        errorBox.run {
                            setVisible(true)
                            setError(error)
                            setRetryListener {
                                adapter.retry()
                            }
                        }
                    }
            }
            // Rebinds every row once a refresh settles.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                adapter.loadStateFlow.map { it.refresh }.distinctUntilChanged()
                    .collectLatest { loadState ->
                        if (loadState is LoadState.NotLoading) {
                            adapter.notifyDataSetChanged()
                        }
                    }
            }
            // Rebinds every row whenever the VIP labels change, so visible cards show the new
            // labels.
            VipLabelSource.labels.observe(viewLifecycleOwner) {
                adapter.notifyDataSetChanged()
            }

            with(ViewClickExt) {
                title.ivBack.setOnDebouncedClickListener {
                    findNavController().navigateUp()
                }
            }
        }
    }

    private val childListener = object : HistoryAdapter.Listener {
        override fun onPhotoClick(child: ChildInfo) {
            // 查看图片
            Tracker.track(
                "photoClick",
                "isLocked" to false,
                "viewFromString" to "reviewList"
            )
            // Photo taps open chat detail at index 0 with the review-list tracking.
            findNavController().navigateWithDefaults(
                SearchNavActions.toChatDetail(
                    child.childId,
                    0,
                    trackParam
                )
            )
        }


        override fun onVideoClick(child: ChildInfo) {
            // launchWhenResumed holds the work until the fragment is resumed, so navigation does
            // not run while it is in the background.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                openVip("reviewList")
            }
        }

        override fun onCardClick(child: ChildInfo) {
            findNavController().safeNavigate(
                SearchNavActions.toChildCard(child.childId, beauty = false, "card")
            )
        }

        override fun onMasqueClick(child: ChildInfo) {
            // The masque goes the same way as a video tap and opens VIP.
            onVideoClick(child)
        }

        override fun onDetailClick(child: ChildInfo) {
            findNavController().safeNavigate(
                SearchNavActions.toChildDetail(child.childId, "card")
            )
        }

        override fun onMoreClick(child: ChildInfo) {
            findNavController().navigate(
                SearchNavActions.toCardMore(
                    child.childId,
                    from = CardMoreActionDialogFragment.REPORT,
                    trackParam = trackParam
                ),
            )
        }

        override fun onChatNowClick(child: ChildInfo) {
            Tracker.track(
                "chatNowClick",
                "position" to trackParam.viewFrom,
                "chatPosition" to "card",
                "operatePage" to trackParam.chatOperatePage(),
            )
            // Once contact exists in either direction, the chat room opens directly with no status
            // lookup.
            if (child.contacted || child.passiveContacted) {
                findNavController().safeNavigate(SearchNavActions.toChatRoom(child.parentId, trackParam))
            } else {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    // Takes the first status emitted; later emissions are ignored.
                    val status = viewModel.getChatStatus(child, trackParam).first { true }
                    if (status.hasChatFree) {
                        findNavController().safeNavigate(
                            SearchNavActions.toRecommendChat(child.childId, trackParam, child.name)
                        )
                    } else {
                        VipUtil.handReceptionNotVip(
                            findNavController(),
                            child.name,
                            child.headImageUrl.orEmpty(),
                            "reviewList",
                            child.education,
                            child.marriage,
                            trackParam
                        )
                    }
                }
            }
        }

        override fun call(child: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // Each call attempt gets its own random chatId, while the shared trackParam
                    // stays as it is.
                    val newCallTrackParam = trackParam.copy(
                        chatId = UUID.randomUUID().toString()
                    )
                    // The status is fetched while the loading dialog is shown.
                    val status = LoadingDialog().showLoading(childFragmentManager) {
                        viewModel.getChatStatus(child, newCallTrackParam).first()
                    }
                    with(ChatNavHelper) {
                        findNavController().navigateChatResult(
                            status,
                            child,
                            newCallTrackParam
                        )
                    }
                } catch (e: Exception) {
                    // Any failure in the lookup or navigation is reported instead of crashing the
                    // screen.
                    ErrorReporter.reportError(requireContext(), e)
                }
            }
        }

        override fun onVipLabelClick(child: ChildInfo) {
            // toggle vip label
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    LoadingDialog().showLoading(childFragmentManager) {
                        VipLabelLoader.toggleVipLabel(child.parentId)
                    }
                    // Reached only if the toggle did not throw.
                    VipLabelLoader.release()
                    toastMessage("设置成功")
                } catch (e: Exception) {
                    ErrorReporter.reportError(requireContext(), e)
                }
            }
        }

        override fun onCollectClick(child: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    LoadingDialog().showLoading(childFragmentManager) {
                        viewModel.userCollect(child)
                    }
                    // Waits for the next paging data emission before confirming the collect.
                    viewModel.pagingData().first { true }
                    toastMessage("收藏成功")
                } catch (e: Exception) {
                    ErrorReporter.reportError(requireContext(), e)
                }
            }
        }
    }

    fun openVip(
        from: String,
    ) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                LoadingDialog().showLoading(childFragmentManager) {
                    VipOpener.open(this@SingleDayHistoryFragment, from)
                }
            } catch (e: Exception) {
                ErrorReporter.reportError(requireContext(), e)
            }
        }
    }

    companion object
}
