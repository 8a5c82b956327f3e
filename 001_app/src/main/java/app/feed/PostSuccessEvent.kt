/*
 * Callback that tells the fragment a payment succeeded by posting a SUCCESS ImEvent carrying
 * payInfo's order ID.
 */
package app.feed

import app.billing.PayRequestInfo
import app.nav.params.ImEvent

class PostSuccessEvent(
    private val fragment: HomeChildFragment,
    private val payInfo: PayRequestInfo
) : () -> Unit {
    override fun invoke() {
        fragment.onMessageEvent(ImEvent(ImEvent.Status.SUCCESS, payInfo.orderId))
    }
}
