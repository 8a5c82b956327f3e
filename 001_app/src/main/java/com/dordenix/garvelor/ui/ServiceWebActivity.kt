/*
 * Hosts a WebView for a customer-service page whose URL comes from the launch intent. A waiting
 * message stays visible until the page first reports full progress. File inputs in the page open a
 * system chooser, and its result goes back through a stored callback. Back presses walk the
 * WebView history before closing the activity, and the WebView is torn down in onDestroy. The
 * companion builds launch intents from either a raw URL or a user id.
 */
package com.dordenix.garvelor.ui

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.dordenix.garvelor.utilities.web.WebViewHelper
import app.binding.WebPageBinding
import app.ui.ext.setLightNavigationBar
import app.net.UriUtils
import utils.StatusBarHelper

class ServiceWebActivity : AppCompatActivity() {

    private lateinit var binding: WebPageBinding
    /**
     * Holds the callback from the page's latest file request, because the chooser result arrives
     * later in the launcher.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity starts. On success, the URIs taken from the result intent go to the callback; on
     * cancel it gets null, which ends the page's pending request.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val uris = it.data?.let { intent -> UriUtils.extractUris(intent) }
                filePathCallback?.onReceiveValue(uris)
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = Color.WHITE
        StatusBarHelper.applyStatusBarStyle(this, false)

        val url = intent.getStringExtra(EXTRA_URL)
        // With no URL there is nothing to load, so the activity closes before any listener or
        // WebView setup. binding is already set by then, which keeps onDestroy valid.
        if (url == null) {
            finish()
            return
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.subtitleView.text = "联系客服"
        binding.titleView.text = "正在为您安排客服，请耐心等待..."
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The placeholder is swapped for the web view only at 100. Lower values change
                // nothing, and later loads that reach 100 repeat the same calls.
                if (newProgress == 100) {
                    binding.progressBar.hide()
                    binding.titleView.isVisible = false
                    binding.webView.isVisible = true
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // The callback is stored before the null check, so it is kept even when false is
                // returned.
                this@ServiceWebActivity.filePathCallback = filePathCallback

                if (fileChooserParams == null) {
                    return false
                }

                val intent = WebViewHelper.createFileChooserIntent(fileChooserParams)
                fileChooserLauncher.launch(intent)
                return true
            }
        }

        // The settings are applied before loadUrl, so the first page load already uses them.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            displayZoomControls = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            supportMultipleWindows()
            setSupportMultipleWindows(true)
            domStorageEnabled = true
            databaseEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            allowContentAccess = true
            setNeedInitialFocus(true)
            loadsImagesAutomatically = true
            setNeedInitialFocus(true)
            defaultTextEncodingName = "UTF-8"
        }

        binding.webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // 拦截返回, 手动返回上一页
        val handle = WebViewHelper.goBackSkippingBlank(binding.webView)
        if (handle) {
            return
        }

        // 无法返回上一页，直接退出
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        WebViewHelper.destroyWebView(binding.webView)
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }

    companion object {
        const val EXTRA_URL = "extra_url"

        fun newIntent(context: android.content.Context, url: String): android.content.Intent =
            android.content.Intent(context, ServiceWebActivity::class.java).putExtra(EXTRA_URL, url)

        /** The user's customer-service page (the goods dialog's service button). */
        fun newIntent(context: android.content.Context, userId: Long?): android.content.Intent =
            newIntent(context, app.res.LinkBuilder.customerServiceUrl(userId ?: 0L, false))
    }
}
