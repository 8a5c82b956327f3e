/*
 * Returns true while the refresh state is anything but Loading, so dropWhile skips those leading
 * states.
 */
package app.contact.messagetab

import androidx.paging.LoadState
import androidx.paging.LoadStates

class ErrorLoadingStateCheck : suspend (LoadStates) -> Boolean {

    override suspend operator fun invoke(states: LoadStates) = states.refresh !is LoadState.Loading
}
