/*
 * Starts the favorite confirmation in the fragment's lifecycle scope, suspended until the
 * lifecycle reaches at least CREATED.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.lifecycleScope

private class FavoriteConfirmLauncher(val fragment: RalviNiaFragment) {
    operator fun invoke() {
        fragment.lifecycleScope.launchWhenCreated {
            FavoriteConfirmCoroutine(fragment).invoke()
        }
    }
}
