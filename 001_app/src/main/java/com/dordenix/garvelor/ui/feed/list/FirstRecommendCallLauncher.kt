/*
 * Starts a call from the first-recommend list: it builds tracking data, collects the child's
 * status behind a loading dialog, then navigates to the card screen, reporting any exception
 * instead of throwing it.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.child.Child
import com.dordenix.garvelor.R
import app.dialog.ActionDialogFragment
import app.ui.ContactNavigator
import app.ui.ext.showLoading
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.suspendCancellableCoroutine
import app.error.ErrorReporter
import java.util.UUID
import kotlin.coroutines.resume

class FirstRecommendCallLauncher(
    private val fragment: SupremeFirstRecommendFragment,
    private val child: Child
) {
    suspend fun launch() {
        try {
            val source = "firstRecommend"
            // A fresh random id on each launch, carried into both the collector and the navigation
            // through the same trackParam.
            val contactId = UUID.randomUUID().toString()
            val trackParam = CallTrackParam(source, true, contactId, isFirstRecommendList = true)
            val result = ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                ChildStatusCollector(fragment, child, trackParam)()
            } ?: return
            with(ContactNavigator) {
                fragment.findNavController().navigateToCard(result, child, trackParam)
            }

        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
