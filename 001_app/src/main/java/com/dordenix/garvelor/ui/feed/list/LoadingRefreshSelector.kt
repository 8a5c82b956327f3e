/*
 * Returns the refresh state of LoadStates and serves as LoadStateObserver's distinctUntilChangedBy
 * key.
 */
package com.dordenix.garvelor.ui.feed.list

object LoadingRefreshSelector : Function1<androidx.paging.LoadStates, androidx.paging.LoadState> {
    override fun invoke(it: androidx.paging.LoadStates): androidx.paging.LoadState = it.refresh
}
