/*
 * Asks the fragment's view model to recall the message by its msgId; RecallCoroutine uses it as
 * its dialog block.
 */
package com.dordenix.garvelor.ui.contact

import com.dordenix.garvelor.ui.contact.im.IMFragment
import im.message.IMMessage as ChatMessage

class RecallMessageCoroutine(
    private val fragment: IMFragment,
    private val message: ChatMessage
) {
    suspend operator fun invoke() {
        fragment.viewModelOf().recallMessage(message.msgId)
    }
}
