/*
 * Selects the refresh state, so distinctness checks ignore prepend and append changes.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.LoadState
import androidx.paging.LoadStates

internal object LoadStateRefreshMapper {
    fun invoke(it: LoadStates): LoadState = it.refresh
}
