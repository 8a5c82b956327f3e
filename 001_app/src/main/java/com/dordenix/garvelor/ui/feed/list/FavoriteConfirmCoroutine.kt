/*
 * Favorites the view model's failed contacts behind a loading dialog, then records an analytics
 * event, posts sticky refresh events, shows a toast and leaves the screen. These follow-up steps
 * run only after the save returns. A thrown exception skips all of them and is printed and
 * reported instead.
 */
package com.dordenix.garvelor.ui.feed.list

import analytics.EventTracker
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import event.ContactFavoriteEvent
import event.ContactRefreshEvent
import app.ui.ext.showLoading
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.flow.firstOrNull

internal class FavoriteConfirmCoroutine(val fragment: RalviNiaFragment) {
    suspend operator fun invoke() {
        try {
            // Only the flow's first value is taken. If the flow ends without a value, or yields
            // null, an empty list is saved.
            val failedContacts =
                fragment.obtainViewModel().getFailedContactFlow().firstOrNull()
                    ?: emptyList()
            ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                FavoriteSaveCoroutine(fragment, failedContacts).invoke()
            }
            EventTracker.track(
                "favoriteConfirm",
                "viewFromString" to "reviewBanner"
            )
            // Broadcast that the contacts were favorited and lists should refresh
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(ContactFavoriteEvent())
            // Sticky posting keeps the last event available to subscribers that register after
            // this point.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(ContactRefreshEvent())
            ToastUtils.showShort("已收藏")
            fragment.findNavController().navigateUp()
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(e)
        }
    }
}
