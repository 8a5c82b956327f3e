/*
 * Returns the refresh state of a LoadStates value, for keying or comparing emissions.
 */
package com.dordenix.garvelor.ui.feed.list

object ErrorRefreshSelector : Function1<androidx.paging.LoadStates, androidx.paging.LoadState> {
    override fun invoke(it: androidx.paging.LoadStates): androidx.paging.LoadState = it.refresh
}
