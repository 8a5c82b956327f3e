/*
 * Handles the review banner's favorite action. It reads the failed-contact list from the
 * fragment's view model, favorites all of it behind a loading dialog, then tracks, toasts and
 * posts sticky favorite and refresh events. Any exception is printed and reported, and the
 * remaining steps are skipped.
 */
package com.dordenix.garvelor.ui.feed.list

import analytics.EventTracker as AnalyticsTracker
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ui.ext.showLoading
import org.greenrobot.eventbus.EventBus
import event.ContactFavoriteEvent
import event.ContactRefreshEvent

import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class FavoriteReviewBannerTask(
    private val fragment: RalviNiaFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // firstOrNull takes one emission; a flow that completes empty yields an empty list,
            // which is still passed on.
            val favoriteData = RalviNiaFragment.obtainViewModel(fragment).getFailedContactFlow().firstOrNull() ?: emptyList()
            ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                RalviNiaFragment.obtainViewModel(fragment).favoriteAllRalviNia(favoriteData)
            }
            AnalyticsTracker.track("favoriteConfirm", "viewFromString" to "reviewBanner")
            ToastUtils.showShort("已收藏")
            // Sticky posts let subscribers that register later still receive these events.
            EventBus.getDefault().postSticky(ContactFavoriteEvent())
            EventBus.getDefault().postSticky(ContactRefreshEvent())
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(e)
        }
    }
}
