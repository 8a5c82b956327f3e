/*
 * Hosts a WebView page whose URL and display options arrive as Intent extras built by
 * createIntent. onCreate styles the title bar from ExtraWebData and registers JS bridge targets
 * that share one JSBridge, the view model's jsContext and the activity lifecycle. It then waits
 * for the first user emission, appends query parameters and loads the URL with an env header. Back
 * presses go first to JSBack's takeover flag and then to WebView history. File chooser requests
 * from the page are stored as a callback and answered by the activity result launcher.
 */
package com.dordenix.garvelor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.dialog.ShareTypeSelectDialogFragment
import com.dordenix.garvelor.utilities.web.JSBack
import com.dordenix.garvelor.utilities.web.JSBridge
import com.dordenix.garvelor.utilities.web.JSCommon
import com.dordenix.garvelor.utilities.web.JSPayment
import com.dordenix.garvelor.utilities.web.JSPhone
import com.dordenix.garvelor.utilities.web.JSThirdApp
import com.dordenix.garvelor.utilities.web.JSThirdBindWeChat
import com.dordenix.garvelor.utilities.web.JSUploadImage
import com.dordenix.garvelor.utilities.web.JsDownloadImage
import com.dordenix.garvelor.utilities.web.WebBridgeCallback
import com.dordenix.garvelor.utilities.web.WebViewHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import app.res.SharedConfigHolder
import dagger.hilt.android.AndroidEntryPoint
import app.binding.WebPageBinding

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

import app.dialog2.ShareTypeSelectDialogFragmentArgs
import utils.StatusBarHelper
import app.ui.ext.clearLightNavigationBar
import app.ui.ext.setLightNavigationBar
import app.net.UriUtils
import app.net.UrlParams
import app.main.ButlerViewModel

@AndroidEntryPoint
class WebActivity : Hilt_WebActivity() {
    /**
     * The keys "extra_url" and "extra_data" written here are the same keys read in onCreate and by
     * extraData, so renaming one side means renaming the other.
     */
    companion object WebActivityLauncher {
        fun createIntent(
            host: Context,
            url: String,
            data: ExtraWebData? = null,
        ): Intent {
            return Intent(host, WebActivity::class.java).apply {
                putExtra("extra_url", url)
                // The three order page fragments force fitToTop = true and showTitle = false,
                // starting from the caller's data or from builder defaults. For example,
                // ".../order.html#/vip-v3" with null data yields title null, from "", fitToTop
                // true, shareCoverUrl null, shareDesc null, showTitle false. Any other URL passes
                // data through unchanged, possibly null.
                val finalData = if (url.contains("/order.html#/supreme-plus-tab")) {
                    (data ?: ExtraWebData.ExtraWebDataBuilder().build()).copy(fitToTop = true, showTitle = false)
                } else if (url.contains("/order.html#/vip-v3") ||
                    url.contains("/order.html#/forever-v3")
                ) {
                    (data ?: ExtraWebData.ExtraWebDataBuilder().build()).copy(fitToTop = true, showTitle = false)
                } else {
                    data
                }
                // With no data, no extra is written, so extraData is null and onCreate takes the
                // default styling path.
                if (finalData != null) {
                    putExtra("extra_data", finalData)
                }
            }
        }
    }

    /**
     * Pads the title bar by the system bar top so the title sits below the status bar, and pads
     * the root bottom by the IME height so content moves above the keyboard. Returning CONSUMED
     * stops child views from applying the same insets again.
     */
    private fun applyWindowInsets(
        binding: WebPageBinding,
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        binding.titleLayout.updatePadding(
            top = systemBarInsets.top
        )
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

        binding.root.updatePadding(
            bottom = imeInsets.bottom
        )
        return WindowInsetsCompat.CONSUMED
    }

    private val viewModel by viewModels<ButlerViewModel>()

    /**
     * Resolved lazily so the view model exists first; the same object feeds setCookie and the
     * JSCommon, JSPayment, JSUploadImage and JSThirdApp targets.
     */
    private val webCache by lazy {
        viewModel.jsContext
    }

    /**
     * Null when the activity was started without "extra_data"; every read uses ?. and uses !! only
     * after a true check.
     */
    private val extraData by lazy {
        intent.getParcelableExtra<ExtraWebData>("extra_data")
    }
    /**
     * Stays null if inflation throws, which makes onBackPressed return early and onDestroy skip
     * WebView teardown.
     */
    private var binding: WebPageBinding? = null

