/*
 * Asks the fragment's view model to report the message; AlertReportCoroutine passes it as its
 * progress dialog block.
 */
package com.dordenix.garvelor.ui.contact

import com.dordenix.garvelor.ui.contact.im.IMFragment
import im.message.IMMessage as ChatMessage

class AlertMessageSendCoroutine(
    private val fragment: IMFragment,
    private val message: ChatMessage
) {
    suspend operator fun invoke() {
        fragment.viewModelOf().reportMessage(message)
    }
}
