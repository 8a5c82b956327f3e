/*
 * Runs the settings screen. onCreateView inflates the binding and starts two collectors in the
 * view lifecycle scope: the user flow goes through LoginStateCollector, and the system flag colors
 * the personalized recommendation status. It then wires each row's click to a private handler. The
 * binding field is non-null from onCreateView until onDestroyView, and
 * updateNotificationStatusText reads it, so it has effect only within that span. The customer
 * service and logout handlers run as coroutines and pass exceptions to ErrorHandler; logout
 * navigates only after the block given to showWhile returns.
 */
package com.dordenix.garvelor.ui.profile

import kotlinx.coroutines.flow.first as w
import app.ui.ViewHelper as DialogHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.ServiceWebActivity
import com.dordenix.garvelor.ui.WebActivity
import base.BaseFragment
import com.dordenix.garvelor.ui.profile.setting.SettingFragmentDirections
import databinding.FragmentSettingBinding
import app.dialog.ActionDialogFragment as LoadingDialog
import app.ui.ext.showLoading as showWhile
import app.error.ErrorReporter as ErrorHandler
import kotlinx.coroutines.flow.collectLatest
import app.ext.navigateSafely
import app.ext.navigateToPage as resetNavigation
import app.net.DeviceBrand
import androidx.core.app.NotificationManagerCompat
import app.net.CommonUtils as SystemHelper

class SettingFragment : BaseFragment() {
    private val viewModel: SettingViewModel by viewModels()
    /**
     * This counter is not reset in onDestroyView, so it keeps counting across view recreations for
     * as long as the fragment instance lives.
     */
    private var debugClickCount = 0

