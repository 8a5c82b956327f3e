/*
 * Calls a confirmed action with true and reports any exception it throws, using the fragment's
 * context, instead of rethrowing it.
 */
package com.dordenix.garvelor.ui.feed.list

import app.error.ErrorReporter
class CollectCardResume(
    private val action: suspend (Boolean) -> Unit,
    private val fragment: RecommendHistoryFragment
) {
    suspend fun resume() {
        try {
            action(true)
        } catch (e: Exception) {
            ErrorReporter.report(fragment.requireContext(), e)
        }
    }
}
