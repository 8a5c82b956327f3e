/*
 * Fetches the SKU list for type 3 from the view model's payment repository when invoked and
 * returns the repository's result unchanged.
 */
package com.dordenix.garvelor.ui.feed.detail

import com.dordenix.garvelor.data.payment.SkuListV2
import kotlinx.coroutines.CoroutineScope
import app.childdetail.ChildDetailViewModel

class SkuListFetcher(
    private val model: ChildDetailViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope): SkuListV2 {
        return model.paymentRepository.fetchSkuList(types = listOf(3))
    }
}
