/*
 * Returns the refresh state as a dedupe key, the same as LoadStateRefreshMapper.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.LoadState
import androidx.paging.LoadStates

internal object RefreshStateMapper {
    fun invoke(it: LoadStates): LoadState = it.refresh
}
