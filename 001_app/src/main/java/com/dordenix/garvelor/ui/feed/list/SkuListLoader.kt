/*
 * Fetches the list through the fragment's view model, then calls ContactNavigator's navigateToSkus
 * with that list and getCallTrackParam.
 */
package com.dordenix.garvelor.ui.feed.list

import app.ui.ContactNavigator

class SkuListLoader(
    private val fragment: RalviNiaFragment
) {
    suspend fun load() {
        val vm = RalviNiaFragment.obtainViewModel(fragment)
        val v2List = vm.fetchSkuList()
        with(ContactNavigator) { fragment.navigateToSkus(v2List, RalviNiaFragment.getCallTrackParam(fragment)) }
    }
}
