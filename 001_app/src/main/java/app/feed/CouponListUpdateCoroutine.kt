/*
 * Removes the sticky refresh event so it is not delivered again, then resets the fragment's view
 * model.
 */
package app.feed

import app.nav.params.RefreshEvent
import org.greenrobot.eventbus.EventBus

internal suspend fun HomeChildFragment.couponListUpdateCoroutine(
    event: RefreshEvent
) {
    EventBus.getDefault().removeStickyEvent(event)
    viewModel.reset()
}