    /**
     * The title falls back to the subtitle's current text, and a missing description or cover
     * becomes an empty string. The shared URL is the raw extra URL, without the parameters
     * appended before loading.
     */
    @SensorsDataInstrumented
    private fun onShareClick(data: ExtraWebData, binding: WebPageBinding, url: String, view: View) {
        ShareTypeSelectDialogFragment().apply {
            arguments = ShareTypeSelectDialogFragmentArgs(
                data.title ?: binding.subtitleView.text.toString(),
                data.shareDesc.orEmpty(),
                url,
                data.shareCoverUrl.orEmpty()
            ).toBundle()
        }.show(supportFragmentManager, ShareTypeSelectDialogFragment::class.java.simpleName)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    /**
     * Both are assigned in onCreate after the URL and binding checks.
     */
    private lateinit var jsBridge: JSBridge
    /**
     * Built at field initialisation and bound to the bridge in onCreate, like the other targets.
     */
    private val jsPhone = JSPhone(this)
    private lateinit var jsBack: JSBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On inflation failure the activity shows a toast and finishes, and the return skips all
        // further setup.
        binding = try {
            WebPageBinding.inflate(layoutInflater)
        } catch (e: Exception) {
            ToastUtils.showShort("网页初始化失败")
            finish()
            return
        }
        val url = intent.getStringExtra("extra_url") ?: return
        val b = binding ?: return

        setContentView(b.root)

        ViewCompat.setOnApplyWindowInsetsListener(b.root) { v, windowInsets ->
            applyWindowInsets(b, v, windowInsets)
        }
        // The title bar background is cleared, the text and back icon turn white, and the WebView
        // top is pinned to the parent top so the page draws under the title bar.
        if (extraData?.fitToTop == true) { // 适配到顶部
            b.titleLayout.setBackgroundResource(0)
            b.subtitleView.setTextColor(Color.WHITE)
            b.backButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
            (b.webView.layoutParams as ConstraintLayout.LayoutParams).topToTop =
                ConstraintLayout.LayoutParams.PARENT_ID
            // Assigning the same params object back makes the view re-layout with the changed
            // constraint.
            b.webView.layoutParams = b.webView.layoutParams
            // Alpha 0 hides the subtitle while keeping its space in the layout.
            if (!extraData!!.showTitle) {
                b.subtitleView.alpha = 0f
            }
        } else {
            StatusBarHelper.applyStatusBarStyle(this, false)
        }
        // A non-empty cover URL swaps the subtitle for the share icon, which opens the share
        // dialog when clicked.
        if (extraData?.hasShareCover() == true) {
            b.icon.isVisible = true
            b.subtitleView.isGone = true
            b.icon.setOnClickListener {
                onShareClick(extraData!!, b, url, it)
            }
        }

        // runCatching swallows cookie failures. Nothing makes the load coroutine below wait for
        // this one.
        lifecycleScope.launch {
            runCatching {
                webCache.setCookie(url)
            }
        }
        // Every target gets the same bridge; JSPayment also receives the "from" value, or "" when
        // no extras were passed.
        jsBridge = JSBridge(b.webView, lifecycle)
        val jsCommon = JSCommon(this, jsBridge, b.webView, webCache, lifecycle)
        jsBridge.bindTarget(jsCommon)
        jsBridge.bindTarget(jsPhone)
        jsBack = JSBack(this, b.webView, jsBridge)
        jsBridge.bindTarget(jsBack)
        jsBridge.bindTarget(
            JSPayment(
                this,
                webCache,
                extraData?.from.orEmpty(),
                jsBridge
            )
        )
        jsBridge.bindTarget(JSUploadImage(this, jsBridge, webCache))
        jsBridge.bindTarget(JsDownloadImage(this))
        jsBridge.bindTarget(JSThirdApp(this, webCache, viewModel.addButlerUseCase))
        jsBridge.bindTarget(JSThirdBindWeChat(this, jsBridge))
        // The on-screen back button goes through onBackPressed, so the same takeover rule applies.
        b.backButton.setOnClickListener {
            onBackClick(it)
        }
        b.subtitleView.text = extraData?.title
        WebViewHelper.setupWebView(b.webView, b.container, object : WebBridgeCallback {
            override fun onPageTitle(title: String?) {
                // Example: with no title passed and a page title "Orders", the subtitle becomes
                // "Orders"; an empty page title leaves the subtitle unchanged.
                if (extraData?.title.isNullOrEmpty()) { // 没有传入title时，使用网页的title
                    if (!title.isNullOrEmpty()) {
                        b.subtitleView.text = title
                    }
                }
            }

            override fun onProgressUpdate(progress: Int) {
                // Only a full load swaps the loading views for the WebView; values below 100
                // change nothing.
                if (progress == 100) {
                    b.progressBar.visibility = View.GONE
                    b.titleView.visibility = View.GONE
                    b.webView.visibility = View.VISIBLE
                }
            }

            override fun onShowFileChooser(
                callback: ValueCallback<Array<Uri>>?,
                params: WebChromeClient.FileChooserParams?
            ): Boolean {
                // The callback is stored before the null check so that onFileResult can answer it.
                // Returning false for null params leaves the request to the WebView.
                fileChooserCallback = callback
                if (params == null) return false
                val intent = WebViewHelper.createFileChooserIntent(params)
                filePickerLauncher.launch(intent)
                return true
            }
        })
        b.webView.settings.let { settings ->
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.userAgentString += " garvelor-app"
        }
        lifecycleScope.launch {
            // Loading waits for the first butlerItems emission. With from "home" and no user, the
            // appended values are viewFrom "home" and prefixUserId "".
            val user = viewModel.butlerItems.first()
            val params = mutableMapOf(
                "viewFrom" to extraData?.from.orEmpty(),
                "prefixUserId" to user?.parent?.prefixUserId.orEmpty(),
            )
            val loadUrl = UrlParams.appendParams(url, params)
            val headers = mutableMapOf("env" to SharedConfigHolder.getInstance().env)
            JSHookAop.loadUrl(b.webView, loadUrl, headers)
            b.webView.loadUrl(loadUrl, headers)
        }
        lifecycleScope.launch {
            // Because of take(1), collection ends after the first distinct value, so this reloads
            // the page at most once per activity instance.
            viewModel.paymentState.distinctUntilChanged().take(1).collect {
                com.blankj.utilcode.util.LogUtils.i("重新加载:${b.webView.url}")
                b.webView.reload()
            }
        }
    }

