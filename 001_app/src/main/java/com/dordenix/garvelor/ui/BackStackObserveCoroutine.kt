/*
 * Combines debounced, deduplicated back stack changes with an event flag and the view model's
 * order stream, then opens a phone feedback screen for the newest order. Nothing passes until the
 * event flag is first true. After that, only emissions whose destination navigator is not a dialog
 * reach the collector. A null order cancels the caller's scope, which ends observation.
 */
package com.dordenix.garvelor.ui

import app.ext.navigateSafely
import app.res.NavActions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.error.ErrorReporter
class BackStackObserveCoroutine(
    private val activity: MainActivity
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            combine(
                activity.navController.currentBackStackEntryFlow
                    .debounce(300L)
                    .distinctUntilChanged(),
                activity.eventFlag,
                activity.mainViewModel.observeOrderList()
            ) { backStack, eventFlag, phoneOrder ->
                val hasNotDialog = !backStack.destination.navigatorName.contains("dialog")
                // These are nested pairs: first is the flag, and second pairs the not-a-dialog
                // check with the order.
                eventFlag to (hasNotDialog to phoneOrder)
            }
                .dropWhile {
                    // dropWhile only gates the start, so once the flag has been true, later false
                    // flags still pass.
                    !it.first
                }.filter {
                    it.second.first
                }.map {
                    it.second.second
                }
                .collectLatest {
                    if (it != null) {
                        activity.navController.navigateSafely(
                            NavActions.feedbackPhone(it.childId, "")
                        )
                    } else {
                        // Nothing to show: stop observing
                        scope.cancel()
                    }
                }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the scope, including from the collector,
            // stops this coroutine instead of being reported.
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
