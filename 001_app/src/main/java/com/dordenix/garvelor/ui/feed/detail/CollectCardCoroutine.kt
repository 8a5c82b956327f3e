package com.dordenix.garvelor.ui.feed.detail

import android.content.Context
import errors.ErrorHandler

private class CollectCardCoroutine(
    private val fragment: ChildDetailFragment,
    private val onResult: suspend (Boolean) -> Unit
) {
    suspend fun run() {
        try {
            ChildDetailFragment.getViewModelOf(fragment).updateCollect()
            // onResult runs only after updateCollect succeeds and is never called with false here.
            onResult(true)
        } catch (e: Exception) {
            val context: Context = fragment.requireContext()
            ErrorHandler.handle(context, e)
        }
    }
}
