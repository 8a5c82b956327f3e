package com.dordenix.garvelor.ui.feed.list

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import bg.LoadingDialog
import com.dordenix.garvelor.data.track.CallTrackParam
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import ee.CallTrackRepository
import gg.ErrorHandler
import hg.CallNavigator
import java.util.UUID
import kotlinx.coroutines.launch
import ag.CallTrackHelper
import ag.ConfirmDialogHelper
import cg.LoadingHelper
import u3.ActivityHelper
import ie.HistoryItem
import te.CallInfo

class SearchDemandHistoryFragment : AbstractHistoryFragment() {
    private fun callWithGuide(item: HistoryItem, callNow: Boolean = false, traceId: String) {
        lifecycleScope.launch {
            callWithGuideCoroutine(item, callNow, traceId)
        }
    }

    /**
     * Only the call-info fetch runs inside withLoading; startCall runs after it returns. Any
     * exception from either step goes to ErrorHandler.
     */
    private val callWithGuideCoroutine: suspend (HistoryItem, Boolean, String) -> Unit = { item, callNow, traceId ->
        try {
            val param = CallTrackParam(
                fromScene = FROM_SCENE,
                traceId = traceId,
                withGuide = true
            )
            // Resolves the call info behind a loading dialog before starting the call.
            val callInfo =
                LoadingHelper.withLoading(LoadingDialog(), childFragmentManager) {
                    callWithGuideStatus(item, callNow, param)
                }
            // startCall is resolved with CallTrackHelper in scope as receiver.
            with(CallTrackHelper) {
                ActivityHelper.get(this@SearchDemandHistoryFragment).startCall(callInfo, item, param)
            }
        } catch (ex: Exception) {
            ErrorHandler.handle(requireContext(), ex)
        }
    }

    private val callWithGuideStatus:
            suspend (HistoryItem, Boolean, CallTrackParam) -> CallInfo = { item, callNow, param ->
        CallTrackHelper.fetchCallInfo(this, item, callNow, param)
    }

    /**
     * Each add-history call gets a new random UUID as traceId, so separate calls never share one;
     * callNow stays false.
     */
    private val callAddHistoryCoroutine: (item: HistoryItem) -> Unit = { item ->
        lifecycleScope.launch {
            callWithGuide(item, traceId = UUID.randomUUID().toString())
        }
    }

    private val clickItemCoroutine: (HistoryItem) -> Unit = { item ->
        lifecycleScope.launch {
            // The detail page is opened with ignoreCache = true and without a traceId, unlike the
            // call path.
            CallNavigator.start(
                ActivityHelper.get(this@SearchDemandHistoryFragment),
                CallTrackRepository.actionToChildDetail(
                    cardId = item.childId,
                    CallTrackParam(
                        fromScene = FROM_SCENE,
                        ignoreCache = true,
                    )
                )
            )
        }
    }

    private val collectCardCoroutine: (HistoryItem) -> Unit = { item ->
        val self = this
        lifecycleScope.launch {
            // The card is fetched first; the collect confirmation runs only through runWithCard.
            try {
                val card = self.viewModel.fetchCard()
                CallTrackHelper.runWithCard(self, card) {
                    collectCardDialogCoroutine(item)
                }
            } catch (ex: Exception) {
                ErrorHandler.handle(requireContext(), ex)
            }
        }
    }

    private val collectCardDialogCoroutine: suspend (HistoryItem) -> Unit = { item ->
        val self = this
        self.viewModel.confirmCollect(item, FROM_SCENE) { onConfirm ->
            showConfirmDialog(onConfirm)
        }
    }

    private val showConfirmDialog: (suspend (Boolean) -> Unit) -> Unit = { onConfirm ->
        ConfirmDialogHelper.show(requireContext(), onConfirm = onConfirmClick(onConfirm))
    }

    /**
     * Every dialog click passes true to onConfirm, whichever button index i was clicked; a failure
     * is shown through ErrorHandler and not rethrown.
     */
    private val onConfirmClick: (suspend (Boolean) -> Unit) -> (DialogInterface, Int) -> Unit = { onConfirm -> { di, i ->
        lifecycleScope.c {
            try {
                onConfirm(true)
            } catch (ex: Exception) {
                ErrorHandler.handle(requireContext(), ex)
            }
        }
        // The same dialog and button index are handed to Sensors analytics tracking.
        SensorsDataAutoTrackHelper.trackDialog(di, i)
    }
    }

    private val openVipCoroutine: (String) -> Unit = { fromScene ->
        val self = this
        lifecycleScope.launch {
            try {
                LoadingHelper.withLoading(LoadingDialog(), self.childFragmentManager) {
                    self.openVipInnerCoroutine(fromScene)
                }
            } catch (ex: Exception) {
                ErrorHandler.handle(requireContext(), ex)
            }
        }
    }

    /**
     * Runs inside openVipCoroutine's loading dialog; useCache = false and isUserInitiate = false
     * are passed on every call.
     */
    private val openVipInnerCoroutine: suspend (String) -> Unit = { fromScene ->
        val self = this
        val card = self.viewModel.fetchDetail()
        with(CallTrackHelper) {
            self.openVip(
                detail = card, useCache = false,
                fromScene = fromScene, isVipIntro = true,
                isUserInitiate = false, waitCheckTaskId = true
            )
        }
    }

    companion object {
        /**
         * Scene tag sent with the call, detail and collect tracking params from this screen.
         */
        const val FROM_SCENE = "searchReview"
    }
}
