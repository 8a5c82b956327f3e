package com.dordenix.garvelor.ui.feed.detail

/**
 * Passes this fragment's tracking parameters to the view model's unlock-or-buy month card call.
 */
private suspend inline fun PhotoPreviewDialogFragment.unlockOrBuyCoroutine(){
    viewModel.unlockChildOrBuyMonthCard(buildTrackParam())
}
