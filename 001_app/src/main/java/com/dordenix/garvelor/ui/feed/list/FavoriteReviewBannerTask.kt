package com.dordenix.garvelor.ui.feed.list

import analytics.AnalyticsTracker
import app.dialog.ActionDialogFragment
import app.util.ErrorReporter
import ext.showLoading
import org.greenrobot.eventbus.EventBus
import params.ContactFavoriteEvent
import params.ContactRefreshEvent

import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class FavoriteReviewBannerTask(
    private val fragment: RalviNiaFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A flow that ends without a value becomes an empty list, so the favorite call still
            // runs.
            val favoriteData = RalviNiaFragment.obtainViewModel(fragment).failedContactFlow.firstOrNull() ?: emptyList()
            ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                RalviNiaFragment.obtainViewModel(fragment).favoriteAllRalviNia(favoriteData)
            }
            // Tracking, the toast and both events run only after the favorite call returns without
            // throwing.
            AnalyticsTracker.track("favoriteConfirm", "viewFromString" to "reviewBanner")
            ToastUtils.x("已收藏")
            EventBus.getDefault().postSticky(ContactFavoriteEvent())
            EventBus.getDefault().postSticky(ContactRefreshEvent())
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(e)
        }
    }
}
