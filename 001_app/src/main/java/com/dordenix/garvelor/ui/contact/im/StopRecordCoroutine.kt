/*
 * Stops recording in the view model using the fragment's context, so the fragment must still be
 * attached.
 */
package com.dordenix.garvelor.ui.contact.im

private suspend fun stopRecordCoroutine(
    fragment: IMFragment,
) {
    val viewModel = fragment.viewModelOf()
    viewModel.stopRecording(fragment.requireContext())
}
