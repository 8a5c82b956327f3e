/*
 * Asks the fragment's view model to delete the message by its msgId; DeleteCoroutine uses it as
 * its dialog block.
 */
package com.dordenix.garvelor.ui.contact

import com.dordenix.garvelor.ui.contact.im.IMFragment
import im.message.IMMessage as ChatMessage

class DeleteMessageCoroutine(
    private val fragment: IMFragment,
    private val message: ChatMessage
) {
    suspend operator fun invoke() {
        fragment.viewModelOf().deleteMessage(message.msgId)
    }
}
