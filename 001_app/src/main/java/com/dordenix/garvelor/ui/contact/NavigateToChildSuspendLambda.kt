/*
 * Opens the child detail screen when the current page state shows a ChildInfo user.
 */
package com.dordenix.garvelor.ui.contact

import androidx.navigation.fragment.findNavController
import app.res.NavActions.NavDirectionsFactory as ToastDirections
import com.dordenix.garvelor.ui.contact.im.IMFragment
import com.dordenix.garvelor.ui.contact.im.IMViewModel
import kotlinx.coroutines.flow.first

internal class NavigateToChildSuspendLambda(
    private val fragment: IMFragment,
) {
    suspend fun run() {
        val vm = fragment.viewModelOf()
        // Only the first value of the message flow is read, so this acts once on the current state
        // and does not follow later updates.
        vm.getMessageFlow().first().let { ui ->
            if (ui is IMViewModel.IMUiState.IMPageData && ui.user is IMViewModel.IMUser.ChildInfo) {
                val target = ui.user as IMViewModel.IMUser.ChildInfo
                // A ChildInfo user without a child leaves navigation untouched. Otherwise the
                // childId and the fragment's call tracking parameters go to the destination.
                target.child?.let { child ->
                    fragment.findNavController().navigate(
                        ToastDirections.childDetail(child.childId, fragment.callTrackParam)
                    )
                }
            }
        }
    }
}
