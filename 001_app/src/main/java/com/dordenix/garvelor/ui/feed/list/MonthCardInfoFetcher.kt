/*
 * Asks the fragment's view model for month card goods info.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.data.payment.SkuListV2

suspend fun fetchMonthCardInfo(fragment: HistoryV2Fragment): SkuListV2 {
    val viewModel = fragment.viewModel
    return viewModel.monthCardGoodInfo()
}
