/*
 * Passes the given contacts to the view model's favoriteAllRalviNia in one suspending call.
 */
package com.dordenix.garvelor.ui.feed.list

import app.child.Child

internal class FavoriteSaveCoroutine(
    val fragment: RalviNiaFragment,
    val list: List<Child>
) {
    suspend operator fun invoke() {
        fragment.obtainViewModel().favoriteAllRalviNia(list)
    }
}
