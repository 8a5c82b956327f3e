/*
 * Sends the tab index from IndexParam to the view model when invoked.
 */
package com.dordenix.garvelor.ui

import app.nav.params.IndexParam

class MainFragmentSubmitAction(private val fragment: MainFragment, private val indexParam: IndexParam) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.selectTab(indexParam.index)
    }
}
