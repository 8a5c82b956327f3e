/*
 * Lets a page ask to dial a number. callPhone parses the JSON body into TelRequest, passes a
 * non-null tel to ViewHelper, and reports any parse or call failure instead of throwing it.
 */
package com.dordenix.garvelor.utilities.web

import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import app.error.ErrorReporter
import app.net.CommonUtils
import app.res.SharedConfigHolder
import app.db.migration.DataModel
import app.ui.ViewHelper

@Keep
class JSPhone(private val activity: ComponentActivity) {

    private val gson = CommonUtils.buildGson().create()

    fun callPhone(action: String, data: String?) {
        try {
            val tel = gson.fromJson(data, TelRequest::class.java).tel
            if (tel != null) {
                with(ViewHelper) { activity.callPhone(tel) }
            }
        } catch (e: Exception) {
            SharedConfigHolder
            ErrorReporter.report(e)
        }
    }

    /**
     * Body of a callPhone request; when tel is null, nothing is dialled.
     */
    class TelRequest(val tel: String?) : DataModel
}