    /**
     * The field is nullable so onDestroyView can release the view tree. Code that may run without
     * a view reads it through ?: return.
     */
    private var binding: FragmentSettingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Listeners and collectors capture this local rather than the field, so each one works on
        // the binding of the view it was created with.
        val currBinding = FragmentSettingBinding.inflate(inflater, container, false)
        binding = currBinding
        // Scoped to viewLifecycleOwner, so collection ends with the view, and a recreated view
        // starts a fresh collector on its own binding.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getUserFlow()
                .collect(LoginStateCollector(currBinding))
        }
        currBinding.vVersion.setOnClickListener { onVersionTextClick(currBinding) }
        currBinding.btnBack.setOnClickListener { onBackClick() }

        // Runs after binding is assigned, so the early return in updateNotificationStatusText is
        // not taken. onStart repeats it so the text is refreshed whenever the screen starts again,
        // such as after leaving the system notification settings.
        updateNotificationStatusText()
        currBinding.vNotificationSetting.setOnClickListener { onNotificationSettingClick() }
        // Collection is suspended while the fragment is not resumed. collectLatest drops an
        // unfinished update when a newer flag arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.observeSysFlag()
                .collectLatest { sysFlag ->
                    if (sysFlag) {
                        currBinding.tvPersonalizedRecommendationStatus.text = "已开启"
                        currBinding.tvPersonalizedRecommendationStatus.setTextColor(
                            ContextCompat.getColor(currBinding.tvPersonalizedRecommendationStatus.context, R.color.fg_brand)
                        )
                    } else {
                        currBinding.tvPersonalizedRecommendationStatus.text = "已关闭"
                        currBinding.tvPersonalizedRecommendationStatus.setTextColor(
                            ContextCompat.getColor(currBinding.tvPersonalizedRecommendationStatus.context, R.color.fg_placeholder)
                        )
                    }
                }
        }
        currBinding.vPersonalizedRecommendation.setOnClickListener { onPersonalizedRecommendationClick() }
        currBinding.vBindWechat.setOnClickListener { onBindWechatClick() }
        currBinding.vCheckUpdate.setOnClickListener { onCheckUpdateClick() }
        // tvVersion gets a "v" prefix, so a version name of 1.2.0 shows as v1.2.0, while
        // tvAppVersion below shows 1.2.0 unchanged.
        currBinding.tvVersion.text = "v${AppUtils.getAppVersionName()}"
        currBinding.vUserAgreement.setOnClickListener { onUserAgreementClick() }
        currBinding.vPrivacyPolicy.setOnClickListener { onPrivacyAgreementClick() }
        currBinding.vCustomerService.setOnClickListener { onCustomerServiceClick() }
        currBinding.btnLogout.setOnClickListener { onLogoutClick() }

        currBinding.tvAppVersion.text = AppUtils.getAppVersionName()
        return currBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        updateNotificationStatusText()
    }

    private fun onUserAgreementClick() {
        startActivity(
            WebActivity.createIntent(
                requireContext(),
                "https://h5.app.example/use-agreement.html",
                WebActivity.ExtraWebData.ExtraWebDataBuilder()
                    .setTitle("用户协议")
                    .build()
            )
        )
    }

    private fun onPrivacyAgreementClick() {
        startActivity(
            WebActivity.createIntent(
                requireContext(),
                "https://h5.app.example/privacy-agreement.html",
                WebActivity.ExtraWebData.ExtraWebDataBuilder()
                    .setTitle("隐私政策")
                    .build()
            )
        )
    }

    private fun onCustomerServiceClick() {
        // The user id is fetched before the page is opened. If getCurrentUserId throws, no
        // activity is started and the error goes to ErrorHandler.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                val uid = viewModel.getCurrentUserId()
                startActivity(ServiceWebActivity.newIntent(requireContext(), uid))
            } catch (e: Exception) {
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    private fun onLogoutClick() {
        // A failing logout throws out of the block, skips the navigation and reaches ErrorHandler.
        // clearCache is wrapped in runCatching, so its failure is ignored and navigation to the
        // logout destination still happens.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                LoadingDialog()
                    .showWhile(childFragmentManager) {
                        viewModel.logout()
                        runCatching {
                            viewModel.clearCache()
                        }
                    }
                findNavController().resetNavigation("logout")
            } catch (e: Exception) {
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    private fun onVersionTextClick(currBinding: FragmentSettingBinding) {
        debugClickCount++
        // Debug info is revealed after repeated taps
        if (debugClickCount > 3) {
            // Trace: taps 1 to 3 only count. From the 4th tap on, each tap rebuilds the channel
            // and push token text and shows tvContent.
            val channelName = SystemHelper.getAppChannel(requireContext())
            val text = "channel = $channelName" + "\npush deviceId =" + viewModel.getPushToken()
            currBinding.tvContent.isVisible = true
            currBinding.tvContent.text = text
        }
    }

    private fun onBackClick() {
        findNavController().navigateUp()
    }

    private fun onNotificationSettingClick() {
        // True means notifications are already allowed. For example, with notifications allowed,
        // isHuawei false and isDebugEnv false, the click does nothing.
        val isForceNotice = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // Build environment of this variant; only release skips the settings page
        val envName = "release"
        val isDebugEnv = when (envName) {
            "release" -> false
            "preview" -> true
            else -> true
        }

        // The settings page opens when any of the three conditions holds: the device is reported
        // as isHuawei, notifications are off, or isDebugEnv is true.
        if (DeviceBrand.isHuawei || !isForceNotice || isDebugEnv) {
            SystemHelper.openNotificationSettings(requireContext())
        }
    }

    private fun onPersonalizedRecommendationClick() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // w is first(), which reads the current flag once and stops collecting. When the flag
            // is true, disabling waits for the dialog's confirm callback. When it is false,
            // enabling happens at once with no dialog.
            val isEnabled = viewModel.observeSysFlag().w()
            if (isEnabled) {
                DialogHelper.showDisableRecommendDialog(requireContext()) { _, _ ->
                    viewModel.enablePersonalizedRecommendation(false)
                }
            } else {
                viewModel.enablePersonalizedRecommendation(true)
            }
        }
    }

    private fun onBindWechatClick() {
        findNavController().navigateSafely(SettingFragmentDirections.actionSettingToBindWechat())
    }

    private fun onCheckUpdateClick() {
        ToastUtils.showShort("已是最新版本")
    }

    private fun updateNotificationStatusText() {
        // Returns when the view is gone. tvNotificationStatus is a nullable binding property, so a
        // layout without that view skips the update.
        val binding = binding ?: return
        val notificationStatusTextView = binding.tvNotificationStatus ?: return

        // The check runs again on each call, so the text follows changes made outside the app
        // between starts.
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            notificationStatusTextView.text = "已开启"
            notificationStatusTextView.setTextColor(
                ContextCompat.getColor(
                    notificationStatusTextView.context, R.color.fg_brand
                )
            )
        } else {
            notificationStatusTextView.text = "未开启"
            notificationStatusTextView.setTextColor(
                ContextCompat.getColor(
                    notificationStatusTextView.context, R.color.fg_placeholder
                )
            )
        }
    }

}
