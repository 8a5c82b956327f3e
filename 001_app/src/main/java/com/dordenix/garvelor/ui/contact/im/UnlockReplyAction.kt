package com.dordenix.garvelor.ui.contact.im

import app.chat.model.ImQuickSendConfigInfo
import app.child.Child

private class UnlockReplyAction(
    private val unlockStatus: IMViewModel.UiState.UnlockStatus,
    private val fragment: IMFragment,
    private val child: Child,
    private val config: ImQuickSendConfigInfo,
) : () -> Unit {
    override fun invoke() {
        // Only unlocked chats send the quick text; locked ones pass the child to notifyContact
        // instead.
        if (unlockStatus.isUnlocked()) {
            IMFragment.sendQuickTextFromEvent(fragment, config)
        } else {
            fragment.notifyContact(child, "clickUnlockReply")
        }
    }
}
