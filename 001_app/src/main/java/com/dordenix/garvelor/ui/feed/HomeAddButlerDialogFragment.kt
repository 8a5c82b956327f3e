/*
 * Builds its view in code: a FrameLayout holding a centered 240dp image loaded with the alert's QR
 * code, and a 90dp empty touch area at the bottom that closes the dialog. A press or long press on
 * the image opens the alert's link, but only when viewModel reports WeChat as bound. Each onResume
 * refreshes the butler state, and a coroutine started in onViewCreated dismisses the dialog the
 * first time hasButler turns true.
 */
package com.dordenix.garvelor.ui.feed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ext.glideWith
import app.feed.AddButlerDialogArgs
import app.feed.HomeAddButlerBaseDialog
import app.feed.HomeAddButlerDialogViewModel
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Shows the butler's WeChat QR code from the add-butler alert. A press on the card opens the
 * alert's link in WeChat; the close area below it dismisses the dialog. The dialog also closes
 * once the user is bound to the butler.
 */
class HomeAddButlerDialogFragment : HomeAddButlerBaseDialog() {

    enum class ButlerAction { CLOSE }

    private val viewModel: HomeAddButlerDialogViewModel by viewModels()

    /**
     * Parses the arguments again on every call.
     */
    fun getArgs(): AddButlerDialogArgs = AddButlerDialogArgs.fromBundle(requireArguments())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Density turns dp into pixels; at density 3.0 the card is 240 * 3 = 720 px square.
        val density = context.resources.displayMetrics.density
        val root = FrameLayout(context)
        val card = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener { onCardPressed() }
            // Returns true to consume the long press, so no click follows it.
            setOnLongClickListener { onCardPressed(); true }
        }
        root.addView(card, FrameLayout.LayoutParams((240 * density).toInt(), (240 * density).toInt(), Gravity.CENTER))
        // A null QR code loads an empty string instead.
        glideWith().load(getArgs().alert.wxQrCode ?: "").into(card)
        // A bare View draws nothing, so the close area is an invisible touch target.
        val close = View(context).apply { setOnClickListener { handleAction(ButlerAction.CLOSE) } }
        root.addView(close, FrameLayout.LayoutParams((90 * density).toInt(), (90 * density).toInt(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        return root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewLifecycleOwner.lifecycleScope.launch {
            // filter drops false values, so this suspends until the first true; the coroutine is
            // cancelled with the view's lifecycle.
            viewModel.hasButler.filter { it }.first()
            // The state-loss variant lets the dismiss go through even if it fires after the state
            // was saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back to the dialog checks the binding again and lets the
        // hasButler collector close it.
        viewModel.refreshButler()
    }

    fun handleAction(action: ButlerAction) {
        when (action) {
            ButlerAction.CLOSE -> dismissAllowingStateLoss()
        }
    }

    fun onCardPressed() {
        val link = getArgs().alert.linkUrl
        // This check comes before the link check, so the toast shows even when the link is empty.
        if (!viewModel.thirdAppBound) {
            ToastUtils.showShort("没有安装微信")
            return
        }
        if (link.isNullOrEmpty()) return
        // runCatching drops the exception when nothing can open the link.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
    }
}
