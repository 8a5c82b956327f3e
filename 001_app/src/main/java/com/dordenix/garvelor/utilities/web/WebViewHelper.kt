package com.dordenix.garvelor.utilities.web

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

/**
 * Sets up, navigates and releases the app's web views (WebActivity, ServiceWebActivity).
 */
object WebViewHelper {

    /**
     * JavaScript and DOM storage on, links stay in this web view, and the page's title, progress
     * and file choosers go to [callback]; full-screen content (video) is shown in [container].
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(webView: WebView, container: FrameLayout, callback: WebBridgeCallback) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "UTF-8"
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                callback.onProgressUpdate(0)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                callback.onPageTitle(view?.title)
                callback.onProgressUpdate(100)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            private var customView: View? = null

            override fun onReceivedTitle(view: WebView?, title: String?) {
                callback.onPageTitle(title)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                callback.onProgressUpdate(newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean = callback.onShowFileChooser(filePathCallback, fileChooserParams)

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                customView = view
                container.addView(view)
                container.visibility = View.VISIBLE
            }

            override fun onHideCustomView() {
                customView?.let { container.removeView(it) }
                customView = null
                container.visibility = View.GONE
            }
        }
    }

    /** The picker the page asked for; several files when the page accepts several. */
    fun createFileChooserIntent(params: WebChromeClient.FileChooserParams): Intent {
        val intent = params.createIntent()
        if (params.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        return intent
    }

    /**
     * Goes back in the web view's history past blank pages; false when there is nothing to go
     * back to.
     */
    fun goBackSkippingBlank(webView: WebView): Boolean {
        val history = webView.copyBackForwardList()
        var steps = -1
        while (history.currentIndex + steps >= 0) {
            val url = history.getItemAtIndex(history.currentIndex + steps)?.url
            if (url != null && url != "about:blank") {
                webView.goBackOrForward(steps)
                return true
            }
            steps--
        }
        return false
    }

    fun destroyWebView(webView: WebView) {
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.webChromeClient = null
        webView.destroy()
    }
}
