/*
 * Bridges three web-page calls into native work, each taking a JSON string payload that is parsed
 * with one shared Gson instance. Every call runs in a coroutine on the activity's lifecycleScope,
 * so it is cancelled with the activity, and any exception is caught and passed to ErrorReporter
 * instead of reaching the page. Opening a mini app first reads the logged-in state from jsContext;
 * only a logged-in user gets the path authorized and then the add-butler step. The two share calls
 * only parse the payload and pass its fields to jsContext.
 */
package com.dordenix.garvelor.utilities.web

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.butler2.AddButlerUseCase
import app.error.ErrorReporter
import app.net.CommonUtils
import com.google.gson.annotations.SerializedName
import com.dordenix.garvelor.ui.wx.WxBindActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Keep
class JSThirdApp(
    private val activity: FragmentActivity,
    private val jsContext: JSContext,
    private val addButlerUseCase: AddButlerUseCase
) {

    /**
     * Built on first use and then reused by all three methods.
     */
    private val gson by lazy { CommonUtils.buildGson().create() }

    class OpenMiniAppData(
        @SerializedName("path") val path: String?,
        @SerializedName("classRoomMiniApp") val classRoomMiniApp: Boolean?
    )

    fun openMiniApp(action: String, data: String?) {
        activity.lifecycleScope.launch {
            try {
                // Users who are not logged in are sent to bind WeChat first
                if (!jsContext.observeLoggedIn().first()) {
                    activity.startActivity(WxBindActivity.createIntent(activity))
                    return@launch
                }
                // A null payload makes fromJson return null, which ends the call quietly;
                // malformed JSON throws and is reported below.
                val miniApp = gson.fromJson(data, OpenMiniAppData::class.java) ?: return@launch
                val path = miniApp.path ?: return@launch
                // An empty path is handled like a missing one, so nothing is authorized or added.
                if (path.isEmpty()) return@launch
                jsContext.authorizeThirdApp(
                    path,
                    miniApp.classRoomMiniApp ?: false
                )
                // Reached only after a non-empty path was passed to authorizeThirdApp; SuperH5 is
                // given as the source.
                addButlerUseCase.invokeAddButler(
                    activity.lifecycleScope,
                    AddButlerUseCase.AddButlerSource.SuperH5
                )
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    class ImageData(@SerializedName("imgData") val imgData: String?)

    fun sharBase64Image(action: String, data: String?) {
        /**
         * With a null payload no coroutine is started at all.
         */
        data?.run {
            activity.lifecycleScope.launch {
                try {
                    val imageData = gson.fromJson(data, ImageData::class.java) ?: return@launch
                    val imgData = imageData.imgData ?: return@launch
                    // A missing imgData field ends the call without sharing.
                    jsContext.shareImage(imgData)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
    }


    data class ShareMinAppData(
        @SerializedName("title") val title: String,
        @SerializedName("imgUrl") val imgUrl: String?,
        @SerializedName("path") val path: String
    )

    fun shareMiniApp(action: String, data: String?) {
        data?.run {
            activity.lifecycleScope.launch {
                try {
                    val miniData = gson.fromJson(data, ShareMinAppData::class.java) ?: return@launch
                    // The arguments go in the order imgUrl, path, title, which is not the order
                    // the data class declares them.
                    jsContext.shareMinApp(miniData.imgUrl, miniData.path, miniData.title)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
    }
}
