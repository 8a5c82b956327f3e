/*
 * Launches a web page for a navigation source once the activity is resumed, reporting any
 * exception instead of rethrowing it.
 */
package com.dordenix.garvelor.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.flow.first
import app.error.ErrorReporter
import app.nav.params.SourceParam

suspend fun routeWeb(dest: SourceParam, activity: MainActivity) {
    try {
        // A null `to` falls back to the first emitted purchase URL, and a null emission becomes an
        // empty string.
        val url = dest.to ?: activity.mainViewModel.webBuyVipUrl().first().orEmpty()
        // Suspends until RESUMED; a destroyed lifecycle throws, which the catch below reports.
        activity.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
            activity.startActivity(
                WebActivity.createIntent(activity, url, WebActivity.ExtraWebData.ExtraWebDataBuilder()
                    .setFrom(dest.from)
                    .build())
            )
        }
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
