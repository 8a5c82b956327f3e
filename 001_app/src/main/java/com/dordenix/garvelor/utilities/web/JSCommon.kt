/*
 * Exposes the common web commands that JSBridge dispatches by reflection. Each public method takes
 * the command name as action and the raw JSON as json, parses json into a nested payload class
 * with one shared Gson, and acts on it: clipboard, toast, in-app navigation or URL loading. Only
 * basedata replies, calling jsBridge.loadJS with action as the callback name. Construction also
 * starts a lifecycle-bound loop that tells the page onAppPageShow on every resume.
 */
package com.dordenix.garvelor.utilities.web

import android.content.Context
import android.webkit.WebView

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import app.net.CommonUtils
import app.nav.params.NavigationParam
import app.error.ErrorReporter
import app.res.SharedConfigHolder

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.annotations.SerializedName
import com.dordenix.garvelor.GarveLorApp
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.garvelor.ui.MainActivity
import com.dordenix.garvelor.ui.WebActivity
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import kotlinx.coroutines.launch

/* ktlint-disable */
@Keep
class JSCommon(
    private val context: Context,
    private val jsBridge: JSBridge,
    private val webView: WebView,
    private val jsContext: JSContext,
    private val lifeCycle: Lifecycle
) {
    private val gson = CommonUtils.buildGson().create()

    init {
        //  切换到APP回调
        lifeCycle.coroutineScope.launch {
            // The block restarts each time the lifecycle reaches RESUMED, so the page is notified
            // on every return to this screen, not just once.
            lifeCycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                jsBridge.loadJS("onAppPageShow", null)
            }
        }
    }

    /**
     * 基础信息
     */
    fun basedata(action: String, json: String?) {
        val beginTime = System.currentTimeMillis()
        (context.applicationContext as? GarveLorApp)?.scope?.launch {
            // Failures in building or sending base data are swallowed and the page receives no
            // callback.
            runCatching {
                val baseData = jsContext.baseData()
                com.blankj.utilcode.util.LogUtils.i("总耗时XXX:${System.currentTimeMillis() - beginTime}")
                jsBridge.loadJS(action, gson.toJson(baseData))
                com.blankj.utilcode.util.LogUtils.i("总耗时XX:${System.currentTimeMillis() - beginTime}")
            }
        }
    }

    /**
     * 复制文本
     */
    fun copytext(action: String, json: String?) {
        runCatching {
            val data = gson.fromJson(json, CopyTextPayload::class.java)
            // A payload without content copies an empty string. Malformed JSON throws inside
            // runCatching, so nothing is copied and no toast appears.
            CommonUtils.copyToClipboard(context, data.content ?: "")
            ToastUtils.showShort("已复制")
        }
    }

    /**
     * 跳转其它界面
     */
    fun jumpUrl(action: String, json: String?) {
        try {
             // A null json returns before any navigation, and a JSON parse error goes to
             // ErrorReporter.
             val route = json?.run {
                 gson.fromJson(this, RemoteNavigation::class.java)
             } ?: return
            val param = NavigationParam(route)
            // The route is posted on the event bus first, then MainActivity is brought up.
            org.greenrobot.eventbus.EventBus.getDefault().post(param)
            com.blankj.utilcode.util.ActivityUtils.startActivity(MainActivity::class.java)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * 打开网页链接
     */
    fun openweburl(action: String, json: String?) {
        runCatching {
            val data = gson.fromJson(json, OpenUrlPayload::class.java)
            // runCatching is inline, so this return leaves openweburl entirely when the payload
            // has no url.
            val sourceUrl = data.url ?: return
            val needNewPage = data.newPage
            // 新页面或微信公众号链接，使用WebActivity进行跳转
            if (needNewPage || sourceUrl.startsWith("https://mp.weixin.qq.com")) {
                val extraData = WebActivity.ExtraWebData.ExtraWebDataBuilder()
                    .setTitle("")
                    .setFitToTop(data.transparentBar)
                    .build()
                context.startActivity(
                    WebActivity.createIntent(
                        host = context,
                        url = sourceUrl,
                        data = extraData
                    )
                )
            } else {      // 在当前WebView中加载
                // In-page loads carry the current env value from the shared config as an HTTP
                // header.
                val additionalHttpHeaders = mapOf<String, String>(
                    "env" to SharedConfigHolder.getConfig().env
                )
                // The analytics SDK hook gets the same URL and headers before the WebView performs
                // the real load.
                JSHookAop.loadUrl(webView, sourceUrl, additionalHttpHeaders)
                webView.loadUrl(sourceUrl, additionalHttpHeaders)
            }

        }
    }

    /**
     *  显示Toast
     */
    fun showToast(action: String, json: String?) {
        try {
            // Nothing is shown when json, the parsed payload or its message is null, or when the
            // message is empty.
            json?.run {
                gson.fromJson(this, ToastPayload::class.java)
            }?.let {
                it.message
            }?.takeIf{
                it.isNotEmpty()
            }?.run {
                ToastUtils.showShort(this)
            }
        }catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Gson fills these fields by reflection, and the private setters keep them read-only from
     * Kotlin. With a no-arg constructor, absent booleans stay false.
     */
    class OpenUrlPayload {
        @SerializedName("url")
        var url: String? = null
            private set

        @SerializedName("newPage")
        var newPage: Boolean = false
            private set

        @SerializedName("transparentBar")
        var transparentBar: Boolean = false
            private set
    }

    class CopyTextPayload {
        @SerializedName("content")
        var content: String? = null
            private set
    }

    class ToastPayload {
        @SerializedName("message")
        var message: String? = null
            private set
    }
}
