/*
 * Pops the fragment's navigation controller one step up, leaving the current screen.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.navigation.fragment.findNavController

private class NavigateUpAction(val fragment: RalviNiaFragment) {
    operator fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
