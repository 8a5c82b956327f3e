/*
 * Parses a JSON string into a RemoteNavigation with Gson and passes it to the fragment's
 * suspending navigation handler. Any exception from parsing or navigation is reported instead of
 * thrown.
 */
package com.dordenix.garvelor.ui.contact.im

import com.google.gson.reflect.TypeToken
import app.error.ErrorReporter
import util.GsonHelper
import com.dordenix.garvelor.data.sys.RemoteNavigation

internal suspend fun handleRichTextClick(
    navigationJson: String,
    fragment: IMFragment
) {
    try {
        val type = object : TypeToken<RemoteNavigation>() {}.type
        val navigation = GsonHelper.get().gson.fromJson<RemoteNavigation>(navigationJson, type)
        fragment.run {
            handleNavigationSuspend(navigation)
        }
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
