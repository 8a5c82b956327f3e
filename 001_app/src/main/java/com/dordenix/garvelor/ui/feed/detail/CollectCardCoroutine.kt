/*
 * Two paths mark a card as collected. The class calls the view model's updateCollect and then
 * reports true through onResult. The extension first reads the user status and lets
 * ContactActionHelper decide whether collectCard runs. Both send exceptions to the error reporter.
 */
package com.dordenix.garvelor.ui.feed.detail

import android.content.Context
import app.error.ErrorReporter as ErrorHandler
import m5.ContactActionHelper

private class CollectCardCoroutine(
    private val fragment: ChildDetailFragment,
    private val onResult: suspend (Boolean) -> Unit
) {
    suspend fun run() {
        try {
            ChildDetailFragment.getViewModelOf(fragment).updateCollect()
            // Reached only if updateCollect returns normally, so onResult never receives false and
            // is skipped on failure.
            onResult(true)
        } catch (e: Exception) {
            val context: Context = fragment.requireContext()
            ErrorHandler.handle(context, e)
        }
    }
}

suspend fun ChildDetailFragment.CollectCardCoroutine() {
    try {
        val userStatus = viewModel.getUserStatus()
        ContactActionHelper.runWithStatusCheck(
            this,
            "",
            userStatus,
            this::collectCard
        )
    } catch (err: Exception) {
        ErrorHandler.handle(requireContext(), err)
    }
}