    /**
     * Time of the previous back press in milliseconds while the page has taken over back; 0 means
     * none is pending.
     */
    private var lastBackPressTime = 0L

    @SuppressLint("SourceLockedOrientationActivity", "MissingSuperCall")
    override fun onBackPressed() {
        val b = binding ?: return
        // Example: a press at t=1000 stores 1000; a press at 1300 gives 300 < 500 and finishes; a
        // press at 1600 instead gives 600, so it stores 1600 and waits again.
        if (jsBack.tryInterfaceBack) { // 网页接管返回时，500ms内连续两次返回才关闭页面
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime < 500L) {
                finish()
                lastBackPressTime = 0L // reset
            } else {
                lastBackPressTime = currentTime
            }
            return
        }
        // Clearing the timestamp stops a stale press from counting once the page hands back
        // control.
        lastBackPressTime = 0L // reset
        // When no history step remains, the default back behaviour closes the activity.
        if (!WebViewHelper.goBackSkippingBlank(b.webView)) {
            super.onBackPressed()
        }
    }

    /**
     * A successful result passes the URIs extracted from the returned intent, or null when there
     * is no intent; any other result code passes null. Either way the WebView's pending chooser
     * request gets an answer.
     */
    private fun onFileResult(result: ActivityResult) {
        val callBack = fileChooserCallback
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val uris = if (intent != null) UriUtils.extractUris(intent) else null
            callBack?.onReceiveValue(uris)
        } else {
            callBack?.onReceiveValue(null)
        }
    }

    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Registered at field initialisation because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onFileResult(result)
    }

    /**
     * The WebView is torn down through WebViewHelper only when inflation succeeded.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.also {
            WebViewHelper.destroyWebView(it.webView)
        }
    }

    /**
     * Performs the back action first and then reports the click to the analytics helper.
     */
    @SensorsDataInstrumented
    fun onBackClick(view: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The navigation bar style is set on every resume, light unless the page fits to the top.
     */
    override fun onResume() {
        super.onResume()
        if (extraData?.fitToTop == true) {
            clearLightNavigationBar()
        } else {
            setLightNavigationBar()
        }
    }

    @Parcelize
    data class ExtraWebData(
        val title: String?,
        val from: String,
        val fitToTop: Boolean,
        val shareCoverUrl: String?,
        val shareDesc: String?,
        val showTitle: Boolean,
    ) : Parcelable {

        /**
         * Returns false for both a null and an empty cover URL.
         */
        fun hasShareCover(): Boolean {
            return !shareCoverUrl.isNullOrEmpty()
        }

        /**
         * Defaults are from "", fitToTop false and showTitle true, with title, cover and
         * description null; createIntent copies from these defaults when no data is given.
         */
        class ExtraWebDataBuilder {
            private var title: String? = null
            private var from: String = ""
            private var fitToTop: Boolean = false
            private var shareCoverUrl: String? = null
            private var shareDesc: String? = null
            private var showTitle: Boolean = true

            fun setTitle(title: String?): ExtraWebDataBuilder {
                this.title = title
                return this
            }

            fun setFrom(from: String): ExtraWebDataBuilder {
                this.from = from
                return this
            }

            fun setFitToTop(fitToTop: Boolean): ExtraWebDataBuilder {
                this.fitToTop = fitToTop
                return this
            }


            /**
             * The cover and description are always set together; passing null for the cover makes
             * hasShareCover return false.
             */
            fun setShare(shareCoverUrl: String?, shareDesc: String?): ExtraWebDataBuilder {
                this.shareCoverUrl = shareCoverUrl
                this.shareDesc = shareDesc
                return this
            }

            fun setShowTitle(showTitle: Boolean): ExtraWebDataBuilder {
                this.showTitle = showTitle
                return this
            }

            fun build(): ExtraWebData {
                return ExtraWebData(
                    title = title,
                    from = from,
                    fitToTop = fitToTop,
                    shareCoverUrl = shareCoverUrl,
                    shareDesc = shareDesc,
                    showTitle = showTitle
                )
            }
        }
    }
}
