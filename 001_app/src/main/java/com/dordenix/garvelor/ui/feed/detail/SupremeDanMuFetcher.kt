/*
 * Loads the SupremeDanMu list from the view model's child repository when invoked and returns that
 * list as given.
 */
package com.dordenix.garvelor.ui.feed.detail

import com.dordenix.garvelor.data.child.SupremeDanMu
import kotlinx.coroutines.CoroutineScope
import app.childdetail.ChildDetailViewModel

class SupremeDanMuFetcher(private val model: ChildDetailViewModel) {
    suspend operator fun invoke(scope: CoroutineScope): List<SupremeDanMu> {
        return model.childRepository.getSupremeDanMus()
    }
}
