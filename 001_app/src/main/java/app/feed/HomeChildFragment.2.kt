package app.feed

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import app.dialog2.ImageDialogFragment
import app.ext.navigateWithForwardAnim
import app.feed.card.CardAdapter
import app.feed.card.HomeItemUi
import app.net.asMergedLoadStates
import app.nav.params.NavEvent
import app.res.NavActions
import com.blankj.utilcode.util.LogUtils
import com.dordenix.garvelor.data.sys.AlertCoupon
import ja.EventBus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private class PagingSubmitter(private val scope: CoroutineScope, private val adapter: CardAdapter) {
    suspend operator fun invoke(data: PagingData<HomeItemUi>) {
        // runCatching catches every Throwable, including CancellationException, so a failed or
        // cancelled submit returns normally.
        scope.runCatching { adapter.submitData(data) }
    }
}

private class LoadStateCollector(private val adapter: CardAdapter, private val homeFragment: HomeChildFragment) {
    suspend operator fun invoke() {
        adapter.loadStateFlow.asMergedLoadStates()
            .map {
                it.refresh // 只关注刷新状态
            }
            .distinctUntilChanged()
            .collectLatest {
                val snapshot = adapter.snapshot()
                LogUtils.i("当前显示个数:${snapshot.size}-${adapter.itemCount}-${snapshot.items.size}")
                homeFragment.viewModel.updateSnapshot(snapshot)
                LogUtils.i("滚动目标Index:${homeFragment.viewModel.scrollTargetIndex()}")
            }
    }
}

private class RefreshFilterFlow(private val upstream: Flow<CombinedLoadStates>) : Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream
            .filter { it.source.refresh is LoadState.NotLoading }
            .collect(collector)
    }
}

private class FetchCouponAction(
    private val homeFragment: HomeChildFragment,
    private val file: File,
    private val compress: Boolean,
    private val id: Long?
) {
    suspend operator fun invoke(): AlertCoupon {
        // The coupon is fetched only after the upload returns; if the upload throws, no coupon is
        // requested.
        homeFragment.viewModel.uploadPhoto(file, compress, id)
        return homeFragment.viewModel.getAlertCoupon()
    }

}

private object RefreshStateSelector : (CombinedLoadStates) -> LoadState {
    override fun invoke(states: CombinedLoadStates): LoadState {
        // Reads the source refresh state and ignores any mediator state.
        return states.source.refresh
    }
}

private class RefreshFlagTransform {
    suspend operator fun invoke(states: CombinedLoadStates, value: Boolean): Boolean {
        return value
    }
}

private class ScrollToTopOnRefresh(private val homeFragment: HomeChildFragment) {
    suspend operator fun invoke(refreshing: Boolean) {
        if (!refreshing)
            return

        LogUtils.i("触发首页刷新")
        // The binding is read again after the 300 ms wait and may be null by then, which skips the
        // scroll and refresh.
        delay(300)
        homeFragment.binding?.listView?.scrollToPosition(0)
        homeFragment.binding?.refreshLayout?.autoRefresh()
    }

}

private class DelayedEventPoster(private val state: DialogUiState) {
    suspend operator fun invoke() {
        // Waits 1 s when no dialog UI is shown, otherwise 2 s, before posting the event.
        if (state == DialogUiState.NoneUi)
            delay(1000)
        else
            delay(2000)

        EventBus.getDefault().post(NavEvent(1))
    }
}

private class ShowFirstCardListener(
    private val dialog: ImageDialogFragment,
    private val homeFragment: HomeChildFragment
) : ImageDialogFragment.ContentClickListener {

    override fun onClick() {
        // Runs in the dialog's scope, so it is cancelled with the dialog; with no first card
        // nothing happens.
        dialog.lifecycleScope.launch {
            val target = homeFragment.viewModel.firstCard() ?: return@launch
            dialog.findNavController().navigateWithForwardAnim(
                NavActions.childDetail(
                    target.childInfo.child.childId,
                    homeFragment.getDefaultTrackParam()
                )
            )
        }
    }

}
