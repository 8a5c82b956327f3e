package app.data.repository

import app.butler.HistoryTipState

internal fun HistoryTipState.clearHistoryTip(): HistoryTipState {
    var newState = this
    // Status 3 is reset to 0; any other status is kept.
    if (newState.statusValue == 3) {
        newState = newState.toBuilder().setStatusValue(0).build()
    }
    // When the status is not 3, this is the receiver itself, not a copy.
    return newState
}
