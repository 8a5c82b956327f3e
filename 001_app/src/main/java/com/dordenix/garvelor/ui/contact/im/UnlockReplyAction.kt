/*
 * Click action for a quick reply: it sends the configured quick text when the page state allows
 * messaging, and otherwise passes the child to notifyContact with a click tag.
 */
package com.dordenix.garvelor.ui.contact.im

import app.chat.model.ImQuickSendConfigInfo
import app.child.Child

internal class UnlockReplyAction(
    private val unlockStatus: IMViewModel.IMUiState.IMPageData,
    private val fragment: IMFragment,
    private val child: Child?,
    private val config: ImQuickSendConfigInfo,
) : () -> Unit {
    override fun invoke() {
        if (unlockStatus.canSendMessage()) {
            IMFragment.sendQuickTextFromEvent(fragment, config)
        } else {
            // When there is no child, the click does nothing.
            child?.let { fragment.notifyContact(it, "clickUnlockReply") }
        }
    }
}
