/*
 * Opens the WeChat bind screen for the web page and tells the page when binding succeeds. The
 * result launcher is registered while this object is constructed, and the activity result API
 * requires that to happen before the activity is started.
 */
package com.dordenix.garvelor.utilities.web

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.dordenix.garvelor.ui.wx.WxBindActivity

@Keep
class JSThirdBindWeChat(
    private val activity: FragmentActivity,
    private val jsBridge: JSBridge
) {

    private val wxBindLunchResult =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled or failed bind sends nothing back, so the page gets no reply.
            if (it.resultCode == Activity.RESULT_OK) {
                val json = JsonObject()
                json.addProperty("bindResult", true)
                // The page receives {"bindResult":true} under the bindWeChat name.
                jsBridge.loadJS("bindWeChat", json.toString())
            }
        }

    fun bindWeChat(action: String, data: String?) {
        wxBindLunchResult.launch(WxBindActivity.createIntent(activity))
    }
}
