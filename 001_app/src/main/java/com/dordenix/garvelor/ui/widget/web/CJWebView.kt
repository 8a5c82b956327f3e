/*
 * A transparent WebView that hands horizontal gestures back to its parent at the content edge. A
 * press claims the gesture from ancestors. An overscroll clamped on x releases that claim, so an
 * enclosing pager can take over. It is built on a configuration context created from an empty
 * Configuration, and it tolerates a missing WebView provider when setting overscroll mode.
 */
package com.dordenix.garvelor.ui.widget.web

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.webkit.WebView
import logging.Logger2

/**
 * 透明背景的 WebView，处理与父容器之间的滑动冲突
 */
class CJWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : WebView(context.createConfigurationContext(Configuration()), attrs) {

    init {
        try {
            setBackgroundColor(Color.TRANSPARENT)
            // This also zeroes the background drawable's alpha. Any exception is swallowed so
            // construction continues.
            background.alpha = 0
        } catch (e: Exception) {
        }
    }
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (clampedX) {
            // 横向滑到边缘时允许父容器拦截
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        // The release only lifts the block, and the superclass still performs its usual overscroll
        // handling.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时请求父容器不要拦截
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * WebView 未安装或无法加载时忽略异常，其他异常继续抛出
     */
    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (e: Throwable) {
            val message = e.cause?.toString() ?: e.toString()
            val stackTrace = Log.getStackTraceString(e)
            // Matching on the full stack trace text catches these provider errors even when they
            // are nested as causes. Any other failure is rethrown unchanged.
            if (stackTrace.contains("android.content.pm.PackageManager\$NameNotFoundException")
                || stackTrace.contains("java.lang.RuntimeException: Cannot load WebView")
                || stackTrace.contains("android.webkit.WebViewFactory\$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")
            ) {
                // The logged message prefers the cause's text when a cause exists.
                Logger2.log("SDWebView", message)
            } else {
                throw e
            }
        }
    }
}
