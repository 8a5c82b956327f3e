/*
 * Forwards a call on this object to ChildDetailFragment.onCallMobileOf for the wrapped fragment.
 */
package com.dordenix.garvelor.ui.feed.detail

private class CallMobileFunction(
    receiver: ChildDetailFragment
) {
    private val receiver: ChildDetailFragment = receiver

    operator fun invoke() {
        ChildDetailFragment.onCallMobileOf(this@CallMobileFunction.receiver)
    }
}
