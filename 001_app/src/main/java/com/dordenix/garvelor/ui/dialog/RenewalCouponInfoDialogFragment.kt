/*
 * Shows a frameless renewal coupon dialog filled from the coupon navigation argument: a title,
 * subtitle, ratio-scaled image and a live countdown. Tapping the root tracks a click result of
 * true, closes the dialog and posts a sticky navigation event. The close image and cancelling both
 * track false. The countdown is a callbackFlow around a CountDownTimer that is cancelled when
 * collection stops.
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.binding.ButtonGridBinding
import com.dordenix.garvelor.data.sys.RemoteNavigation
import dialogs.RenewalCouponInfoDialogArgs
import app.dialog2.RenewalCouponInfoDialogBase
import app.ext.glideWith
import app.time.CountdownFormatter as DurationFormatter
import app.ui.ext.loadWithRatio
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.nav.params.NavigationParam
import app.res.StringResources
import app.ui.ViewHelper

@StabilityInferred(parameters = 0)
class RenewalCouponInfoDialogFragment : RenewalCouponInfoDialogBase() {
    private val args: RenewalCouponInfoDialogArgs by navArgs()
    var binding: ButtonGridBinding? = null

    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, StringResources.stringIdF)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ButtonGridBinding.inflate(inflater, container, false)
        this.binding = binding
        val uiCoupon = args.coupon
        val assets = uiCoupon.assets
        // ifEmpty turns an empty title into null, so a missing assets object and an empty title
        // both fall back to the fixed text.
        binding.fourthText.text = assets?.title?.ifEmpty { null } ?: "升级会员享折上折双重优惠"
        binding.firstText.text = assets?.sub_title
        val requestManager = glideWith()
        val requestBuilder = requestManager.load(assets?.coupons_img)
        val imageView = binding.firstImage
        requestBuilder.loadWithRatio(imageView)
        // Tied to the view lifecycle, so destroying the view cancels collection, which closes the
        // flow and stops the timer.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // validTs is passed as the timer length in milliseconds. For example, 3000 yields
            // roughly 3000, 2000 and 1000, then 0 from onFinish.
            countDownUnpaidOrder(uiCoupon.validTs).collect { duration ->
                binding.secondText.text = DurationFormatter.format(duration)
            }
        }
        binding.root.setOnClickListener {
            // The event is tracked before the dismiss.
            trackCouponExpose(true)
            dismissAllowingStateLoss()
            // A sticky post keeps the event for subscribers that register after this dialog is
            // gone.
            EventBus.getDefault().postSticky(NavigationParam(RemoteNavigation(destination = "vipweb")))
        }
        with(ViewHelper) {
            // setDebouncedClickListener comes into scope through with(ViewHelper).
            binding.secondImage.setDebouncedClickListener {
                trackCouponExpose(false)
                dismissAllowingStateLoss()
            }
        }
        return binding.root
    }

    private fun trackCouponExpose(clickResult: Boolean) {
        SensorsAnalytics.track("expireCouponExpose", "clickResultBool" to clickResult)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Button paths call dismissAllowingStateLoss, which does not trigger onCancel, so each
        // close path tracks only once.
        trackCouponExpose(false)
    }

    // Emits the remaining milliseconds once a second, then 0 when the timer finishes.
    private fun countDownUnpaidOrder(duration: Long): Flow<Long> = callbackFlow {
        // The timer fires on the main thread outside any coroutine, so it uses non-suspending
        // trySend, and a send after close is dropped.
        val countDownTimer = object : CountDownTimer(duration, 1_000) {
            override fun onFinish() {
                trySend(0L)
            }

            override fun onTick(millisUntilFinished: Long) {
                trySend(millisUntilFinished)
            }

        }.start()
        // Keeps the flow alive until the collector is cancelled, then stops the timer so it stops
        // sending.
        awaitClose {
            countDownTimer.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the binding does not outlive the view.
        binding = null
    }
}
