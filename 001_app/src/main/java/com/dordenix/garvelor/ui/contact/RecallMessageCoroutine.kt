package com.dordenix.garvelor.ui.contact

import model.ChatMessage

class RecallMessageCoroutine(
    private val fragment: IMFragment,
    private val message: ChatMessage
) {
    /**
     * Recalls by msgId alone. It runs inside RecallCoroutine's progress dialog.
     */
    suspend operator fun invoke() {
        fragment.viewModel.recallMessage(message.msgId)
    }
}
