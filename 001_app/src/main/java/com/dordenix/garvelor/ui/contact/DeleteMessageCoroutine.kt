package com.dordenix.garvelor.ui.contact

import model.ChatMessage

class DeleteMessageCoroutine(
    private val fragment: IMFragment,
    private val message: ChatMessage
) {
    /**
     * Deletes by msgId alone. It runs inside DeleteCoroutine's progress dialog.
     */
    suspend operator fun invoke() {
        fragment.viewModel.deleteMessage(message.msgId)
    }
}
