package app.feed

import app.nav.params.RefreshEvent
import ja.c_2

internal suspend fun HomeChildFragment.couponListUpdateCoroutine(
    event: RefreshEvent
) {
    // The event is passed on first; the view model is reset only after that call returns.
    c_2.c().q(event)
    viewModel.reset()
}
