package com.dordenix.garvelor.ui.contact

import androidx.navigation.fragment.findNavController
import directions.ToastDirections
import kotlinx.coroutines.flow.first

internal class NavigateToChildSuspendLambda(
    private val fragment: IMFragment,
) {
    suspend fun run() {
        val vm = fragment.getViewModelOf()
        // Uses the current state once; navigates only for Data with a ToChild target and a
        // non-null child, otherwise does nothing.
        vm.uiState().first().let { ui ->
            if (ui is IMViewModel.UI.Data && ui.navTarget() is IMViewModel.NavTarget.ToChild) {
                val target = ui.navTarget() as IMViewModel.NavTarget.ToChild
                target.child?.let { child ->
                    fragment.findNavController().navigate(
                        ToastDirections.actionToChild(child.childId, fragment.getTrackParamOf())
                    )
                }
            }
        }
    }
}
