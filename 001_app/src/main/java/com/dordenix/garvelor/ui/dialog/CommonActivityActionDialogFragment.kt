/*
 * Shows a promotional dialog built from its navigation args: an image sized to the alert's aspect
 * ratio, a close icon, and a caption counting down the alert's remaining time. Tapping the image
 * posts a NavigationParam on the default EventBus when the alert has a jump URL, then dismisses.
 * The countdown is a callbackFlow over a CountDownTimer, collected in the view lifecycle scope.
 * Leaving the view cancels the collection, and awaitClose then cancels the timer.
 */
package com.dordenix.garvelor.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.binding.ImageTextBinding
import app.dialog2.CommonActivityActionDialogFragmentArgs
import app.dialog2.CommonActivityActionHiltDialog
import app.ext.glideWith
import app.nav.params.NavigationParam
import app.res.DialogStyles
import app.ui.ViewHelper
import app.ui.ext.loadWithRatio
import app.net.TimeFormatter
import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CommonActivityActionDialogFragment : CommonActivityActionHiltDialog() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once they
     * are destroyed. onViewCreated uses ?.run, which does nothing if this is null.
     */
    private var binding: ImageTextBinding? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackEvent("关闭")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Only outside touches are blocked. A back press still cancels the dialog and reaches
            // onCancel.
            setCanceledOnTouchOutside(false)
        }
    }

    private fun trackEvent(action: String) {
    }

    private val args by navArgs<CommonActivityActionDialogFragmentArgs>()

    /**
     * Read on first use, after the fragment has its arguments, and cached from then on.
     */
    private val alert by lazy { args.alert }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the dialog attaches the returned root
        // itself.
        return ImageTextBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            with(ViewHelper) {
                icon.setDebouncedClickListener {
                    trackEvent("关闭")
                    dismissAllowingStateLoss()
                }
            }
            // The ratio is applied only when both sizes are positive; otherwise the layout's own
            // ratio stays. For example, width 600 and height 800 give "h,600:800", which makes
            // ConstraintLayout derive the height from the width.
            if (alert.height > 0 && alert.width > 0) {
                // 更新设计稿比例
                photo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "h,${alert.width}:${alert.height}"
                }
            }
            val requestBuilder: RequestBuilder<Drawable> =
                glideWith().load(alert.alertImg)
            requestBuilder.loadWithRatio(photo)
            with(ViewHelper) {
                photo.setDebouncedClickListener {
                    trackEvent("点击")
                    // Without a jumpUrl, a tap only dismisses the dialog.
                    alert.jumpUrl?.let {
                        EventBus.getDefault().post(NavigationParam(it))
                    }
                    dismissAllowingStateLoss()
                }
            }
            // Scoped to the view lifecycle, so collection stops at onDestroyView, before binding
            // is cleared.
            viewLifecycleOwner.lifecycleScope.launch {
                countDownUnpaidOrder(alert.countDown).collect {
                    // A null or empty formatted value sets the caption text to null, clearing it.
                    // Otherwise the suffix is appended.
                    caption.text = TimeFormatter.formatCountdown(it)?.takeIf { it1 ->
                        it1.isNotEmpty()
                    }?.let { it1 -> "${it1}后失效" }
                }
            }
        }
    }

    /**
     * Emits the remaining milliseconds about once a second, then 0 in onFinish. trySend drops a
     * value instead of suspending. The flow does not complete after onFinish; it stays open until
     * its collector is cancelled.
     */
    fun countDownUnpaidOrder(time: Long): Flow<Long> = callbackFlow {
        object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                trySend(millisUntilFinished)
            }

            override fun onFinish() {
                trySend(0)
            }
        }.start().also {
            // Suspends until the collector cancels, then stops the timer so no more ticks arrive.
            awaitClose { it.cancel() }
        }

    }

    init {
        // Set in init so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_FRAME, DialogStyles.activityActionDialog)
    }

}
