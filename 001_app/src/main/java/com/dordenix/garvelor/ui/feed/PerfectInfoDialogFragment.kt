/*
 * Shows a dialog that prompts either binding a mobile number or completing the profile, based on
 * the nav args userStatus and bindMobile. Once the fragment is started, it picks an analytics
 * event name and the texts from those args. It then wires confirm, cancel and dialog-cancel to
 * track that event with a choice flag and viewFrom. In the bind case, confirm posts a fragment
 * result keyed by ACTION_TO_REGISTER_MOBILE_KEY and dismisses; otherwise it pops the dialog and
 * navigates to registration.
 */
package com.dordenix.garvelor.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.PerfectInfoDialogBinding
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.user.UserStatus
import app.res.NavActions as MainDirections
import base.BaseDialogFragment as BasePerfectInfoDialogFragment
import jg.PerfectInfoDialogFragmentArgs
import app.ext.navigateSafely as safeNavigate
import app.data.repository.SensorsAnalytics as AnalyticsTracker

class PerfectInfoDialogFragment : BasePerfectInfoDialogFragment() {

    /**
     * Supplies userStatus, bindMobile and viewFrom.
     */
    private val args: PerfectInfoDialogFragmentArgs by navArgs()
    private var binding: PerfectInfoDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ZhichengDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PerfectInfoDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Drops the cancel listener set in the started block before the view goes away.
        dialog?.setOnCancelListener(null)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding ?: return
        // The setup and listeners are applied only once the lifecycle reaches STARTED, not at view
        // creation.
        lifecycleScope.launchWhenStarted {
            // Example: NO_LOGIN with bindMobile true gives bind texts and "viewBindAlert". A
            // logged-in status with bindMobile true gives profile texts and
            // "viewActiveGuideAlert".
            val isLoginBindMobileExp =
                args.userStatus == UserStatus.NO_LOGIN && args.bindMobile
            val isBindMobile = args.bindMobile
            // Assigned exactly once in each branch below.
            val eventName: String
            if (args.userStatus == UserStatus.NO_LOGIN) {
                if (isBindMobile) {
                    // 登录绑定手机号-浮窗
                    eventName = "viewBindAlert"
                } else {
                    // 登录-浮窗
                    eventName = "viewLoginAlert"
                }
            } else {
                // 完善资料激活弹窗
                eventName = "viewActiveGuideAlert"
            }
            if (isLoginBindMobileExp) {
                binding.tvTitle.text = "一键绑定手机号"
                binding.tvContent.text = "绑定手机后，\n即可收藏、联系您心仪的相亲对象"
                binding.btnConfirm.text = "去绑定"
                binding.tvCancel.text = "待会再绑"
            } else {
                binding.tvTitle.text = "仅需30秒完善资料"
                binding.tvContent.text = "完善后即可收藏、联系您心仪的相亲对象 "
                binding.btnConfirm.text = "去填写"
                binding.tvCancel.text = "待会再填"
            }
            binding.btnConfirm.setOnClickListener {
                AnalyticsTracker.track(
                    eventName,
                    mapOf(
                        "choice" to true,
                        "viewFromString" to args.viewFrom
                    )
                )
                // 绑定手机号
                if (isLoginBindMobileExp) {
                    // Passes viewFrom on to the result listener.
                    val bundle = Bundle()
                    bundle.putString(
                        "viewFrom",
                        args.viewFrom
                    )
                    setFragmentResult(ACTION_TO_REGISTER_MOBILE_KEY, bundle)
                    // This class only posts the key and closes; it does no navigation to a binding
                    // screen.
                    dismiss()
                } else {
                    // Pops the dialog first, so registration is pushed from the screen beneath it.
                    findNavController().navigateUp()
                    findNavController().safeNavigate(
                        MainDirections.toRegister(args.viewFrom)
                    )
                }
            }
            binding.tvCancel.setOnClickListener {
                AnalyticsTracker.track(
                    eventName,
                    mapOf(
                        "choice" to false,
                        "viewFromString" to args.viewFrom
                    )
                )
                // Decline is tracked as choice false.
                findNavController().navigateUp()
            }

            // A back press or outside tap reports the same as the cancel text.
            dialog?.setOnCancelListener {
                AnalyticsTracker.track(
                    eventName,
                    mapOf(
                        "choice" to false,
                        "viewFromString" to args.viewFrom
                    )
                )
            }
        }
    }

    companion object {
        const val ACTION_TO_REGISTER_MOBILE_KEY = "ACTION_TO_REGISTER_MOBILE_KEY"
    }
}
