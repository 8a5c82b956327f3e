/*
 * Asks the fragment's view model to delete this message by its id.
 */
package com.dordenix.garvelor.ui.contact.im

import im.message.IMMessage

internal suspend fun deleteMessageRequestCoroutine(fragment: IMFragment, msg: IMMessage) {
    val viewModel = fragment.viewModelOf()
    viewModel.deleteMessage(msg.msgId)
}
