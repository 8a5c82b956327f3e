package com.dordenix.garvelor.ui.feed.list

/** The want-contact list's VIP-label tap: loads the goods and opens the renewal goods page. */
object VipLabelAction {
    suspend fun dispatch(fragment: RalviNiaFragment) {
        VipLabelCoroutine(fragment).invoke()
    }
}
