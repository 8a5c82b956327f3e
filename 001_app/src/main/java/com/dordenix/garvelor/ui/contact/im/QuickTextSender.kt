/*
 * Sends a quick-send config's content and title as text through the fragment's view model.
 */
package com.dordenix.garvelor.ui.contact.im

import app.chat.model.ImQuickSendConfigInfo

internal suspend fun sendQuickText(
    fragment: IMFragment,
    config: ImQuickSendConfigInfo
) {
    fragment.run {
        viewModelOf().sendText(config.content, config.title)
    }
}
