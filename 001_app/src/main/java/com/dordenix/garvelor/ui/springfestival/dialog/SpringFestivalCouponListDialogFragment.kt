/*
 * Shows a coupon dialog built from navigation arguments and sends a tap to a payment screen.
 * onCreateView loads the background image, then the foreground image, and reveals the controls. A
 * tap on the root runs onUseClick, which fetches the pay mode and coupon info through
 * SpringFestivalCouponListViewModel. It passes both to openCouponDestination, which picks the
 * navigation action.
 */
package com.dordenix.garvelor.ui.springfestival.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import app.data.repository.PaymentRepository.CouponInfo
import app.data.repository.PaymentRepository.PayMode as CouponType
import databinding.CouponDialogBinding
import app.error.ErrorReporter as ErrorHandler
import app.ui.ext.showLoading as runWithLoading
import app.ext.navigateSafely
import ui.BaseDialogFragment as BaseCouponDialogFragment
import ui.CouponDestinations
import ui.CouponListArgs
import app.net.TimeFormatter
import app.dialog.ActionDialogFragment as LoadingDialog

class SpringFestivalCouponListDialogFragment : BaseCouponDialogFragment() {

    init {
        setStyle(STYLE_NO_FRAME, 2132017402)
    }

    /**
     * These are navigation arguments, not a ViewModel: they supply the coupon shown in
     * onCreateView and the couponSn forwarded in onUseClick.
     */
    private val infoViewModel: CouponListArgs by navArgs()

    private val listViewModel: SpringFestivalCouponListViewModel by viewModels()

    /**
     * AppVIPOnly and VipOnly each get their own action with isLoggedIn, and every other mode goes
     * to the general payment action. In all three branches the coupon id becomes price and its
     * type becomes duration.
     */
    private fun openCouponDestination(
        fragment: Fragment,
        couponType: CouponType,
        activeCouponInfo: CouponInfo,
        isLoggedIn: Boolean,
        couponSn: String,
        bypass: Boolean
    ) {
        when (couponType) {
            CouponType.AppVIPOnly -> {
                val activeCoupon = activeCouponInfo
                fragment.findNavController().navigateSafely(
                    CouponDestinations.actionToAppVipPayment(
                        price = activeCoupon.id,
                        duration = activeCoupon.type,
                        isLoggedIn = isLoggedIn,
                        couponSn = couponSn,
                        bypass = bypass
                    )
                )
            }

            CouponType.VipOnly -> {
                val activeCoupon = activeCouponInfo
                fragment.findNavController().navigateSafely(
                    CouponDestinations.actionToVipPayment(
                        price = activeCoupon.id,
                        duration = activeCoupon.type,
                        isLoggedIn = isLoggedIn,
                        couponSn = couponSn,
                        bypass = bypass
                    )
                )
            }

            else -> {
                val activeCoupon = activeCouponInfo
                // The general payment action takes no isLoggedIn, so that argument is dropped
                // here.
                fragment.findNavController().navigateSafely(
                    CouponDestinations.actionToPayment(
                        price = activeCoupon.id,
                        duration = activeCoupon.type,
                        couponSn = couponSn,
                        bypass = bypass
                    )
                )
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CouponDialogBinding.inflate(inflater, container, false)
        val coupon = infoViewModel.coupon
        dialog?.setCanceledOnTouchOutside(true)
        // The foreground image, btnOk and tvContent all wait for the background's onResourceReady,
        // so they keep their layout state if the background never loads.
        Glide.with(this).load(coupon.assets?.coupons_bg).into(object : DrawableImageViewTarget(binding.ivCouponBg) {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                super.onResourceReady(resource, transition)
                try {
                    Glide.with(this@SpringFestivalCouponListDialogFragment)
                        .load(coupon.assets?.coupons_img)
                        .into(binding.ivCouponImg)
                } catch (e: Exception) {
                    // The foreground image is optional; failures are ignored.
                }
                binding.btnOk.visibility = View.VISIBLE
                binding.tvContent.visibility = View.VISIBLE
            }
        })

        // The expiry is validTs added to the current time, formatted as a full date after the
        // label prefix.
        binding.tvContent.text = "有效期至：${TimeFormatter.formatFullDate(coupon.validTs + System.currentTimeMillis())}"

        binding.btnClose.setOnClickListener { onCloseClick(it) }
        // The whole root acts as the use button, but btnClose has its own listener, so a tap on it
        // closes instead.
        binding.root.setOnClickListener { onUseClick(it) }
        return binding.root
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().navigateUp()
    }

    private fun onUseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The job belongs to the view lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                // The repository calls run inside runWithLoading with a new LoadingDialog on
                // childFragmentManager, and the result is the pair of pay mode and coupon info.
                val pair = LoadingDialog().runWithLoading(childFragmentManager) {
                    listViewModel.monthCardGoodInfo()
                }
                // This call always passes isLoggedIn false and bypass true, along with the serial
                // from the navigation arguments.
                openCouponDestination(
                    this@SpringFestivalCouponListDialogFragment,
                    pair.first,
                    pair.second,
                    false,
                    infoViewModel.couponSn,
                    true
                )
            } catch (e: Exception) {
                // A failure from either repository call or from navigation is handed to
                // ErrorHandler instead of crashing.
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
