package com.dordenix.garvelor.ui.supreme

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.dordenix.garvelor.utilities.web.JSBridge
import com.dordenix.garvelor.utilities.web.JSCommon
import com.dordenix.garvelor.utilities.web.JSPayment
import com.dordenix.garvelor.utilities.web.JSPhone
import com.dordenix.garvelor.utilities.web.JSThirdApp
import app.binding.SupremeTabBinding
import i3.TabDefaults
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import base.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import app.net.ApiUrls
import app.net.UriUtils
import com.dordenix.garvelor.utilities.web.WebBridgeCallback
import com.dordenix.garvelor.utilities.web.WebViewHelper

class SupremeTabFragment : BaseFragment() {

    private val viewModel by viewModels<SupremeViewModel>()

    private var binding: SupremeTabBinding? = null

    private val repository by lazy { viewModel.imRepository() }

    /**
     * Lazy, because the activity is only reachable once the fragment is attached.
     */
    private val jsPhone by lazy {
        JSPhone(requireActivity())
    }

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Registered as a property because result launchers must be registered before the fragment is
     * created.
     */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val uris = if (data != null) {
                UriUtils.extractUris(data)
            } else null
            // The callback is always answered, with null when the chooser is cancelled or returns
            // no data, so the page is never left waiting for a file result.
            filePathCallback?.onReceiveValue(uris)
        } else {
            filePathCallback?.onReceiveValue(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = SupremeTabBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released while the binding still holds the web view.
        binding?.webView?.let { WebViewHelper.destroyWebView(it) }
        binding = null
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return
        b.titleBar.title.text = "至尊会员专区"
        b.titleBar.title.setTextColor(ContextCompat.getColor(b.titleBar.title.context, TabDefaults.titleColorInside))
        b.titleBar.root.setBackgroundResource(TabDefaults.barBgInside)
        b.titleBar.ivBack.visibility = View.GONE
        b.titleBar.root.visibility = View.GONE
        JSBridge(b.webView, viewLifecycleOwner.lifecycle).also { jsBridge ->
            jsBridge.bindTarget(
                JSCommon(
                    requireContext(),
                    jsBridge,
                    b.webView,
                    repository,
                    viewLifecycleOwner.lifecycle
                )
            )
            jsBridge.bindTarget(jsPhone)
            jsBridge.bindTarget(
                JSPayment(
                    requireActivity(),
                    repository,
                    "",
                    jsBridge
                )
            )
            jsBridge.bindTarget(
                JSThirdApp(
                    requireActivity(),
                    repository,
                    viewModel.addButlerUseCase()
                )
            )
        }
        val url = ApiUrls.absoluteUrl(
            ApiUrls.normalizeUrl("/order.html#/supreme-app-tab?isAppTab=true")
        )

        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back first steps through the page's own history, and leaves the activity only
                // when there is none left.
                if (b.webView.canGoBack()) {
                    b.webView.goBack()
                } else {
                    requireActivity().finish()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Back handling is on only while the view is resumed. ON_RESUME targets RESUMED and
        // enables it, and ON_PAUSE targets STARTED and disables it, so a paused tab leaves back
        // presses to other callbacks.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            backCallback.isEnabled = event.targetState.isAtLeast(Lifecycle.State.RESUMED)
        })

        WebViewHelper.setupWebView(b.webView, b.container, object : WebBridgeCallback {
            override fun onPageTitle(title: String?) {
                b.titleBar.title.text = title
            }

            override fun onProgressUpdate(progress: Int) {
                // The web view stays hidden behind the spinner until loading reaches 100.
                if (progress == 100) {
                    b.progress.visibility = View.GONE
                    b.webView.visibility = View.VISIBLE
                }
            }

            override fun onShowFileChooser(
                filePathCallback: ValueCallback<Array<Uri>>?,
                params: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Kept so the activity result can answer this request.
                this@SupremeTabFragment.filePathCallback = filePathCallback
                if (params != null) {
                    val intent = WebViewHelper.createFileChooserIntent(params)
                    fileChooserLauncher.launch(intent)
                    return true
                }
                // Returning false with no params tells the WebView no chooser was opened.
                return false
            }
        })

        b.webView.settings.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            // The appended marker lets the page detect it is running inside the app.
            userAgentString = "$userAgentString garvelor-app"
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The page loads only after prepare has finished.
            repository.prepare(url)
            b.webView.loadUrl(url, mapOf("env" to ""))
        }

        // Reload the page whenever the unread count changes after the initial value
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.imRepository().unreadCountFlow()
                .distinctUntilChangedBy {
                    it.count
                }
                .drop(1)
                .collectLatest {
                    b.webView.reload()
                }
        }
    }
}
