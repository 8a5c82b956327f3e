/*
 * Shows a coupon dialog built from the navigation arguments. When the view is created it logs an
 * analytics view and reports the coupon. It then loads a background image whose completion reveals
 * extra controls and a second image, and runs a per-second countdown into the caption. Clicks open
 * the coupon, start the upload-photo flow, or close the dialog. Upload-photo coupons get a
 * restyled title button, an extra subtitle action and a guide-popup event for each outcome.
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dordenix.garvelor.data.sys.AlertCoupon
import com.dordenix.garvelor.ui.WebActivity
import app.binding.MediaItemBinding2
import dialogs.CouponInfoArgs
import app.dialog2.CouponInfoHiltDialog
import app.dialog2.CouponInfoViewModel
import app.nav.params.NavigationParam
import app.ext.glideWith
import app.ext.navigateSafely
import app.net.UriUtils
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import app.res.ColorResources
import app.res.ResourceIds3
import res.StyleResources
import app.ui.ViewHelper
import util.dpToPx
import util.ContextColorHelper.getColor

class CouponInfoDialogFragment : CouponInfoHiltDialog() {
    private val navArgs: CouponInfoArgs by navArgs()
    private val viewModel: CouponInfoViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; the listeners and collectors capture the
     * local binding rather than reading this field.
     */
    private var viewBinding: MediaItemBinding2? = null

    init {
        // Done in init because DialogFragment styles must be set before the dialog is created.
        setStyle(STYLE_NO_FRAME, StyleResources.dialogTheme)
    }

    // Emits the remaining milliseconds once per second, then 0 when the countdown ends.
    private fun countdownFlow(expireTime: Long) = callbackFlow<Long> {
        // The argument is used as a remaining duration in milliseconds, not a timestamp: 3000
        // yields roughly 3000, 2000, 1000 and then 0 from onFinish.
        val timer = object: CountDownTimer(expireTime, 1000) {
            override fun onFinish() {
                trySend(0)
            }
            override fun onTick(millisUntilFinished: Long) {
                trySend(millisUntilFinished)
            }
        }
        timer.start()
        // Keeps the flow open until the collector is cancelled, then stops the timer so no
        // callbacks fire after collection ends.
        awaitClose {
            timer.cancel()
        }
    }

    /**
     * A jump URL wins and is posted sticky, so a subscriber registering later still receives it;
     * maxLevel only matters for the web fallback.
     */
    private fun openCoupon(coupon: AlertCoupon, maxLevel: Int) {
        val couponUrl = coupon.assets?.appJumpUrl
        if (couponUrl != null) {
            EventBus.getDefault().postSticky(NavigationParam(couponUrl))
        } else {
            startActivity(
                WebActivity.createIntent(
                    requireContext(), viewModel.buildSkuUrl(maxLevel),
                    WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom("").build()
                )
            )
        }
        // Runs on both branches; the state-loss variant avoids an exception if state was already
        // saved.
        dismissAllowingStateLoss()
    }

    /**
     * Reached on back press or outside touch, but not on dismissAllowingStateLoss, so only true
     * cancellation logs a close here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackGuidePopup(result = false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MediaItemBinding2.inflate(inflater, container, false)
        viewBinding = binding
        val coupon = navArgs.coupon
        // Logged on every view creation, with an empty type when assets are missing.
        SensorsAnalytics.track(
            "showcoupons", "couponsType" to (coupon.assets?.trackType ?: ""),
            "viewFromString" to "homepage"
        )

        dialog?.setCanceledOnTouchOutside(true)
        // Both a null and an empty image string count as no image.
        val hasCouponImg = (coupon.assets?.coupons_img?.length ?: 0) > 0
        // Hidden until the background finishes loading, when CouponImageTarget may reveal it.
        binding.titleView.visibility = View.GONE
        binding.rightImage.visibility = if (hasCouponImg) View.VISIBLE else View.GONE
        glideWith().load(coupon.assets?.coupons_bg)
            .into(CouponImageTarget(binding, hasCouponImg, coupon, this, binding.centerImage))
        viewModel.reportCoupon(coupon.couponSn.orEmpty())
        // Collection pauses while stopped and is cancelled with the view lifecycle, which triggers
        // awaitClose and cancels the timer.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            countdownFlow(coupon.validTs).collect(CountdownTextCollector(binding))
        }
        // Falls back to 1 when assets or maxLevel are absent.
        val maxLevel = coupon.assets?.maxLevel ?: 1
        if (coupon.isUploadPhoto()) {
            binding.captionView.textSize = 16f
            binding.titleView.setTextColor(
                ContextCompat.getColor(
                    binding.titleView.context,
                    ColorResources.accent
                )
            )
            // The cast requires a ConstraintLayout parent. Reassigning layoutParams applies the
            // new margins.
            binding.titleView.layoutParams = (binding.titleView.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    leftMargin = dpToPx(24)
                    rightMargin = dpToPx(24)
                }
            binding.titleView.setBackgroundResource(ResourceIds3.buttonBackground)
            binding.titleView.backgroundTintList = ColorStateList.valueOf(
                getColor(this@CouponInfoDialogFragment, ColorResources.accent)
            )
            binding.leftImage.visibility = View.GONE
            // Logged as close even though it opens the coupon.
            binding.titleView.setOnClickListener { view ->
                trackGuidePopup(result = false)
                openCoupon(coupon, maxLevel)
            }
            binding.subtitleView.visibility = View.VISIBLE
            binding.subtitleView.setOnClickListener {
                trackGuidePopup(result = true)
                uploadPhoto()
            }
        } else {
            // Non-upload coupons make the whole dialog open the coupon.
            binding.root.setOnClickListener {
                openCoupon(coupon, maxLevel)
            }
        }
        // Dismissal is not a cancel, so this close sends no guide-popup event.
        ViewHelper.setDebouncedClickListener(binding.actionButton) {
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    private fun trackGuidePopup(result: Boolean) {
        // Does nothing for coupons that are not upload-photo ones.
        if (navArgs.coupon.isUploadPhoto()) {
            SensorsAnalytics.track(
                "guidePhotoPopup",
                "scenes" to "homePage",
                "resultString" to if (result) "uploadPhoto" else  "close"
            )
        }
    }

    private fun uploadPhoto() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val selfChild = viewModel.fetchUserInfo()
            // Uses 0L when no user info is returned and "showCoupons" when the track type is
            // missing.
            val args = UploadPhotoDemoDirections.actionUploadPhotoDemo(
                true,
                selfChild?.id ?: 0L,
                navArgs.coupon.assets?.trackType ?: "showCoupons",
                true
            )
            findNavController().navigateSafely(args)
        }
    }

    /**
     * Holds the fragment so the second image loads through its Glide scope once the background is
     * ready.
     */
    class CouponImageTarget(
        private val binding: MediaItemBinding2,
        private val showButtons: Boolean,
        private val coupon: AlertCoupon,
        private val fragment: CouponInfoDialogFragment,
        view: ImageView
    ) : DrawableImageViewTarget(view) {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            super.onResourceReady(resource, transition)
            // The same flag that controlled rightImage now controls the title and left image,
            // after the background has loaded.
            binding.titleView.visibility = if (showButtons) View.VISIBLE else View.GONE
            binding.leftImage.visibility = if (showButtons) View.VISIBLE else View.GONE
            // Any exception from starting the second load is swallowed so the background still
            // shows.
            try {
                val imgUrl = coupon.assets?.coupons_img
                if (imgUrl != null) {
                    fragment.glideWith().load(imgUrl).into(binding.rightImage)
                }
            } catch (e: Exception) {
                // Image loading errors are ignored.
            }
        }
    }

    /**
     * Rewrites the caption on each emitted value, with the "%s后失效" suffix format.
     */
    class CountdownTextCollector(private val binding: MediaItemBinding2) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            binding.captionView.text = UriUtils.formatExpireText(value, timeAppendFormat = "%s后失效")
        }
    }
}
