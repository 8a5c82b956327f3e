package com.dordenix.garvelor.ui.contact

suspend fun stopRecordCoroutine(imFragment: IMFragment) {
    // Throws if the fragment is not attached, since requireContext needs a context.
    imFragment.getViewModelOf().createReportItem(imFragment.requireContext())
}
