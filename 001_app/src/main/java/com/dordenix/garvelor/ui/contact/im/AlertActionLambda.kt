/*
 * Suspending callable that asks the fragment's view model to report the given message.
 */
package com.dordenix.garvelor.ui.contact.im

import im.message.IMMessage

class AlertActionLambda(private val fragment: IMFragment, private val message: IMMessage) {
    suspend operator fun invoke() {
        IMFragment.viewModelOf(fragment).reportMessage(message)
    }
}
