/*
 * Opens the chat screen for the first unread message the view model emits and then switches the
 * main fragment to its "message" tab.
 */
package com.dordenix.garvelor.ui

import androidx.navigation.fragment.findNavController
import app.ext.navigateWithForwardAnim
import app.res.NavActions
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class MainFragmentMessageNavigator(private val fragment: MainFragment) {
    suspend operator fun invoke(context: CoroutineScope) {
        // first() suspends until the flow emits, and a null message means there is nothing to
        // open.
        val message = fragment.viewModel.unreadMessages.first()
        if(message == null) {
            return
        }

        fragment.findNavController().navigateWithForwardAnim(
            NavActions.im(message.toId, CallTrackParam("messagePop"), message.sessionType)
        )
        // The tab switch comes after navigation so the message tab is selected when the user comes
        // back.
        fragment.selectTabByKey("message")
    }
}
