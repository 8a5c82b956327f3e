/*
 * Shows a frameless dialog that describes an upgrade coupon taken from its navigation arguments,
 * and records one analytics event for each way the user leaves it. Tapping the card reports true,
 * dismisses the dialog and posts a sticky navigation request for the VIP page. The close image or
 * a cancel reports false. The view binding exists only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.dordenix.garvelor.data.sys.RemoteNavigation
import app.binding.ListItemBinding
import app.dialog2.RenewalUpgradeVipArgs
import app.dialog2.RenewalUpgradeVipDialogBase
import org.greenrobot.eventbus.EventBus
import app.nav.params.NavigationParam
import app.res.StringResources
import app.ui.ViewHelper
import app.net.CommonUtils
import app.net.UriUtils

class RenewalUpgradeVipDialogFragment : RenewalUpgradeVipDialogBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var binding: ListItemBinding? = null
    val args: RenewalUpgradeVipArgs by navArgs()

    init {
        setStyle(STYLE_NO_FRAME, StringResources.stringIdF)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or an outside touch ends the dialog without either click handler, so it
        // counts as a non-click exposure; dismissAllowingStateLoss does not go through onCancel,
        // so each path reports only once.
        reportExpose(false)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ListItemBinding.inflate(inflater, container, false).also { this.binding = it }
        val alert = args.alert
        binding.textSix.text = alert.title
        binding.textThree.text = alert.subTitle
        binding.textTwo.text = "${CommonUtils.formatPrice(alert.price)}优惠券"
        binding.textOne.text = "可用于升级会员"
        binding.textFour.text = UriUtils.formatExpireText(alert.countDown)

        // Tapping anywhere on the card opens the VIP page
        binding.root.setOnClickListener {
            reportExpose(true)
            dismissAllowingStateLoss()

            val nav = RemoteNavigation(destination = "vipweb")
            // Posted sticky, so a subscriber that registers after this dialog is gone still
            // receives the navigation request.
            EventBus.getDefault().postSticky(NavigationParam(nav))
        }

        with(ViewHelper) {
            binding.imageView.setDebouncedClickListener {
                reportExpose(false)
                dismissAllowingStateLoss()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun reportExpose(clickResult: Boolean) {
        SensorsAnalytics.track("deferredUpgradeExpose", "clickResultBool" to clickResult)
    }
}
