/*
 * Lets the page close its host activity or take over back presses. interceptBack records the URL
 * of the current history entry in interceptBackSet, and tryInterfaceBack checks the WebView's
 * current URL against that set. On a match, it hands the back press to JavaScript through jsBridge
 * instead of letting native code handle it.
 */
package com.dordenix.garvelor.utilities.web

import android.app.Activity
import android.webkit.WebView

import androidx.annotation.Keep

/**
 * Webview进行界面跳转、页面关闭等相关通知
 */
@Keep
class JSBack(
    private val activity: Activity,
    private val webView: WebView,
    private val jsBridge: JSBridge
) {
    //  需要拦截返回处理的Url
    private val interceptBackSet = HashSet<String>()

    // region 网页退出、跳转
    /**
     * 关闭当前跳转
     */
    fun closeWeb(action: String, param: String?) {
        activity.finish()
    }

    /**
     * 尝试执行返回接口
     *
     * @return 若拦截回退返回true
     */
    val tryInterfaceBack: Boolean
        get() {
            val currentUrl: String = webView.url ?: return false
            // This is an exact string match, so the same page reached under a different URL string
            // is not intercepted.
            val param = interceptBackSet.contains(currentUrl)
            if (param) {
                // The JS side receives the "interceptBack" callback with the literal text 'null'
                // as its result.
                jsBridge.loadJS("interceptBack", null)
                return true
            }
            return false
        }

    /**
     * 拦截返回，并通过JS调用
     */
    fun interceptBack(action: String, json: String?) {
        val item = webView.copyBackForwardList().currentItem ?: return
        val url = item.url ?: return
        interceptBackSet.add(url)
    }
    //endregion
}
