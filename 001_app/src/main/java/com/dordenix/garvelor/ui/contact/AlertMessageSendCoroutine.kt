package com.dordenix.garvelor.ui.contact

import model.ChatMessage

class AlertMessageSendCoroutine(
    private val fragment: IMFragment,
    private val message: ChatMessage
) {
    /**
     * Body run inside AlertReportCoroutine's progress dialog. Any exception from reportMessage
     * reaches that caller.
     */
    suspend operator fun invoke() {
        fragment.viewModel.reportMessage(message)
    }
}
