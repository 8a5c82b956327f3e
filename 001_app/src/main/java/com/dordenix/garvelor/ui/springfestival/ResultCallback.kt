/*
 * Callback that calls adapter.retry() only when the result equals 1; other values do nothing.
 */
package com.dordenix.garvelor.ui.springfestival

import home.SpringFestivalAdapter as HomeListAdapter

class ResultCallback(
    private val adapter: HomeListAdapter
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result == 1) {
            adapter.retry()
        }
    }
}
