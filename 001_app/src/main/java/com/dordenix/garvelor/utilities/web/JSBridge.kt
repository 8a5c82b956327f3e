/*
 * Connects a WebView to native handler objects in both directions. Page script calls the exposed
 * call method under the name "Native". The bridge then finds a bound target with a public method
 * of that name taking two Strings and invokes it on the main thread. Native code answers through
 * loadJS, which evaluates a JSBridge.getCallBack script in the page. The target set and the JS
 * interface are both dropped when the lifecycle is destroyed.
 */
package com.dordenix.garvelor.utilities.web

import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.launch

/* ktlint-disable */
/**
 * 对应Hybrid 的{@link JSBridge} 双端使用
 * 原则:
 *  netive -> js 使用loadJS
 *  js -> native 使用call
 */
@Keep
class JSBridge(private val webView: WebView, private val lifecycle: Lifecycle) {
    companion object {
        private const val bridgeName = "Native"
    }

    /**
     * Registered targets, searched in HashSet iteration order, so if two targets define the same
     * method, which one runs is not fixed.
     */
    private val set = HashSet<Any>()

    init {
        // Clears targets on destroy, so no handler is reflected into after its screen is gone.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                clearTarget()
            }
        })
    }

    private val lifecycleScope get() = lifecycle.coroutineScope

    private fun loadJS(js: String) {
        webView.evaluateJavascript(js) { }
    }

    /**
     * JavaScript interface calls arrive off the main thread, so this hops to the lifecycle's
     * coroutine scope, which runs on the main dispatcher. param1 and param2 are not used.
     */
    private fun callMethod(method: String, data: String?, param1: Any?, param2: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callMethod(method, data)
        } else {
            lifecycleScope.launch {
                callMethod(method, data)
            }
        }
    }

    private fun callMethod(method: String, data: String?) {
        for (item in set) {
            try {
                // Only public methods match, with the exact signature (String, String).
                val itemMethod = item::class.java.getMethod(method, String::class.java, String::class.java)
                // The method name is passed as the first argument, so a handler's action parameter
                // equals its own name and doubles as the callback name when it replies.
                itemMethod.invoke(item, method, data)
                // Stops after the first target whose method ran without throwing. A target whose
                // method is missing or throws is skipped for the next one.
                break
            } catch (e: Exception) {
                // 目标对象无法处理该方法时，继续尝试下一个
            }
        }
    }

    private fun clearTarget() {
        set.clear()
        webView.removeJavascriptInterface(bridgeName)
    }

    fun bindTarget(target: Any) {
        set.add(target)
        // Runs again on every bind, re-registering this same object under the same name.
        webView.addJavascriptInterface(this, bridgeName)
    }

    /**
     * 执行JS方法
     */
    @JavascriptInterface
    fun call(method: String?, data: String?, param1: Any?, param2: String?) {
        // A call without a method name is ignored.
        method ?: return
        callMethod(method, data, param1, param2)
    }

    /**
     * JS注册回调，当前不做处理
     */
    @JavascriptInterface
    fun on(method: String?, data: String?, param1: Any?, param2: String?) {
    }

    /**
     * 通知回调方法
     */
    fun loadJS(callbackName: String?, result: String?) {
        // String concatenation turns null into text. For example, loadJS("basedata", null) builds
        // javascript:JSBridge.getCallBack("basedata",'null'). The result is placed inside single
        // quotes unescaped, so it must not itself contain a single quote.
        val js = "javascript:JSBridge.getCallBack(\"" + callbackName + "\",'" + result + "')"
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadJS(js)
        } else {
            lifecycleScope.launch {
                loadJS(js)
            }
        }
    }
}
