/*
 * Asks the fragment's view model to recall this message by its id.
 */
package com.dordenix.garvelor.ui.contact.im

import im.message.IMMessage

internal suspend fun recallMessageRequestCoroutine(fragment: IMFragment, msg: IMMessage) {
    val viewModel = fragment.viewModelOf()
    viewModel.recallMessage(msg.msgId)
}
