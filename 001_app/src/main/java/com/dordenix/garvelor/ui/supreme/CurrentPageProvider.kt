/*
 * Reads the pager's current page fresh on each call, as an Int lambda.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.compose.foundation.pager.PagerState

class CurrentPageProvider(private val state : PagerState) : () -> Int {
    override fun invoke(): Int {
        return state.currentPage
    }
}
